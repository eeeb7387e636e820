// View binding for layout/fm_p3 (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds fm_p3 and exposes its single required TextView, found under id fm_tv_issue_label, through
 * tvIssueLabel. inflate builds the tree, bind verifies that one view, and the c overloads forward
 * to inflate.
 */
public final class p3 {
    private final LinearLayout rootView;
    public final android.widget.TextView tvIssueLabel;

    private p3(LinearLayout rootView, android.widget.TextView tvIssueLabel_v) {
        this.rootView = rootView;
        this.tvIssueLabel = tvIssueLabel_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static p3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static p3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaches only through addView below, so the inflated root is what bind receives;
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fm_p3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static p3 bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm_tv_issue_label;
            android.widget.TextView tvIssueLabel_v = rootView.findViewById(id);
            if (tvIssueLabel_v == null) break missingId;
            // Throws ClassCastException if the root is not a LinearLayout.
            return new p3((LinearLayout) rootView, tvIssueLabel_v);
        }
        // Only reachable when fm_tv_issue_label is absent; the message carries that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alias of inflate(inflater).
     */
    public static p3 c(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static p3 c(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
