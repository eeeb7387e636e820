// View binding for layout/fragment_qc_operation (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FragmentQcOperationBinding {
    private final LinearLayout rootView;

    private FragmentQcOperationBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentQcOperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQcOperationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_qc_operation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentQcOperationBinding bind(View rootView) {
        return new FragmentQcOperationBinding((LinearLayout) rootView);
    }
}
