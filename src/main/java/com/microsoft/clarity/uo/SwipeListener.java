package com.microsoft.clarity.uo;

import in.miberel.gandalf.utils.widgets.swipe_view.SwipeButtonView;

/** Listener of a swipe button: a, a completed forward swipe; b, a completed reverse swipe. */
public interface SwipeListener {
    void a(SwipeButtonView swipeButtonView);

    void b(SwipeButtonView swipeButtonView);
}
