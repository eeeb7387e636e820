/*
 * Carries a request failure as an unchecked exception tagged with a Kind that says whether it came
 * from an HTTP status, an IOException or anything else. The three static factories fill in url,
 * code and body only where that kind has them.
 */
package com.calveria.android;

import java.io.IOException;

public class ShieldException extends RuntimeException {
    public final int code;
    public final String message;
    public final Kind kind;
    public final String url;
    public final String body;

    public ShieldException(String url, int code, String message, String body, Kind kind, Throwable err) {
        // The cause passed here is what getCause returns. It is null for HTTP errors and the
        // original exception for the other two kinds.
        super(message, err);

        this.url = url;
        this.kind = kind;
        this.message = message;
        this.body = body;
        this.code = code;
    }

    public static ShieldException httpError(String url, int code, String message, String body) {
        return new ShieldException(url, code, message, body, Kind.HTTP, null);
    }

    public static ShieldException networkError(IOException exception) {
        // There is no url, body or status here, so code 0 marks a non-HTTP error. The message is
        // whatever getMessage gives, which may be null.
        return new ShieldException(null, 0, exception.getMessage(), null, Kind.NETWORK, exception);
    }

    public static ShieldException unexpectedError(Throwable exception) {
        return new ShieldException(null, 0, exception.getMessage(), null, Kind.UNEXPECTED, exception);
    }

    /** Identifies the kind of error that occurred. */
    public enum Kind {
        /**
         * An {@link IOException} occurred.
         */
        NETWORK,
        /**
         * An HTTP error, with its url, status code and body.
         */
        HTTP,
        /**
         * Any other error.
         */
        UNEXPECTED
    }
}
