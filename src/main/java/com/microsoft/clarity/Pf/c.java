// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Pf;

public final class c {
    public static final int b = in.miberel.gandalf.R.layout.bottom_sheet_ecom_accept_runsheet;
    public static final int d = in.miberel.gandalf.R.layout.bottom_sheet_ecom_freeze_runsheet;
    public static final int g = in.miberel.gandalf.R.layout.content_ecom_home;
    public static final int m = in.miberel.gandalf.R.layout.pf_c_m;
    public static final int p = in.miberel.gandalf.R.layout.item_row_ecom_filter;
}
