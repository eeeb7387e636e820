// Resource ids under the name the code uses (a whole R class); each field is the app's generated R field.
package com.microsoft.clarity.app;

public final class R {
    public static final class color {
        public static final int blue = in.miberel.gandalf.R.color.blue;
        public static final int primary_color = in.miberel.gandalf.R.color.primary_color;
    }
    public static final class drawable {
        public static final int ic_profile_placeholder = in.miberel.gandalf.R.drawable.ic_profile_placeholder;
        public static final int ic_warning_triangle = in.miberel.gandalf.R.drawable.ic_warning_triangle;
    }
    public static final class string {
        public static final int cancel = in.miberel.gandalf.R.string.cancel;
        public static final int disable = in.miberel.gandalf.R.string.disable;
        public static final int disable_title = in.miberel.gandalf.R.string.disable_title;
        public static final int got_it = in.miberel.gandalf.R.string.got_it;
        public static final int group_name_format = in.miberel.gandalf.R.string.group_name_format;
        public static final int info_title = in.miberel.gandalf.R.string.info_title;
        public static final int insurance_1_bottom = in.miberel.gandalf.R.string.insurance_1_bottom;
        public static final int insurance_1_top = in.miberel.gandalf.R.string.insurance_1_top;
        public static final int insurance_2_bottom = in.miberel.gandalf.R.string.insurance_2_bottom;
        public static final int insurance_2_top = in.miberel.gandalf.R.string.insurance_2_top;
        public static final int insurance_3_bottom = in.miberel.gandalf.R.string.insurance_3_bottom;
        public static final int insurance_3_top = in.miberel.gandalf.R.string.insurance_3_top;
        public static final int insurance_4_bottom = in.miberel.gandalf.R.string.insurance_4_bottom;
        public static final int insurance_4_top = in.miberel.gandalf.R.string.insurance_4_top;
        public static final int invalid_url = in.miberel.gandalf.R.string.invalid_url;
        public static final int joined_on_label = in.miberel.gandalf.R.string.joined_on_label;
        public static final int rider_id_label = in.miberel.gandalf.R.string.rider_id_label;
        public static final int upload_insurance = in.miberel.gandalf.R.string.upload_insurance;
    }
    public static final class style {
        public static final int BottomSheetTheme = in.miberel.gandalf.R.style.BottomSheetTheme;
    }
}
