package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's crash and log facade: messages go to the log, errors are written with their stack trace
 * and kept in {@link #recorded} (the crash reporter's list of non-fatal errors for this run).
 * ja.AppLogger, ou.AppLogger and crashlogging.AppLogger are the same facade.
 */
public class AppLogger {
    public static final AppLogger instance = new AppLogger();

    public final List<Throwable> recorded = new CopyOnWriteArrayList<>();
    private final String tag;

    private AppLogger() {
        this("AppLogger");
    }

    private AppLogger(String tag) {
        this.tag = tag;
    }

    public static AppLogger getInstance() {
        return instance;
    }

    public static AppLogger getLogger() {
        return instance;
    }

    /** A logger whose lines carry the given tag. */
    public static AppLogger withTag(String tag) {
        return new AppLogger(tag);
    }

    public static AppLogger tag(String tag) {
        return withTag(tag);
    }

    public void log(String message) {
        Log.i(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void logError(Throwable error) {
        recordException(error);
    }

    public void logException(Throwable error) {
        recordException(error);
    }

    public void recordException(Throwable error) {
        instance.recorded.add(error);
        Log.e(tag, error.toString(), error);
    }
}
