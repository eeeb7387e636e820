// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class Menus {
    public static final int authMenu = in.miberel.gandalf.R.menu.auth_menu;
}
