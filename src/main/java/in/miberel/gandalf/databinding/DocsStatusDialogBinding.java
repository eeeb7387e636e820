// View binding for layout/docs_status_dialog (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of one inflated docs_status_dialog layout, looked up once by id in bind so
 * callers reach them as typed fields. The layout's root must be a LinearLayout, since bind casts
 * it to one.
 */
public final class DocsStatusDialogBinding {
    private final LinearLayout rootView;
    public final ProgressBar docsStatusProgress;
    public final TextView docsStatusTitle;
    public final TextView docsStatusMessage;
    public final MaterialButton docsStatusPrimary;
    public final MaterialButton docsStatusSecondary;

    private DocsStatusDialogBinding(LinearLayout rootView, ProgressBar progress, TextView title, TextView message,
                                    MaterialButton primary, MaterialButton secondary) {
        this.rootView = rootView;
        this.docsStatusProgress = progress;
        this.docsStatusTitle = title;
        this.docsStatusMessage = message;
        this.docsStatusPrimary = primary;
        this.docsStatusSecondary = secondary;
    }

    /**
     * Returns the layout's root, which is what a dialog or parent should show; all five view
     * fields sit inside it.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DocsStatusDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocsStatusDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the parent still supplies
        // layout params; when asked, the next line adds the view by hand.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.docs_status_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DocsStatusDialogBinding bind(View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path, and id keeps the last id
        // tried, so the message names the first view the layout lacks. For example, if
        // docs_status_message is absent, progress and title are found, the third lookup returns
        // null, and id still holds docs_status_message's id when the break happens.
        missingId: {
            id = in.miberel.gandalf.R.id.docs_status_progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) break missingId;
            id = in.miberel.gandalf.R.id.docs_status_title;
            TextView title = rootView.findViewById(id);
            if (title == null) break missingId;
            id = in.miberel.gandalf.R.id.docs_status_message;
            TextView message = rootView.findViewById(id);
            if (message == null) break missingId;
            id = in.miberel.gandalf.R.id.docs_status_primary;
            MaterialButton primary = rootView.findViewById(id);
            if (primary == null) break missingId;
            id = in.miberel.gandalf.R.id.docs_status_secondary;
            MaterialButton secondary = rootView.findViewById(id);
            if (secondary == null) break missingId;
            return new DocsStatusDialogBinding((LinearLayout) rootView, progress, title, message, primary, secondary);
        }
        // Reached only after a break; turns the numeric id into its resource name so the error
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
