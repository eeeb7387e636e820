package tracing;

import com.google.firebase.perf.metrics.Trace;

/** Starts a Firebase Performance trace under the given name. */
public final class Tracing {
    private Tracing() {
    }

    public static Trace startTrace(String name) {
        Trace trace = Trace.create(name);
        trace.start();
        return trace;
    }
}
