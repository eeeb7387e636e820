// View binding for layout/fragment_drop (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the views of fragment_drop: five text views, five material buttons and a progress bar.
 * bind is the only way to get an instance, and it either returns one with every field non-null or
 * throws.
 */
public final class FragmentDropBinding {
    /**
     * Kept private and exposed through getRoot. It is the same view that bind received, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView customerNameTextView;
    public final android.widget.TextView customerAddressTextView;
    public final android.widget.TextView orderIdTextView;
    public final android.widget.TextView paymentTextView;
    public final android.widget.TextView statusTextView;
    public final com.google.android.material.button.MaterialButton arrivedButton;
    public final com.google.android.material.button.MaterialButton callButton;
    public final com.google.android.material.button.MaterialButton chatButton;
    public final com.google.android.material.button.MaterialButton deliveredButton;
    public final com.google.android.material.button.MaterialButton notDeliveredButton;
    public final android.widget.ProgressBar progressBar;

    /**
     * Six of the arguments are TextViews and five are MaterialButtons, so only their position
     * tells them apart. Any change to the order of the field list has to be mirrored here and in
     * the call inside bind.
     */
    private FragmentDropBinding(LinearLayout rootView, android.widget.TextView customerNameTextView_v, android.widget.TextView customerAddressTextView_v, android.widget.TextView orderIdTextView_v, android.widget.TextView paymentTextView_v, android.widget.TextView statusTextView_v, com.google.android.material.button.MaterialButton arrivedButton_v, com.google.android.material.button.MaterialButton callButton_v, com.google.android.material.button.MaterialButton chatButton_v, com.google.android.material.button.MaterialButton deliveredButton_v, com.google.android.material.button.MaterialButton notDeliveredButton_v, android.widget.ProgressBar progressBar_v) {
        this.rootView = rootView;
        this.customerNameTextView = customerNameTextView_v;
        this.customerAddressTextView = customerAddressTextView_v;
        this.orderIdTextView = orderIdTextView_v;
        this.paymentTextView = paymentTextView_v;
        this.statusTextView = statusTextView_v;
        this.arrivedButton = arrivedButton_v;
        this.callButton = callButton_v;
        this.chatButton = chatButton_v;
        this.deliveredButton = deliveredButton_v;
        this.notDeliveredButton = notDeliveredButton_v;
        this.progressBar = progressBar_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDropBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The root therefore gets no LayoutParams
        // from the XML until it is added to some container.
        return inflate(inflater, null, false);
    }

    public static FragmentDropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root itself. Attachment,
        // if requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_drop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentDropBinding bind(View rootView) {
        // Set before each lookup so that the code after the labelled block can name the view that
        // was not found.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.customer_name_text_view;
            // Lookups run in field order, and the first absent view ends the block. If both
            // delivered_button and progress_bar are missing, only delivered_button is reported,
            // because progress_bar is never searched for.
            android.widget.TextView customerNameTextView_v = rootView.findViewById(id);
            if (customerNameTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.customer_address_text_view;
            android.widget.TextView customerAddressTextView_v = rootView.findViewById(id);
            if (customerAddressTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.order_id_text_view;
            android.widget.TextView orderIdTextView_v = rootView.findViewById(id);
            if (orderIdTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.payment_text_view;
            android.widget.TextView paymentTextView_v = rootView.findViewById(id);
            if (paymentTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.status_text_view;
            android.widget.TextView statusTextView_v = rootView.findViewById(id);
            if (statusTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.arrived_button;
            com.google.android.material.button.MaterialButton arrivedButton_v = rootView.findViewById(id);
            if (arrivedButton_v == null) break missingId;
            // findViewById returns the first matching descendant of rootView. If the layout
            // repeats call_button, the button bound here is the first one found, not necessarily
            // the one the caller meant.
            id = in.miberel.gandalf.R.id.call_button;
            com.google.android.material.button.MaterialButton callButton_v = rootView.findViewById(id);
            if (callButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.chat_button;
            com.google.android.material.button.MaterialButton chatButton_v = rootView.findViewById(id);
            if (chatButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.delivered_button;
            com.google.android.material.button.MaterialButton deliveredButton_v = rootView.findViewById(id);
            if (deliveredButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.not_delivered_button;
            com.google.android.material.button.MaterialButton notDeliveredButton_v = rootView.findViewById(id);
            if (notDeliveredButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            // Only reached after all eleven lookups returned non-null views.
            return new FragmentDropBinding((LinearLayout) rootView, customerNameTextView_v, customerAddressTextView_v, orderIdTextView_v, paymentTextView_v, statusTextView_v, arrivedButton_v, callButton_v, chatButton_v, deliveredButton_v, notDeliveredButton_v, progressBar_v);
        }
        // getResourceName gives the full name, such as package:id/entry, which reads better in a
        // crash report than the raw integer. The exception is a NullPointerException carrying that
        // name rather than a custom type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
