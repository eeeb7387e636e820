// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class LayoutRes {
    public static final int fragment_profile = in.miberel.gandalf.R.layout.fragment_profile;
    public static final int shimmer_item = in.miberel.gandalf.R.layout.shimmer_item;
    public static final int top_up_wallet_fragment = in.miberel.gandalf.R.layout.top_up_wallet_fragment;
}
