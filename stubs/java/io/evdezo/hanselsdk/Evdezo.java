// Stand-in for the Hansel nudge SDK's entry point (io.evdezo.hanselsdk.Evdezo), which no registry
// serves: remembers the index a list row is given, by which the SDK's nudges find that row.
package io.evdezo.hanselsdk;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class Evdezo {
    private static final Map<View, String> INDEXES = new WeakHashMap<>();

    private Evdezo() {
    }

    public static synchronized void setCustomEvdezoIndex(View view, String index) {
        INDEXES.put(view, index);
    }
}
