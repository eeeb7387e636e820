/*
 * Extends WebView to report each scroll position change to one optional listener after the base
 * WebView has handled it. setOnScrollChangedCallback sets or replaces the listener; while it is
 * null, scrolling is handled only by WebView itself.
 */
package in.miberel.gandalf.features.supply.referral.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    public OnScrollChangedListener scrollCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnScrollChangedListener getOnScrollChangedCallback() {
        return scrollCallback;
    }

    @Override
    public void onScrollChanged(int l, int t, int old_l, int old_t) {
        super.onScrollChanged(l, t, old_l, old_t);
        // Only the new horizontal and vertical offsets are passed on; the old ones are dropped.
        if (scrollCallback != null) scrollCallback.onScrolled(l, t);
    }

    public void setOnScrollChangedCallback(final OnScrollChangedListener scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t);
    }
}
