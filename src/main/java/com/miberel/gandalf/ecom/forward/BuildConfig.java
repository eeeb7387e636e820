// The forward module's build constants (what the Android Gradle plugin generates as BuildConfig).
// This Maven build has one build type, release: DEBUG is false.
package com.miberel.gandalf.ecom.forward;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.miberel.gandalf.ecom.forward";
    public static final String BUILD_TYPE = "release";
}
