// View binding for layout/fragment_customer_chat (written in the style view binding generates; no data-binding processor runs).
package com.microsoft.clarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds ready references to the views of fragment_customer_chat. Instances come only from bind,
 * either directly or through inflate, and bind checks every view before building one, so every
 * public field is non-null in any instance that exists.
 */
public final class FragmentCustomerChatBinding {
    /**
     * The inflated root, returned by getRoot. bind casts it to LinearLayout, so a layout whose
     * root is another view class fails with ClassCastException instead of reporting a missing id.
     */
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton callButton;
    public final androidx.recyclerview.widget.RecyclerView chatRecyclerView;
    public final android.widget.TextView customerNameTextView;
    public final android.widget.EditText messageEditText;
    /**
     * Declared as plain View, so whatever widget class carries message_input_layout is accepted
     * without a cast failure.
     */
    public final android.view.View messageInputLayout;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView quickReplyRecyclerView;
    public final com.google.android.material.button.MaterialButton sendButton;
    public final android.widget.TextView tripIdTextView;

    /**
     * Private so that bind is the only caller, and it calls this only after all ten lookups have
     * returned non-null views.
     */
    private FragmentCustomerChatBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton backButton_v, com.google.android.material.button.MaterialButton callButton_v, androidx.recyclerview.widget.RecyclerView chatRecyclerView_v, android.widget.TextView customerNameTextView_v, android.widget.EditText messageEditText_v, android.view.View messageInputLayout_v, android.widget.ProgressBar progressBar_v, androidx.recyclerview.widget.RecyclerView quickReplyRecyclerView_v, com.google.android.material.button.MaterialButton sendButton_v, android.widget.TextView tripIdTextView_v) {
        this.rootView = rootView;
        this.backButton = backButton_v;
        this.callButton = callButton_v;
        this.chatRecyclerView = chatRecyclerView_v;
        this.customerNameTextView = customerNameTextView_v;
        this.messageEditText = messageEditText_v;
        this.messageInputLayout = messageInputLayout_v;
        this.progressBar = progressBar_v;
        this.quickReplyRecyclerView = quickReplyRecyclerView_v;
        this.sendButton = sendButton_v;
        this.tripIdTextView = tripIdTextView_v;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCustomerChatBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has nothing to build the root's layout parameters from,
        // so the root's layout_ attributes from the XML are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    public static FragmentCustomerChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching by hand lets the inflater take layout parameters from parent
        // while still returning the inflated root rather than parent. attachToParent true with a
        // null parent fails at addView with NullPointerException.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_customer_chat, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentCustomerChatBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was absent.
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.back_button;
            // findViewById searches the root and all its descendants and hands the result back as
            // the assigned type. A view with this id but an incompatible class throws
            // ClassCastException here rather than being reported as missing.
            com.google.android.material.button.MaterialButton backButton_v = rootView.findViewById(id);
            if (backButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.call_button;
            com.google.android.material.button.MaterialButton callButton_v = rootView.findViewById(id);
            if (callButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.chat_recycler_view;
            androidx.recyclerview.widget.RecyclerView chatRecyclerView_v = rootView.findViewById(id);
            if (chatRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.customer_name_text_view;
            android.widget.TextView customerNameTextView_v = rootView.findViewById(id);
            if (customerNameTextView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message_edit_text;
            android.widget.EditText messageEditText_v = rootView.findViewById(id);
            if (messageEditText_v == null) break missingId;
            id = in.miberel.gandalf.R.id.message_input_layout;
            android.view.View messageInputLayout_v = rootView.findViewById(id);
            if (messageInputLayout_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_bar;
            android.widget.ProgressBar progressBar_v = rootView.findViewById(id);
            if (progressBar_v == null) break missingId;
            id = in.miberel.gandalf.R.id.quick_reply_recycler_view;
            androidx.recyclerview.widget.RecyclerView quickReplyRecyclerView_v = rootView.findViewById(id);
            if (quickReplyRecyclerView_v == null) break missingId;
            id = in.miberel.gandalf.R.id.send_button;
            com.google.android.material.button.MaterialButton sendButton_v = rootView.findViewById(id);
            if (sendButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.trip_id_text_view;
            android.widget.TextView tripIdTextView_v = rootView.findViewById(id);
            if (tripIdTextView_v == null) break missingId;
            // Reached only when all ten lookups succeeded. Arguments must keep the constructor's
            // parameter order, since several share a type and a swap would not fail to compile.
            return new FragmentCustomerChatBinding((LinearLayout) rootView, backButton_v, callButton_v, chatRecyclerView_v, customerNameTextView_v, messageEditText_v, messageInputLayout_v, progressBar_v, quickReplyRecyclerView_v, sendButton_v, tripIdTextView_v);
        }
        // Turns the numeric id into its resource name, of the form package:type/entry. For
        // example, if call_button is absent, the second check breaks with id still set to
        // R.id.call_button, and the exception message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
