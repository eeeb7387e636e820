// Resource ids under the name the code uses (a whole R class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class R {
    public static final class color {
        public static final int text_color_1 = in.miberel.gandalf.R.color.text_color_1;
        public static final int text_color_6 = in.miberel.gandalf.R.color.text_color_6;
    }
    public static final class drawable {
        public static final int bg_button_greenish_lighter = in.miberel.gandalf.R.drawable.bg_button_greenish_lighter;
        public static final int bg_button_reddish_lighter = in.miberel.gandalf.R.drawable.bg_button_reddish_lighter;
        public static final int error_icon = in.miberel.gandalf.R.drawable.error_icon;
        public static final int ic_outlet_error = in.miberel.gandalf.R.drawable.ic_outlet_error;
        public static final int ic_outlet_placeholder = in.miberel.gandalf.R.drawable.ic_outlet_placeholder;
        public static final int ic_rain_mode = in.miberel.gandalf.R.drawable.ic_rain_mode;
        public static final int success_icon = in.miberel.gandalf.R.drawable.success_icon;
    }
    public static final class id {
        public static final int setHomeDestination = in.miberel.gandalf.R.id.setHomeDestination;
    }
    public static final class layout {
        public static final int fragment_customer_chat = in.miberel.gandalf.R.layout.fragment_customer_chat;
        public static final int fragment_rain_mode_capture = in.miberel.gandalf.R.layout.fragment_rain_mode_capture;
    }
    public static final class string {
        public static final int back_to_home_activated = in.miberel.gandalf.R.string.back_to_home_activated;
        public static final int back_to_home_activation_failed = in.miberel.gandalf.R.string.back_to_home_activation_failed;
        public static final int error_something_went_wrong = in.miberel.gandalf.R.string.error_something_went_wrong;
        public static final int file_creation_failed = in.miberel.gandalf.R.string.file_creation_failed;
        public static final int file_provider_authority_suffix = in.miberel.gandalf.R.string.file_provider_authority_suffix;
        public static final int label_outlet = in.miberel.gandalf.R.string.label_outlet;
        public static final int location_fetch_failed = in.miberel.gandalf.R.string.location_fetch_failed;
        public static final int okay = in.miberel.gandalf.R.string.okay;
        public static final int order_details_updated = in.miberel.gandalf.R.string.order_details_updated;
        public static final int rain_mode_already_active = in.miberel.gandalf.R.string.rain_mode_already_active;
        public static final int rain_mode_default_error = in.miberel.gandalf.R.string.rain_mode_default_error;
        public static final int rain_mode_recently_submitted = in.miberel.gandalf.R.string.rain_mode_recently_submitted;
        public static final int rain_mode_submitted_message = in.miberel.gandalf.R.string.rain_mode_submitted_message;
        public static final int rain_mode_submitted_title = in.miberel.gandalf.R.string.rain_mode_submitted_title;
        public static final int rain_mode_title = in.miberel.gandalf.R.string.rain_mode_title;
        public static final int rain_mode_video_empty = in.miberel.gandalf.R.string.rain_mode_video_empty;
        public static final int rain_mode_video_submit_failed = in.miberel.gandalf.R.string.rain_mode_video_submit_failed;
        public static final int rain_mode_video_too_large = in.miberel.gandalf.R.string.rain_mode_video_too_large;
        public static final int slot_booked_successfully = in.miberel.gandalf.R.string.slot_booked_successfully;
    }
    public static final class style {
        public static final int bottomSheetTheme = in.miberel.gandalf.R.style.bottomSheetTheme;
    }
}
