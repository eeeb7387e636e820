// View binding for layout/call_options (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds references to the six views that call_options must contain, so callers avoid repeated
 * findViewById lookups. The constructor is private, so instances come only from bind.
 */
public final class CallOptionsBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView primaryAltContact;
    public final android.widget.TextView primaryContact;
    public final android.view.View primaryContactGroup;
    public final android.widget.TextView secondaryAltContact;
    public final android.widget.TextView secondaryContact;
    public final android.view.View secondaryContactGroup;

    /**
     * Only bind calls this, and only after checking that every argument is non-null, so no public
     * field of a bound instance is null.
     */
    private CallOptionsBinding(LinearLayout rootView, android.widget.TextView primaryAltContact_v, android.widget.TextView primaryContact_v, android.view.View primaryContactGroup_v, android.widget.TextView secondaryAltContact_v, android.widget.TextView secondaryContact_v, android.view.View secondaryContactGroup_v) {
        this.rootView = rootView;
        this.primaryAltContact = primaryAltContact_v;
        this.primaryContact = primaryContact_v;
        this.primaryContactGroup = primaryContactGroup_v;
        this.secondaryAltContact = secondaryAltContact_v;
        this.secondaryContact = secondaryContact_v;
        this.secondaryContactGroup = secondaryContactGroup_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallOptionsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent to take layout parameters from and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CallOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attachToParent is true. The parent then only
        // supplies layout parameters, and the addView below does the attaching. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.call_options, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CallOptionsBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id is
        // assigned before each lookup, it still holds the missing view's ID when the break runs.
        // Lookups run in field order, so only the first absent ID is reported. If
        // primary_alt_contact exists but primary_contact does not, id equals R.id.primary_contact
        // at the break.
        missingId: {
            id = in.miberel.gandalf.R.id.primary_alt_contact;
            android.widget.TextView primaryAltContact_v = rootView.findViewById(id);
            if (primaryAltContact_v == null) break missingId;
            id = in.miberel.gandalf.R.id.primary_contact;
            android.widget.TextView primaryContact_v = rootView.findViewById(id);
            if (primaryContact_v == null) break missingId;
            id = in.miberel.gandalf.R.id.primary_contact_group;
            android.view.View primaryContactGroup_v = rootView.findViewById(id);
            if (primaryContactGroup_v == null) break missingId;
            id = in.miberel.gandalf.R.id.secondary_alt_contact;
            android.widget.TextView secondaryAltContact_v = rootView.findViewById(id);
            if (secondaryAltContact_v == null) break missingId;
            id = in.miberel.gandalf.R.id.secondary_contact;
            android.widget.TextView secondaryContact_v = rootView.findViewById(id);
            if (secondaryContact_v == null) break missingId;
            id = in.miberel.gandalf.R.id.secondary_contact_group;
            android.view.View secondaryContactGroup_v = rootView.findViewById(id);
            if (secondaryContactGroup_v == null) break missingId;
            // The cast throws ClassCastException if the bound root is not a LinearLayout, even
            // when all six children were found.
            return new CallOptionsBinding((LinearLayout) rootView, primaryAltContact_v, primaryContact_v, primaryContactGroup_v, secondaryAltContact_v, secondaryContact_v, secondaryContactGroup_v);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
