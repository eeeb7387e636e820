// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

/**
 * Gives string resource ids under the names the calling code uses. Each constant is read from the
 * entry with the identical name in the app's generated R.string, so its value always equals that R
 * field. The values are plain int ids, not text, and turning one into a string needs a resource
 * lookup through a Context or Resources. Renaming or removing one of these string resources means
 * changing its line here too, or this class no longer compiles.
 */
public final class Strings {
    /**
     * Fields keep the R entry's prefix and spelling unchanged, so searching for a resource name
     * finds its field here.
     */
    public static final int bx_innerapp_bonus_added_in_your_bank_account = in.miberel.gandalf.R.string.bx_innerapp_bonus_added_in_your_bank_account;
    public static final int bx_innerapp_money_credited_in_bank_with_date = in.miberel.gandalf.R.string.bx_innerapp_money_credited_in_bank_with_date;
    public static final int bx_innerapp_offers_error_bonus_not_completed = in.miberel.gandalf.R.string.bx_innerapp_offers_error_bonus_not_completed;
    public static final int bx_innerapp_offers_error_start_not_completed = in.miberel.gandalf.R.string.bx_innerapp_offers_error_start_not_completed;
    public static final int bx_innerapp_offers_info_first_goal = in.miberel.gandalf.R.string.bx_innerapp_offers_info_first_goal;
    public static final int bx_innerapp_offers_info_first_goal_done = in.miberel.gandalf.R.string.bx_innerapp_offers_info_first_goal_done;
    public static final int bx_innerapp_offers_info_first_order_completed = in.miberel.gandalf.R.string.bx_innerapp_offers_info_first_order_completed;
    public static final int bx_innerapp_offers_title_ends_today = in.miberel.gandalf.R.string.bx_innerapp_offers_title_ends_today;
    public static final int bx_innerapp_offers_title_first_goal_prefix = in.miberel.gandalf.R.string.bx_innerapp_offers_title_first_goal_prefix;
    /**
     * Reads the R entry whose name ends in _old, and the field keeps that suffix exactly.
     */
    public static final int bx_innerapp_offers_title_reward_amount_prefix_old = in.miberel.gandalf.R.string.bx_innerapp_offers_title_reward_amount_prefix_old;
    public static final int bx_innerapp_offers_title_reward_not_received = in.miberel.gandalf.R.string.bx_innerapp_offers_title_reward_not_received;
    public static final int bx_innerapp_offers_title_your_reward = in.miberel.gandalf.R.string.bx_innerapp_offers_title_your_reward;
    /**
     * From here down, the fields read R entries with the same unprefixed names, which are separate
     * from the prefixed entries above.
     */
    public static final int first_goal = in.miberel.gandalf.R.string.first_goal;
    public static final int first_goal_progress = in.miberel.gandalf.R.string.first_goal_progress;
    public static final int getting_started = in.miberel.gandalf.R.string.getting_started;
    public static final int joining_fee_offers_available_at = in.miberel.gandalf.R.string.joining_fee_offers_available_at;
    public static final int offers_title = in.miberel.gandalf.R.string.offers_title;
    public static final int reward_title = in.miberel.gandalf.R.string.reward_title;
    public static final int start_accepting_orders_by = in.miberel.gandalf.R.string.start_accepting_orders_by;
}
