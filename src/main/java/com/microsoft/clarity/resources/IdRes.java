// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

/**
 * Holds view ids copied from the app's generated R.id under the same snake_case names, for code
 * that looks ids up through this class. Each field equals its R.id field, so findViewById with
 * either value finds the same view.
 */
public final class IdRes {
    /**
     * Ids are plain ints, so two classes that read the same R entry hold equal values and are
     * interchangeable.
     */
    public static final int empty_layout = in.miberel.gandalf.R.id.empty_layout;
    public static final int loading_layout = in.miberel.gandalf.R.id.loading_layout;
    public static final int logout = in.miberel.gandalf.R.id.logout;
    public static final int order_history_date_recycle_view = in.miberel.gandalf.R.id.order_history_date_recycle_view;
    public static final int order_payout_detail_recycle_view = in.miberel.gandalf.R.id.order_payout_detail_recycle_view;
    public static final int rl_content_layout = in.miberel.gandalf.R.id.rl_content_layout;
    public static final int rl_payout_summary_container = in.miberel.gandalf.R.id.rl_payout_summary_container;
    public static final int swipe_refresh_layout = in.miberel.gandalf.R.id.swipe_refresh_layout;
    public static final int title_and_back_button_toolbar = in.miberel.gandalf.R.id.title_and_back_button_toolbar;
    public static final int tv_associate_summary = in.miberel.gandalf.R.id.tv_associate_summary;
    public static final int tv_order_count = in.miberel.gandalf.R.id.tv_order_count;
}
