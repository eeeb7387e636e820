// The app module's build constants (what the Android Gradle plugin generates as BuildConfig).
// This Maven build has one build type, release: DEBUG is false.
package in.miberel.gandalf;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "in.miberel.gandalf";
    public static final String BUILD_TYPE = "release";
}
