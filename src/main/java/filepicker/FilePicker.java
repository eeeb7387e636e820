/*
 * Holds one process-wide FilePicker made by Builder.build, which opens the SharedPreferences file
 * named by the package name with the given mode flags and keeps the debug flag. getInstance
 * returns null until build runs, and each build replaces the earlier instance. The setters return
 * the builder so calls chain.
 */
package filepicker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The file picker module's setup: its preferences file (named by the package name given), opened with
 * the flags given, and whether it runs in debug mode.
 */
public final class FilePicker {
    private static FilePicker instance;

    private final SharedPreferences preferences;
    private final boolean debug;

    private FilePicker(SharedPreferences preferences, boolean debug) {
        this.preferences = preferences;
        this.debug = debug;
    }

    public static FilePicker getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private Context context;
        private int flags;
        private String packageName;
        private boolean debug;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setFlags(int flags) { this.flags = flags; return this; }
        public Builder setPackageName(String packageName) { this.packageName = packageName; return this; }
        public Builder setDebug(boolean debug) { this.debug = debug; return this; }

        public FilePicker build() {
            // A context must have been set; flags stay 0 and debug false unless their setters were
            // called.
            instance = new FilePicker(context.getSharedPreferences(packageName, flags), debug);
            return instance;
        }
    }
}
