package runtime;

/** Whether this process runs in debug mode; RiderApp sets it when its class loads. */
public final class RuntimeConfig {
    private static volatile boolean debugMode;

    private RuntimeConfig() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
