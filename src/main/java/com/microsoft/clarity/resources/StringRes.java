// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

/**
 * Collects string resource ids under the names the calling code uses. Each constant reads its
 * entry from the app's generated R.string, so it holds an int id that still needs a Context or
 * Resources to become text. The fields are independent: none refers to another, and any grouping
 * comes only from shared name prefixes. Adding a string here means adding the R.string entry with
 * the same name first, or this class fails to compile.
 */
public final class StringRes {
    /**
     * Field names match the R entry names exactly, whether camelCase or snake_case, so
     * acceptInProgress reads R.string.acceptInProgress. Unlike Ids, no case conversion applies.
     */
    public static final int acceptInProgress = in.miberel.gandalf.R.string.acceptInProgress;
    public static final int break_started = in.miberel.gandalf.R.string.break_started;
    public static final int currentStepAction = in.miberel.gandalf.R.string.currentStepAction;
    public static final int current_location = in.miberel.gandalf.R.string.current_location;
    public static final int dialogTitle = in.miberel.gandalf.R.string.dialogTitle;
    public static final int ecom_sellers = in.miberel.gandalf.R.string.ecom_sellers;
    /**
     * Each of the six extra_photo_status_ fields reads its own R entry. They are ids only, so any
     * order among the statuses comes from the code that picks one.
     */
    public static final int extra_photo_status_none = in.miberel.gandalf.R.string.extra_photo_status_none;
    public static final int extra_photo_status_one = in.miberel.gandalf.R.string.extra_photo_status_one;
    public static final int extra_photo_status_ready = in.miberel.gandalf.R.string.extra_photo_status_ready;
    public static final int extra_photo_status_start = in.miberel.gandalf.R.string.extra_photo_status_start;
    public static final int extra_photo_status_three = in.miberel.gandalf.R.string.extra_photo_status_three;
    public static final int extra_photo_status_two = in.miberel.gandalf.R.string.extra_photo_status_two;
    public static final int hub_details_not_available = in.miberel.gandalf.R.string.hub_details_not_available;
    public static final int imageLoadFailed = in.miberel.gandalf.R.string.imageLoadFailed;
    public static final int manual_delivery_success = in.miberel.gandalf.R.string.manual_delivery_success;
    /**
     * Each of the five mg_hit_warning_ fields reads a separately named R entry. The shared prefix
     * keeps them together in the source but does not link them at run time.
     */
    public static final int mg_hit_warning_first_option = in.miberel.gandalf.R.string.mg_hit_warning_first_option;
    public static final int mg_hit_warning_hint = in.miberel.gandalf.R.string.mg_hit_warning_hint;
    public static final int mg_hit_warning_second_option = in.miberel.gandalf.R.string.mg_hit_warning_second_option;
    public static final int mg_hit_warning_subtitle = in.miberel.gandalf.R.string.mg_hit_warning_subtitle;
    public static final int mg_hit_warning_title = in.miberel.gandalf.R.string.mg_hit_warning_title;
    public static final int noop_per_day_confirmed_and_rto = in.miberel.gandalf.R.string.noop_per_day_confirmed_and_rto;
    public static final int noop_per_day_packet_picked_up = in.miberel.gandalf.R.string.noop_per_day_packet_picked_up;
    /**
     * This ok and the okay field in this package's R.string class read two different entries,
     * R.string.ok and R.string.okay.
     */
    public static final int ok = in.miberel.gandalf.R.string.ok;
    public static final int payoutApplicableFrom = in.miberel.gandalf.R.string.payoutApplicableFrom;
    public static final int personalInfoDoneAction = in.miberel.gandalf.R.string.personalInfoDoneAction;
    public static final int please_complete_onboarding_to_use_app = in.miberel.gandalf.R.string.please_complete_onboarding_to_use_app;
    public static final int policyDoneAction = in.miberel.gandalf.R.string.policyDoneAction;
    public static final int positiveButtonText = in.miberel.gandalf.R.string.positiveButtonText;
    public static final int slot_booking_success = in.miberel.gandalf.R.string.slot_booking_success;
    public static final int slots_empty_description = in.miberel.gandalf.R.string.slots_empty_description;
    public static final int slots_empty_title = in.miberel.gandalf.R.string.slots_empty_title;
    public static final int slots_error_description = in.miberel.gandalf.R.string.slots_error_description;
    public static final int slots_error_title = in.miberel.gandalf.R.string.slots_error_title;
    public static final int slots_slot_option_unavailable = in.miberel.gandalf.R.string.slots_slot_option_unavailable;
    public static final int slots_toolbar_title = in.miberel.gandalf.R.string.slots_toolbar_title;
    public static final int submit_delivery = in.miberel.gandalf.R.string.submit_delivery;
    public static final int submit_delivery_remark = in.miberel.gandalf.R.string.submit_delivery_remark;
    /**
     * The trailing number belongs to the R entry name submit_order_status_12 and is kept
     * unchanged.
     */
    public static final int submit_order_status_12 = in.miberel.gandalf.R.string.submit_order_status_12;
    public static final int tripDeletedMessage = in.miberel.gandalf.R.string.tripDeletedMessage;
}
