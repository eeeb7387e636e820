// View binding for layout/pin_item (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for pin_item, which has the same ten ids as photos_item; it differs in that pin_view is
 * a com.chaos.view.PinView, while validation_text stays an EditText.
 */
public final class PinItemBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView errorText;
    public final com.google.android.material.button.MaterialButton helpButton;
    public final android.widget.TextView helpText;
    public final android.widget.CheckBox noButton;
    /**
     * The lookup for pin_view is cast to PinView, so a layout with a plain EditText under that id
     * fails with ClassCastException in bind.
     */
    public final com.chaos.view.PinView pinView;
    public final android.widget.TextView questionText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.button.MaterialButton takePhotoButton;
    public final android.widget.EditText validationText;
    public final android.widget.CheckBox yesButton;

    /**
     * Only called from bind with views already checked non-null, so callers can use every field
     * without null tests.
     */
    private PinItemBinding(LinearLayout rootView, android.widget.TextView errorText_v, com.google.android.material.button.MaterialButton helpButton_v, android.widget.TextView helpText_v, android.widget.CheckBox noButton_v, com.chaos.view.PinView pinView_v, android.widget.TextView questionText_v, androidx.recyclerview.widget.RecyclerView recyclerView_v, com.google.android.material.button.MaterialButton takePhotoButton_v, android.widget.EditText validationText_v, android.widget.CheckBox yesButton_v) {
        this.rootView = rootView;
        this.errorText = errorText_v;
        this.helpButton = helpButton_v;
        this.helpText = helpText_v;
        this.noButton = noButton_v;
        this.pinView = pinView_v;
        this.questionText = questionText_v;
        this.recyclerView = recyclerView_v;
        this.takePhotoButton = takePhotoButton_v;
        this.validationText = validationText_v;
        this.yesButton = yesButton_v;
    }

    /**
     * Returns the root LinearLayout under which bind located every field's view.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller must add getRoot() to a
     * container itself.
     */
    public static PinItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, which keeps root as the inflated pin_item view;
     * addView then attaches it only when attachToParent is true, which requires a non-null parent.
     */
    public static PinItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.pin_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks the ten ids in alphabetical order; id is updated before each lookup, so when the
     * labelled block is left early it holds the id that produced null.
     */
    public static PinItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.error_text;
            android.widget.TextView errorText_v = rootView.findViewById(id);
            if (errorText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help_button;
            com.google.android.material.button.MaterialButton helpButton_v = rootView.findViewById(id);
            if (helpButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.help_text;
            android.widget.TextView helpText_v = rootView.findViewById(id);
            if (helpText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.no_button;
            android.widget.CheckBox noButton_v = rootView.findViewById(id);
            if (noButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.pin_view;
            com.chaos.view.PinView pinView_v = rootView.findViewById(id);
            if (pinView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.question_text;
            android.widget.TextView questionText_v = rootView.findViewById(id);
            if (questionText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView_v = rootView.findViewById(id);
            if (recyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.take_photo_button;
            com.google.android.material.button.MaterialButton takePhotoButton_v = rootView.findViewById(id);
            if (takePhotoButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.validation_text;
            android.widget.EditText validationText_v = rootView.findViewById(id);
            if (validationText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.yes_button;
            android.widget.CheckBox yesButton_v = rootView.findViewById(id);
            if (yesButton_v == null) break missingId;
            // Reached only after all ten lookups succeed; rootView must be a LinearLayout for the
            // cast.
            return new PinItemBinding((LinearLayout) rootView, errorText_v, helpButton_v, helpText_v, noButton_v, pinView_v, questionText_v, recyclerView_v, takePhotoButton_v, validationText_v, yesButton_v);
        }
        // Example: in a layout without error_text the first check fails, id stays R.id.error_text,
        // and the message reads "Missing required view with ID: " followed by its
        // package:id/error_text name; getResourceName throws Resources.NotFoundException instead
        // if the id is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
