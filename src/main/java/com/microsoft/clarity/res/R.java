// Resource ids under the name the code uses (a whole R class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class R {
    public static final class string {
        public static final int res_all_courier_chains = in.miberel.gandalf.R.string.res_all_courier_chains;
        public static final int res_please_select_an_option = in.miberel.gandalf.R.string.res_please_select_an_option;
    }
    public static final class style {
        public static final int ThemeOverlay_MyApp_BottomSheetDialog = in.miberel.gandalf.R.style.ThemeOverlay_MyApp_BottomSheetDialog;
    }
}
