// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class Anims {
    public static final int navEnter = in.miberel.gandalf.R.anim.nav_enter;
    public static final int navExit = in.miberel.gandalf.R.anim.nav_exit;
    public static final int navPopEnter = in.miberel.gandalf.R.anim.nav_pop_enter;
    public static final int navPopExit = in.miberel.gandalf.R.anim.nav_pop_exit;
}
