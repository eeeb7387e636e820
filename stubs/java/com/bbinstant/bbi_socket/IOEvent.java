// Stand-in for the bbi_socket library's IOEvent (a socket client's connection events), which no
// registry here serves: only the connection states this app reads.
package com.bbinstant.bbi_socket;

public class IOEvent {
    public enum State { CONNECTING, CONNECTED, ALREADY_CONNECTED, DISCONNECTED, FAILED }
}
