// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class NavigationIds {
    public static final int actionHomeFragmentToJoiningBonusFragment = in.miberel.gandalf.R.id.action_home_fragment_to_joining_bonus_fragment;
    public static final int actionOpenHVSelfieFragment = in.miberel.gandalf.R.id.action_open_hvselfie_fragment;
    public static final int actionOpenSelfieFragment = in.miberel.gandalf.R.id.action_open_selfie_fragment;
    public static final int actionToDefault = in.miberel.gandalf.R.id.action_to_default;
}
