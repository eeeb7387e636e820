// View binding for layout/fragment_order_history (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the order-history layout: nine plain child views plus seven included sub-layouts, each
 * wrapped in its own binding type. Nested bindings are built while the outer lookups run, so a
 * failure inside any of them also stops the outer bind, and no partly filled instance is ever
 * returned.
 */
public final class FragmentOrderHistoryBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.card.MaterialCardView card;
    public final androidx.recyclerview.widget.RecyclerView dateRecycler;
    /**
     * Typed as plain View, so any view class under empty_layout is accepted, and callers get only
     * View methods without a cast; errorLayout below works the same way.
     */
    public final android.view.View emptyLayout;
    public final android.view.View errorLayout;
    public final android.widget.TextView errorText;
    public final androidx.recyclerview.widget.RecyclerView orderRecycler;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Nested bindings for included layouts. firstDate through fourthDate share one binding type,
     * so each is a separate instance bound to a different view.
     */
    public final com.microsoft.clarity.databinding.FragmentOrderHistoryCustomDateBinding customDate;
    public final com.microsoft.clarity.databinding.FragmentOrderHistoryDatePickerBinding datePicker;
    public final com.microsoft.clarity.databinding.DateItemBinding firstDate;
    public final com.microsoft.clarity.databinding.DateItemBinding fourthDate;
    public final com.microsoft.clarity.databinding.DateItemBinding secondDate;
    public final com.microsoft.clarity.databinding.FragmentOrderHistorySelectedCustomDateBinding selectedCustomDate;
    public final com.microsoft.clarity.databinding.DateItemBinding thirdDate;

    /**
     * Stores the references unchecked. The four DateItemBinding parameters run first, fourth,
     * second, third, following the alphabetical field order, so bind's call must keep that order
     * or dates are swapped without a compile error.
     */
    private FragmentOrderHistoryBinding(LinearLayout rootView, com.google.android.material.card.MaterialCardView card_v, androidx.recyclerview.widget.RecyclerView dateRecycler_v, android.view.View emptyLayout_v, android.view.View errorLayout_v, android.widget.TextView errorText_v, androidx.recyclerview.widget.RecyclerView orderRecycler_v, android.widget.TextView subtitle_v, android.widget.TextView title_v, androidx.appcompat.widget.Toolbar toolbar_v, com.microsoft.clarity.databinding.FragmentOrderHistoryCustomDateBinding customDate_v, com.microsoft.clarity.databinding.FragmentOrderHistoryDatePickerBinding datePicker_v, com.microsoft.clarity.databinding.DateItemBinding firstDate_v, com.microsoft.clarity.databinding.DateItemBinding fourthDate_v, com.microsoft.clarity.databinding.DateItemBinding secondDate_v, com.microsoft.clarity.databinding.FragmentOrderHistorySelectedCustomDateBinding selectedCustomDate_v, com.microsoft.clarity.databinding.DateItemBinding thirdDate_v) {
        this.rootView = rootView;
        this.card = card_v;
        this.dateRecycler = dateRecycler_v;
        this.emptyLayout = emptyLayout_v;
        this.errorLayout = errorLayout_v;
        this.errorText = errorText_v;
        this.orderRecycler = orderRecycler_v;
        this.subtitle = subtitle_v;
        this.title = title_v;
        this.toolbar = toolbar_v;
        this.customDate = customDate_v;
        this.datePicker = datePicker_v;
        this.firstDate = firstDate_v;
        this.fourthDate = fourthDate_v;
        this.secondDate = secondDate_v;
        this.selectedCustomDate = selectedCustomDate_v;
        this.thirdDate = thirdDate_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes get no
     * LayoutParams.
     */
    public static FragmentOrderHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root that bind expects,
     * with parent used only for LayoutParams. When attachToParent is true, the root is appended to
     * parent, which then must not be null.
     */
    public static FragmentOrderHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_order_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Plain children are checked first, then each include: its view is found by id and handed to
     * that sub-layout's bind, which searches only inside it. A missing include id is reported
     * here; a missing view inside an include is reported by the nested bind under its own id.
     */
    public static FragmentOrderHistoryBinding bind(View rootView) {
        int id;
        missingId: {
            // card, title and subtitle are also ids the nested custom-date bindings look up inside
            // their includes. This search covers the whole tree, so it binds whichever card
            // findViewById reaches first, which can be one inside an include if that comes earlier
            // in traversal.
            id = in.miberel.gandalf.R.id.card;
            com.google.android.material.card.MaterialCardView card_v = rootView.findViewById(id);
            if (card_v == null) break missingId;
            id = in.miberel.gandalf.R.id.date_recycler;
            androidx.recyclerview.widget.RecyclerView dateRecycler_v = rootView.findViewById(id);
            if (dateRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.empty_layout;
            android.view.View emptyLayout_v = rootView.findViewById(id);
            if (emptyLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.error_layout;
            android.view.View errorLayout_v = rootView.findViewById(id);
            if (errorLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.error_text;
            android.widget.TextView errorText_v = rootView.findViewById(id);
            if (errorText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.order_recycler;
            androidx.recyclerview.widget.RecyclerView orderRecycler_v = rootView.findViewById(id);
            if (orderRecycler_v == null) break missingId;
            id = in.miberel.gandalf.R.id.subtitle;
            android.widget.TextView subtitle_v = rootView.findViewById(id);
            if (subtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title;
            android.widget.TextView title_v = rootView.findViewById(id);
            if (title_v == null) break missingId;
            id = in.miberel.gandalf.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar_v = rootView.findViewById(id);
            if (toolbar_v == null) break missingId;
            // Include steps differ from plain ones: the raw View is null-checked here and only
            // then turned into a typed binding. For the custom-date binding types, that bind also
            // casts the view to LinearLayout.
            id = in.miberel.gandalf.R.id.custom_date;
            View customDate_ = rootView.findViewById(id);
            if (customDate_ == null) break missingId;
            // Runs before the next lookup, so an exception from this nested bind skips every later
            // lookup and the outer throw as well.
            com.microsoft.clarity.databinding.FragmentOrderHistoryCustomDateBinding customDate_v = com.microsoft.clarity.databinding.FragmentOrderHistoryCustomDateBinding.bind(customDate_);
            id = in.miberel.gandalf.R.id.date_picker;
            View datePicker_ = rootView.findViewById(id);
            if (datePicker_ == null) break missingId;
            com.microsoft.clarity.databinding.FragmentOrderHistoryDatePickerBinding datePicker_v = com.microsoft.clarity.databinding.FragmentOrderHistoryDatePickerBinding.bind(datePicker_);
            id = in.miberel.gandalf.R.id.first_date;
            View firstDate_ = rootView.findViewById(id);
            if (firstDate_ == null) break missingId;
            com.microsoft.clarity.databinding.DateItemBinding firstDate_v = com.microsoft.clarity.databinding.DateItemBinding.bind(firstDate_);
            id = in.miberel.gandalf.R.id.fourth_date;
            View fourthDate_ = rootView.findViewById(id);
            if (fourthDate_ == null) break missingId;
            com.microsoft.clarity.databinding.DateItemBinding fourthDate_v = com.microsoft.clarity.databinding.DateItemBinding.bind(fourthDate_);
            id = in.miberel.gandalf.R.id.second_date;
            View secondDate_ = rootView.findViewById(id);
            if (secondDate_ == null) break missingId;
            com.microsoft.clarity.databinding.DateItemBinding secondDate_v = com.microsoft.clarity.databinding.DateItemBinding.bind(secondDate_);
            id = in.miberel.gandalf.R.id.selected_custom_date;
            View selectedCustomDate_ = rootView.findViewById(id);
            if (selectedCustomDate_ == null) break missingId;
            com.microsoft.clarity.databinding.FragmentOrderHistorySelectedCustomDateBinding selectedCustomDate_v = com.microsoft.clarity.databinding.FragmentOrderHistorySelectedCustomDateBinding.bind(selectedCustomDate_);
            id = in.miberel.gandalf.R.id.third_date;
            View thirdDate_ = rootView.findViewById(id);
            if (thirdDate_ == null) break missingId;
            com.microsoft.clarity.databinding.DateItemBinding thirdDate_v = com.microsoft.clarity.databinding.DateItemBinding.bind(thirdDate_);
            // Reached only once all nine plain lookups and all seven nested binds have succeeded;
            // the root is cast to LinearLayout last.
            return new FragmentOrderHistoryBinding((LinearLayout) rootView, card_v, dateRecycler_v, emptyLayout_v, errorLayout_v, errorText_v, orderRecycler_v, subtitle_v, title_v, toolbar_v, customDate_v, datePicker_v, firstDate_v, fourthDate_v, secondDate_v, selectedCustomDate_v, thirdDate_v);
        }
        // id still holds the last id assigned before the break, so this names the missing
        // top-level view or include, never an id inside an include.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
