// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class DrawableRes {
    public static final int check_transaction = in.miberel.gandalf.R.drawable.check_transaction;
    public static final int circular_profile = in.miberel.gandalf.R.drawable.circular_profile;
    public static final int lock_icon_slide = in.miberel.gandalf.R.drawable.lock_icon_slide;
    public static final int slide_complete = in.miberel.gandalf.R.drawable.slide_complete;
    public static final int vehicle_default = in.miberel.gandalf.R.drawable.vehicle_default;
    public static final int vehicle_type_0 = in.miberel.gandalf.R.drawable.vehicle_type_0;
    public static final int vehicle_type_1 = in.miberel.gandalf.R.drawable.vehicle_type_1;
    public static final int vehicle_type_3 = in.miberel.gandalf.R.drawable.vehicle_type_3;
    public static final int vehicle_type_4 = in.miberel.gandalf.R.drawable.vehicle_type_4;
}
