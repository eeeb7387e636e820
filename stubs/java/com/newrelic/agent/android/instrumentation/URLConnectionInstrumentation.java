// Stand-in for New Relic's Android agent (not served): the call its build plugin wrapped around
// URL.openConnection. The connection is handed back as it is.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public final class URLConnectionInstrumentation {
    private URLConnectionInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
