// View binding for layout/documents_rejected_fragment (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.profile.documents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class DocumentsRejectedFragmentBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;

    private DocumentsRejectedFragmentBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DocumentsRejectedFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentsRejectedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.documents_rejected_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DocumentsRejectedFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            return new DocumentsRejectedFragmentBinding((LinearLayout) rootView, backButton_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
