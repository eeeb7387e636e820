// Stand-in for the bbi_socket library's socket client (the vending machine's door socket), which no
// registry here serves; the app calls it under this obfuscated name. A plain TCP connection that
// exchanges newline-ended text lines: connect sends the client id and token, openDoor sends the
// machine, key and door, and every line the machine sends goes to the message listener. Callbacks
// run on the main thread.
package com.microsoft.clarity.X6;

import android.os.Handler;
import android.os.Looper;
import com.bbinstant.bbi_socket.IOEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class p {
    /** Connection state listener. */
    public interface b {
        void a(IOEvent.State state);
        void onError(Throwable error);
    }

    /** Message listener. */
    public interface c {
        void a(String message);
        void onError(Throwable error);
    }

    private static p instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private b stateListener;
    private c messageListener;
    private Socket socket;
    private PrintWriter out;

    /** The one client of the process. */
    public static synchronized p x() {
        if (instance == null) instance = new p();
        return instance;
    }

    public void s(b listener) { stateListener = listener; }

    public void t(c listener) { messageListener = listener; }

    /** Connects to address (host:port, with or without a scheme) as clientId with token. */
    public synchronized void P(String address, String clientId, String token) {
        if (socket != null && socket.isConnected() && !socket.isClosed()) {
            state(IOEvent.State.ALREADY_CONNECTED);
            return;
        }
        state(IOEvent.State.CONNECTING);
        new Thread(() -> {
            try {
                URI uri = URI.create(address.contains("://") ? address : "tcp://" + address);
                Socket s = new Socket();
                s.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 10000);
                PrintWriter writer = new PrintWriter(s.getOutputStream(), true);
                synchronized (p.this) {
                    socket = s;
                    out = writer;
                }
                writer.println("CONNECT:" + clientId + ":" + token);
                state(IOEvent.State.CONNECTED);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    String message = line;
                    c listener = messageListener;
                    if (listener != null) main.post(() -> listener.a(message));
                }
                state(IOEvent.State.DISCONNECTED);
            } catch (Exception e) {
                if (socket == null || !socket.isClosed()) {
                    state(IOEvent.State.FAILED);
                    b listener = stateListener;
                    if (listener != null) main.post(() -> listener.onError(e));
                }
            }
        }, "bbi-socket").start();
    }

    /** Asks the machine to open one door. */
    public void O(String machineId, String key, String doorId) {
        PrintWriter writer;
        synchronized (this) { writer = out; }
        if (writer == null) throw new IllegalStateException("socket not connected");
        new Thread(() -> writer.println("OPEN_DOOR:" + machineId + ":" + key + ":" + doorId), "bbi-socket-send").start();
    }

    /** Disconnects. */
    public synchronized void w() {
        try {
            if (socket != null) socket.close();
        } catch (Exception ignored) {
        }
        socket = null;
        out = null;
    }

    private void state(IOEvent.State state) {
        b listener = stateListener;
        if (listener != null) main.post(() -> listener.a(state));
    }
}
