// View binding for layout/fragment_qc_operation (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps the fragment_qc_operation layout: two MaterialButtons, two RecyclerViews, two plain Views
 * and a TextView under a LinearLayout root, all required and found once in bind.
 */
public final class FragmentQcOperationBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final androidx.recyclerview.widget.RecyclerView detailsList;
    public final com.google.android.material.button.MaterialButton doneButton;
    /**
     * hintOverlay and productImage are typed as plain View, so any View subclass with these ids
     * binds without a cast failure.
     */
    public final android.view.View hintOverlay;
    public final android.view.View productImage;
    public final android.widget.TextView productNameText;
    public final androidx.recyclerview.widget.RecyclerView questionsList;

    /**
     * Arguments come from bind in lookup order; detailsList and questionsList share a type, so
     * swapping them would compile but bind each field to the other list.
     */
    private FragmentQcOperationBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, androidx.recyclerview.widget.RecyclerView detailsList_v, com.google.android.material.button.MaterialButton doneButton_v, android.view.View hintOverlay_v, android.view.View productImage_v, android.widget.TextView productNameText_v, androidx.recyclerview.widget.RecyclerView questionsList_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.detailsList = detailsList_v;
        this.doneButton = doneButton_v;
        this.hintOverlay = hintOverlay_v;
        this.productImage = productImage_v;
        this.productNameText = productNameText_v;
        this.questionsList = questionsList_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentQcOperationBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so the view tree is built detached.
        return inflate(inflater, null, false);
    }

    public static FragmentQcOperationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns this layout's own root for
        // bind to cast.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_qc_operation, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentQcOperationBinding bind(View rootView) {
        int id;
        // Lookups run back_button, details_list, done_button, hint_overlay, product_image,
        // product_name_text, questions_list; the first null breaks out with id still set, so e.g.
        // a missing hint_overlay is reported and the remaining three are skipped.
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.details_list;
            androidx.recyclerview.widget.RecyclerView detailsList_v = rootView.findViewById(id);
            if (detailsList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.done_button;
            com.google.android.material.button.MaterialButton doneButton_v = rootView.findViewById(id);
            if (doneButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hint_overlay;
            android.view.View hintOverlay_v = rootView.findViewById(id);
            if (hintOverlay_v == null) break missingId;
            id = in.miberel.gandalf.R.id.product_image;
            android.view.View productImage_v = rootView.findViewById(id);
            if (productImage_v == null) break missingId;
            id = in.miberel.gandalf.R.id.product_name_text;
            android.widget.TextView productNameText_v = rootView.findViewById(id);
            if (productNameText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.questions_list;
            androidx.recyclerview.widget.RecyclerView questionsList_v = rootView.findViewById(id);
            if (questionsList_v == null) break missingId;
            // Cast to LinearLayout without a check; another root type throws ClassCastException
            // here after all seven lookups passed.
            return new FragmentQcOperationBinding((LinearLayout) rootView, backButton_v, detailsList_v, doneButton_v, hintOverlay_v, productImage_v, productNameText_v, questionsList_v);
        }
        // The failing int id is turned into its package:type/entry resource name so the exception
        // states which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
