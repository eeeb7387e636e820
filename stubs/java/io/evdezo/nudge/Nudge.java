// Stand-in for the Hansel SDK's nudge model (see io.evdezo.nudge.NudgeBottomSheet): a nudge shown to the
// user; the interaction events tracked on it go to the Android log.
package io.evdezo.nudge;

import android.util.Log;

public class Nudge {
    /** events: comma-separated event names, as the caller gives them. */
    public void track(String events, boolean flag) {
        Log.d("Hansel", "nudge event " + events + " (" + flag + ")");
    }
}
