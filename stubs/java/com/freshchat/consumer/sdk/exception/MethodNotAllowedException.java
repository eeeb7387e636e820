// Stand-in for the Freshchat Android SDK's exception for calls made before init (see Freshchat.java).
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
