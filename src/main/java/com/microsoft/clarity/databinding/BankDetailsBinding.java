// View binding for layout/bank_details (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the bank-details form's LinearLayout root and fourteen required children: TextViews,
 * TextInputLayouts named for holder name, account number, its confirmation and IFSC, several
 * MaterialButtons, and two plain Views for IFSC progress and the verified mark. Only bind
 * constructs it, and only after every lookup succeeds, so no field is null.
 */
public final class BankDetailsBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView accountMatchText;
    /**
     * The binding keeps the TextInputLayout wrapper itself; no edit field inside it is bound on
     * its own, so callers reach the typed text through the layout, for example via its
     * getEditText.
     */
    public final com.google.android.material.textfield.TextInputLayout accountNumberLayout;
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.TextView bankBranchText;
    public final com.google.android.material.textfield.TextInputLayout confirmAccountNumberLayout;
    public final com.google.android.material.button.MaterialButton doItLaterButton;
    public final com.google.android.material.button.MaterialButton editButton;
    public final android.widget.TextView editMessageText;
    public final com.google.android.material.textfield.TextInputLayout holderNameLayout;
    public final com.google.android.material.textfield.TextInputLayout ifscLayout;
    /**
     * Typed as plain View, so any view class under ifsc_progress or ifsc_verified_view satisfies
     * bind; only the presence of these two ids is checked, not their kind.
     */
    public final android.view.View ifscProgress;
    public final android.view.View ifscVerifiedView;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final com.google.android.material.button.MaterialButton verifyIfscButton;

    /**
     * Arguments are positional and several share a type (five MaterialButtons, four
     * TextInputLayouts, three TextViews), so reordering them here or in the call in bind still
     * compiles but silently puts the wrong view behind a field.
     */
    private BankDetailsBinding(LinearLayout rootView, android.widget.TextView accountMatchText_v, com.google.android.material.textfield.TextInputLayout accountNumberLayout_v, com.google.android.material.button.MaterialButton backButton_v, android.widget.TextView bankBranchText_v, com.google.android.material.textfield.TextInputLayout confirmAccountNumberLayout_v, com.google.android.material.button.MaterialButton doItLaterButton_v, com.google.android.material.button.MaterialButton editButton_v, android.widget.TextView editMessageText_v, com.google.android.material.textfield.TextInputLayout holderNameLayout_v, com.google.android.material.textfield.TextInputLayout ifscLayout_v, android.view.View ifscProgress_v, android.view.View ifscVerifiedView_v, com.google.android.material.button.MaterialButton submitButton_v, com.google.android.material.button.MaterialButton verifyIfscButton_v) {
        this.rootView = rootView;
        this.accountMatchText = accountMatchText_v;
        this.accountNumberLayout = accountNumberLayout_v;
        this.backButton = backButton_v;
        this.bankBranchText = bankBranchText_v;
        this.confirmAccountNumberLayout = confirmAccountNumberLayout_v;
        this.doItLaterButton = doItLaterButton_v;
        this.editButton = editButton_v;
        this.editMessageText = editMessageText_v;
        this.holderNameLayout = holderNameLayout_v;
        this.ifscLayout = ifscLayout_v;
        this.ifscProgress = ifscProgress_v;
        this.ifscVerifiedView = ifscVerifiedView_v;
        this.submitButton = submitButton_v;
        this.verifyIfscButton = verifyIfscButton_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BankDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, with parent
     * supplying only layout params, then adds it by hand when attachToParent is true; that case
     * needs a non-null parent.
     */
    public static BankDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.bank_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BankDetailsBinding bind(View rootView) {
        // id is set before each lookup and read only after the block is left, so it always holds
        // the id of the view that was missing.
        int id;
        missingId: {
            // Lookups follow the fields' order and the first null ends the search: with every view
            // present except ifsc_layout and submit_button, only ifsc_layout is reported, and
            // submit_button surfaces only after that is fixed. A view of the wrong class under one
            // of these ids throws ClassCastException at its assignment instead.
            id = in.miberel.gandalf.R.id.account_match_text;
            android.widget.TextView accountMatchText_v = rootView.findViewById(id);
            if (accountMatchText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.account_number_layout;
            com.google.android.material.textfield.TextInputLayout accountNumberLayout_v = rootView.findViewById(id);
            if (accountNumberLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.back_button;
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.bank_branch_text;
            android.widget.TextView bankBranchText_v = rootView.findViewById(id);
            if (bankBranchText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.confirm_account_number_layout;
            com.google.android.material.textfield.TextInputLayout confirmAccountNumberLayout_v = rootView.findViewById(id);
            if (confirmAccountNumberLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.do_it_later_button;
            com.google.android.material.button.MaterialButton doItLaterButton_v = rootView.findViewById(id);
            if (doItLaterButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.edit_button;
            com.google.android.material.button.MaterialButton editButton_v = rootView.findViewById(id);
            if (editButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.edit_message_text;
            android.widget.TextView editMessageText_v = rootView.findViewById(id);
            if (editMessageText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.holder_name_layout;
            com.google.android.material.textfield.TextInputLayout holderNameLayout_v = rootView.findViewById(id);
            if (holderNameLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ifsc_layout;
            com.google.android.material.textfield.TextInputLayout ifscLayout_v = rootView.findViewById(id);
            if (ifscLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ifsc_progress;
            android.view.View ifscProgress_v = rootView.findViewById(id);
            if (ifscProgress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.ifsc_verified_view;
            android.view.View ifscVerifiedView_v = rootView.findViewById(id);
            if (ifscVerifiedView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.submit_button;
            com.google.android.material.button.MaterialButton submitButton_v = rootView.findViewById(id);
            if (submitButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.verify_ifsc_button;
            com.google.android.material.button.MaterialButton verifyIfscButton_v = rootView.findViewById(id);
            if (verifyIfscButton_v == null) break missingId;
            // Reached only when all fourteen lookups succeed; the cast throws ClassCastException
            // if the layout's root is not a LinearLayout.
            return new BankDetailsBinding((LinearLayout) rootView, accountMatchText_v, accountNumberLayout_v, backButton_v, bankBranchText_v, confirmAccountNumberLayout_v, doItLaterButton_v, editButton_v, editMessageText_v, holderNameLayout_v, ifscLayout_v, ifscProgress_v, ifscVerifiedView_v, submitButton_v, verifyIfscButton_v);
        }
        // The message carries the full resource name of the missing id, in package:type/entry
        // form, as given by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
