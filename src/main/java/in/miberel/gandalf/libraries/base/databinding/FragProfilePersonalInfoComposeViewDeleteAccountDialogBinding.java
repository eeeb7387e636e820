// View binding for layout/frag_profile_personal_info_compose_view_delete_account_dialog (written in the style view binding generates; no data-binding processor runs).
package in.miberel.gandalf.libraries.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragProfilePersonalInfoComposeViewDeleteAccountDialogBinding {
    private final LinearLayout rootView;
    public final android.view.View setContent;

    private FragProfilePersonalInfoComposeViewDeleteAccountDialogBinding(LinearLayout rootView, android.view.View setContent_v) {
        this.rootView = rootView;
        this.setContent = setContent_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragProfilePersonalInfoComposeViewDeleteAccountDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragProfilePersonalInfoComposeViewDeleteAccountDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.frag_profile_personal_info_compose_view_delete_account_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragProfilePersonalInfoComposeViewDeleteAccountDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.set_content;
            android.view.View setContent_v = rootView.findViewById(id);
            if (setContent_v == null) break missingId;
            return new FragProfilePersonalInfoComposeViewDeleteAccountDialogBinding((LinearLayout) rootView, setContent_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
