// View binding for layout/fm_k1_j, the header k1.j of the Gurukul chapter list (written in the style view binding generates).
package com.microsoft.clarity.Fm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Has no inflate methods, so it can only be built from an existing view through bind, as k1 does
 * for its j field.
 */
public final class k1JBinding {
    private final LinearLayout rootView;
    public final ImageView b_3;
    public final ProgressBar c;
    /**
     * A nested binding of type D, built from the view under fm_k1_j_d.
     */
    public final D d;
    public final TextView e;

    private k1JBinding(LinearLayout rootView, ImageView b_3, ProgressBar c, D d, TextView e) {
        this.rootView = rootView;
        this.b_3 = b_3;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up all four children before checking any of them, so the message only says that
     * something in fm_k1_j is missing, not which view. D.bind runs after the check and checks its
     * own TextView separately.
     */
    public static k1JBinding bind(View rootView) {
        ImageView b_3 = rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_j_b_3);
        ProgressBar c = rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_j_c);
        View d = rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_j_d);
        TextView e = rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_j_e);
        if (b_3 == null || c == null || d == null || e == null) {
            throw new NullPointerException("Missing required view in fm_k1_j");
        }
        return new k1JBinding((LinearLayout) rootView, b_3, c, D.bind(d), e);
    }

    /** Binding for layout/fm_k1_j_d: the title line. */
    public static final class D {
        private final LinearLayout rootView;
        public final TextView c;

        private D(LinearLayout rootView, TextView c) {
            this.rootView = rootView;
            this.c = c;
        }

        public LinearLayout getRoot() {
            return rootView;
        }

        /**
         * Requires the TextView under fm_k1_j_d_c and throws otherwise; the root must be a
         * LinearLayout, or the cast throws ClassCastException.
         */
        public static D bind(View rootView) {
            TextView c = rootView.findViewById(in.miberel.gandalf.R.id.fm_k1_j_d_c);
            if (c == null) throw new NullPointerException("Missing required view in fm_k1_j_d");
            return new D((LinearLayout) rootView, c);
        }
    }
}
