package com.microsoft.clarity.theme;

/** The app's theme drawables under the names the screens use. */
public final class Drawables {
    /** The toolbar's back (home-as-up) indicator. */
    public static final int homeIndicator = com.microsoft.clarity.Jn.e.c;

    private Drawables() {
    }
}
