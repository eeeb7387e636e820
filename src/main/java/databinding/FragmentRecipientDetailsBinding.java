// View binding for layout/fragment_recipient_details (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Gives typed access to the six views of the fragment_recipient_details layout, saving repeated
 * findViewById calls. Both inflate overloads end in bind, which looks up each required child by id
 * and builds an instance only when all are found. Otherwise it throws a NullPointerException
 * carrying the missing id's resource name. An instance holds nothing beyond these references, all
 * fixed at construction and pointing into the view tree it was bound to.
 */
public final class FragmentRecipientDetailsBinding {
    /**
     * Root of the bound tree, reachable only through getRoot.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.button.MaterialButton dismissButton;
    public final android.widget.TextView nameInput;
    public final android.widget.TextView phoneInput;
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.button.MaterialButton submitButton;

    /**
     * Private, so bind is the sole path to an instance and every public field is non-null.
     */
    private FragmentRecipientDetailsBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton cancelButton_v, com.google.android.material.button.MaterialButton dismissButton_v, android.widget.TextView nameInput_v, android.widget.TextView phoneInput_v, android.widget.ProgressBar progressBar_v, com.google.android.material.button.MaterialButton submitButton_v) {
        this.rootView = rootView;
        this.cancelButton = cancelButton_v;
        this.dismissButton = dismissButton_v;
        this.nameInput = nameInput_v;
        this.phoneInput = phoneInput_v;
        this.progressBar = progressBar_v;
        this.submitButton = submitButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRecipientDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRecipientDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the layout root rather than the
        // parent, which is what bind expects; a non-null parent still lends its layout params.
        // With attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_recipient_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentRecipientDetailsBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so the first null breaks out with id naming that view. If
        // cancel_button is found but dismiss_button is not, the message names dismiss_button and
        // the remaining views are never searched.
        missingId: {
            id = in.miberel.gandalf.R.id.cancel_button;
            com.google.android.material.button.MaterialButton cancelButton_v = rootView.findViewById(id);
            if (cancelButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.dismiss_button;
            com.google.android.material.button.MaterialButton dismissButton_v = rootView.findViewById(id);
            if (dismissButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.name_input;
            android.widget.TextView nameInput_v = rootView.findViewById(id);
            if (nameInput_v == null) break missingId;
            id = in.miberel.gandalf.R.id.phone_input;
            android.widget.TextView phoneInput_v = rootView.findViewById(id);
            if (phoneInput_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_button;
            com.google.android.material.button.MaterialButton submitButton_v = rootView.findViewById(id);
            if (submitButton_v == null) break missingId;
            // Throws ClassCastException if the given root is not a LinearLayout.
            return new FragmentRecipientDetailsBinding((LinearLayout) rootView, cancelButton_v, dismissButton_v, nameInput_v, phoneInput_v, progressBar_v, submitButton_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
