// View binding for layout/documents_rejected_fragment (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.profile.documents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds the rejected-documents layout: two Material buttons, a reason text, a progress bar and a
 * LinearLayout container.
 */
public final class DocumentsRejectedFragmentBinding {
    /**
     * Returned by getRoot, and cast from the view given to bind.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.TextView rejectionReasonText;
    public final android.widget.ProgressBar documentsProgress;
    /**
     * A plain LinearLayout rather than a list view, so its children are whatever views callers add
     * to it.
     */
    public final LinearLayout rejectedDocumentsList;
    public final com.google.android.material.button.MaterialButton requestActivationButton;

    /**
     * Private; instances exist only through bind, after all five lookups succeeded.
     */
    private DocumentsRejectedFragmentBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, android.widget.TextView rejectionReasonText_v, android.widget.ProgressBar documentsProgress_v, LinearLayout rejectedDocumentsList_v, com.google.android.material.button.MaterialButton requestActivationButton_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.rejectionReasonText = rejectionReasonText_v;
        this.documentsProgress = documentsProgress_v;
        this.rejectedDocumentsList = rejectedDocumentsList_v;
        this.requestActivationButton = requestActivationButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The null parent means the root's layout_ attributes are dropped.
     */
    public static DocumentsRejectedFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after inflating, and only when attachToParent is true, in which
     * case parent must not be null.
     */
    public static DocumentsRejectedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.documents_rejected_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the five ids in field order, and the first absent one aborts with its resource
     * name.
     */
    public static DocumentsRejectedFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            // A view found under this id that is not a MaterialButton throws ClassCastException
            // rather than the missing-view error.
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rejection_reason_text;
            android.widget.TextView rejectionReasonText_v = rootView.findViewById(id);
            if (rejectionReasonText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.documents_progress;
            android.widget.ProgressBar documentsProgress_v = rootView.findViewById(id);
            if (documentsProgress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rejected_documents_list;
            LinearLayout rejectedDocumentsList_v = rootView.findViewById(id);
            if (rejectedDocumentsList_v == null) break missingId;
            id = in.miberel.gandalf.R.id.request_activation_button;
            com.google.android.material.button.MaterialButton requestActivationButton_v = rootView.findViewById(id);
            if (requestActivationButton_v == null) break missingId;
            // Reached only if every lookup found a view, and the root cast requires a LinearLayout
            // root.
            return new DocumentsRejectedFragmentBinding((LinearLayout) rootView, backButton_v, rejectionReasonText_v, documentsProgress_v, rejectedDocumentsList_v, requestActivationButton_v);
        }
        // For example, if documents_progress were absent, the first two lookups pass and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
