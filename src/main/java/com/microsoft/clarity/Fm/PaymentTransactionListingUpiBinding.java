// View binding for layout/payment_transaction_listing_upi (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.Fm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Inflates layout payment_transaction_listing_upi and binds five required children of its
 * LinearLayout root, each to a public final field: a SwipeRefreshLayout, a RecyclerView and three
 * plain Views. inflate and the F overloads lead to bind, which looks up fm__a, fm__b, fm__c, fm_w
 * and fm_y in turn. It throws a NullPointerException naming the first one that is absent.
 */
public final class PaymentTransactionListingUpiBinding {
    private final LinearLayout rootView;
    public final android.view.View A;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout B;
    public final androidx.recyclerview.widget.RecyclerView C;
    public final android.view.View w;
    public final android.view.View y;

    private PaymentTransactionListingUpiBinding(LinearLayout rootView, android.view.View A_v, androidx.swiperefreshlayout.widget.SwipeRefreshLayout B_v, androidx.recyclerview.widget.RecyclerView C_v, android.view.View w_v, android.view.View y_v) {
        this.rootView = rootView;
        this.A = A_v;
        this.B = B_v;
        this.C = C_v;
        this.w = w_v;
        this.y = y_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentTransactionListingUpiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentTransactionListingUpiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout root; a non-null
        // parent still supplies layout params for it.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.payment_transaction_listing_upi, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PaymentTransactionListingUpiBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.fm__a;
            android.view.View A_v = rootView.findViewById(id);
            if (A_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__b;
            // The SwipeRefreshLayout and RecyclerView lookups are typed, so a view of another
            // class under fm__b or fm__c raises ClassCastException rather than the missing-view
            // exception.
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout B_v = rootView.findViewById(id);
            if (B_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm__c;
            androidx.recyclerview.widget.RecyclerView C_v = rootView.findViewById(id);
            if (C_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_w;
            android.view.View w_v = rootView.findViewById(id);
            if (w_v == null) break missingId;
            id = in.miberel.gandalf.R.id.fm_y;
            android.view.View y_v = rootView.findViewById(id);
            if (y_v == null) break missingId;
            // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException.
            return new PaymentTransactionListingUpiBinding((LinearLayout) rootView, A_v, B_v, C_v, w_v, y_v);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if fm_w is missing, three lookups have passed, id holds fm_w, and its full
        // resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PaymentTransactionListingUpiBinding F(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static PaymentTransactionListingUpiBinding F(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }
}
