// View binding for layout/fragment_seller_order_rejection (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the seven views of layout fragment_seller_order_rejection. bind is the
 * only way in and returns an instance only when every view is found.
 */
public final class FragmentSellerOrderRejectionBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    /**
     * Declared as EditText, so the element under bulk_edit_text must be an EditText or a subclass,
     * or bind throws ClassCastException.
     */
    public final android.widget.EditText bulkEditText;
    /**
     * Declared as plain View, so any widget class under loader_view is accepted.
     */
    public final android.view.View loaderView;
    public final androidx.recyclerview.widget.RecyclerView sellerOrderRecyclerView;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView warningText;

    /**
     * Argument order must match the call in bind; several parameters share a type (two
     * MaterialButtons, two TextViews), so a swap would compile but cross-wire the fields.
     */
    private FragmentSellerOrderRejectionBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.widget.EditText bulkEditText_v, android.view.View loaderView_v, androidx.recyclerview.widget.RecyclerView sellerOrderRecyclerView_v, com.google.android.material.button.MaterialButton submitButton_v, android.widget.TextView titleText_v, android.widget.TextView warningText_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.bulkEditText = bulkEditText_v;
        this.loaderView = loaderView_v;
        this.sellerOrderRecyclerView = sellerOrderRecyclerView_v;
        this.submitButton = submitButton_v;
        this.titleText = titleText_v;
        this.warningText = warningText_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and without attaching.
     */
    public static FragmentSellerOrderRejectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSellerOrderRejectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build the root's layout params; attaching
        // happens on the next line.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_seller_order_rejection, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks the seven ids in field order and breaks out at the first missing one, so only that id
     * is reported even when several are absent.
     */
    public static FragmentSellerOrderRejectionBinding bind(View rootView) {
        int id;
        missingId: {
            // The same back_button id is also looked up by FragmentSellerOtpValidationBinding;
            // each lookup searches only its own root, so the two do not interfere.
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.bulk_edit_text;
            android.widget.EditText bulkEditText_v = rootView.findViewById(id);
            if (bulkEditText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.loader_view;
            android.view.View loaderView_v = rootView.findViewById(id);
            if (loaderView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.seller_order_recycler_view;
            androidx.recyclerview.widget.RecyclerView sellerOrderRecyclerView_v = rootView.findViewById(id);
            if (sellerOrderRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_button;
            com.google.android.material.button.MaterialButton submitButton_v = rootView.findViewById(id);
            if (submitButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.title_text;
            android.widget.TextView titleText_v = rootView.findViewById(id);
            if (titleText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.warning_text;
            android.widget.TextView warningText_v = rootView.findViewById(id);
            if (warningText_v == null) break missingId;
            // Reached only when all seven lookups returned a view.
            return new FragmentSellerOrderRejectionBinding((LinearLayout) rootView, backButton_v, bulkEditText_v, loaderView_v, sellerOrderRecyclerView_v, submitButton_v, titleText_v, warningText_v);
        }
        // Resolves the id left from the failed lookup to its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
