// View binding for layout/hg_d_i_j, the seller pickup scanner's camera part (written in the style view binding generates).
package com.microsoft.clarity.ig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds typed references to the fifteen views of layout hg_d_i_j, the camera part nested in the
 * seller pickup scanner; FragmentSellerPickupScannerBinding.bind calls bind here with the view it
 * finds under sps_j.
 */
public final class SellerPickupScannerCameraBinding {
    private final LinearLayout rootView;
    /**
     * The CameraX view that shows the camera preview.
     */
    public final androidx.camera.view.PreviewView z;
    public final android.widget.FrameLayout A;
    public final android.widget.ProgressBar C;
    /**
     * b_3 and C are both progress bars; each is matched only by its own id.
     */
    public final android.widget.ProgressBar b_3;
    public final android.widget.TextView k;
    public final android.widget.TextView B;
    public final android.widget.ImageView g;
    /**
     * y and t are typed as plain View, so any view class at their ids fits.
     */
    public final android.view.View y;
    public final android.widget.TextView j;
    public final android.widget.TextView n;
    public final android.widget.TextView o;
    public final android.widget.TextView x;
    public final android.view.View t;
    public final android.widget.TextView r;
    public final android.widget.TextView s;

    private SellerPickupScannerCameraBinding(LinearLayout rootView, androidx.camera.view.PreviewView z_v, android.widget.FrameLayout A_v, android.widget.ProgressBar C_v, android.widget.ProgressBar b_3_v, android.widget.TextView k_v, android.widget.TextView B_v, android.widget.ImageView g_v, android.view.View y_v, android.widget.TextView j_v, android.widget.TextView n_v, android.widget.TextView o_v, android.widget.TextView x_v, android.view.View t_v, android.widget.TextView r_v, android.widget.TextView s_v) {
        this.rootView = rootView;
        this.z = z_v;
        this.A = A_v;
        this.C = C_v;
        this.b_3 = b_3_v;
        this.k = k_v;
        this.B = B_v;
        this.g = g_v;
        this.y = y_v;
        this.j = j_v;
        this.n = n_v;
        this.o = o_v;
        this.x = x_v;
        this.t = t_v;
        this.r = r_v;
        this.s = s_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SellerPickupScannerCameraBinding inflate(LayoutInflater inflater) {
        // No parent: the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    public static SellerPickupScannerCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, because inflating with attach true would return
        // the parent and bind would search the wrong root; attachToParent true therefore needs a
        // non-null parent.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.hg_d_i_j, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SellerPickupScannerCameraBinding bind(View rootView) {
        int id;
        // On the first lookup that finds nothing, break leaves this block with id still set to
        // that lookup's id, so the later views are not looked up.
        missingId: {
            id = in.miberel.gandalf.R.id.sps_j_z;
            androidx.camera.view.PreviewView z_v = rootView.findViewById(id);
            if (z_v == null) break missingId;
            // Upper-case fields use ids with a u before the letter: A is sps_j_ua, B is sps_j_ub,
            // C is sps_j_uc.
            id = in.miberel.gandalf.R.id.sps_j_ua;
            android.widget.FrameLayout A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_uc;
            android.widget.ProgressBar C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_b_3;
            android.widget.ProgressBar b_3_v = rootView.findViewById(id);
            if (b_3_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_k;
            android.widget.TextView k_v = rootView.findViewById(id);
            if (k_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_ub;
            android.widget.TextView B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_g;
            android.widget.ImageView g_v = rootView.findViewById(id);
            if (g_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_j;
            android.widget.TextView j_v = rootView.findViewById(id);
            if (j_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_n;
            android.widget.TextView n_v = rootView.findViewById(id);
            if (n_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_o;
            android.widget.TextView o_v = rootView.findViewById(id);
            if (o_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_x;
            android.widget.TextView x_v = rootView.findViewById(id);
            if (x_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_t;
            android.view.View t_v = rootView.findViewById(id);
            if (t_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_r;
            android.widget.TextView r_v = rootView.findViewById(id);
            if (r_v == null) break missingId;
            id = in.miberel.gandalf.R.id.sps_j_s;
            android.widget.TextView s_v = rootView.findViewById(id);
            if (s_v == null) break missingId;
            // The root must be a LinearLayout or this cast throws ClassCastException; when called
            // from the scanner's bind, that root is the view under sps_j.
            return new SellerPickupScannerCameraBinding((LinearLayout) rootView, z_v, A_v, C_v, b_3_v, k_v, B_v, g_v, y_v, j_v, n_v, o_v, x_v, t_v, r_v, s_v);
        }
        // The missing id's full resource name goes into the message; a miss here reaches the
        // scanner binding's caller as this same exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as bind, under a second name.
     */
    public static SellerPickupScannerCameraBinding a(View rootView) {
        return bind(rootView);
    }
}
