// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class LayoutRes {
    public static final int fragment_near_by = in.miberel.gandalf.R.layout.fragment_near_by;
    public static final int fragment_take_extra_photo = in.miberel.gandalf.R.layout.fragment_take_extra_photo;
    public static final int rider_network_order_payout_history_fragment_components = in.miberel.gandalf.R.layout.rider_network_order_payout_history_fragment_components;
}
