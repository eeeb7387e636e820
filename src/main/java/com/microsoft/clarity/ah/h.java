// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.ah;

public final class h {
    public static final int b = in.miberel.gandalf.R.layout.apps_adapter;
    public static final int c = in.miberel.gandalf.R.layout.bottom_sheet_payments;
    public static final int d = in.miberel.gandalf.R.layout.qr_with_payments_apps_interface;
    public static final int e = in.miberel.gandalf.R.layout.miberel_payment_header_section;
    public static final int f = in.miberel.gandalf.R.layout.shdowfax_payment_sheet;
}
