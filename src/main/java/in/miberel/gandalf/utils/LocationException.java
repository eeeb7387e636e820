/*
 * Unchecked exception that wraps a message and its underlying cause, so callers need not declare
 * it.
 */
package in.miberel.gandalf.utils;

public class LocationException extends RuntimeException {

    private static final long serialVersionUID = 7687586710974125872L;

    public LocationException(String message, Throwable cause) {
        super(message, cause);
    }

}
