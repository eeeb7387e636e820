// View binding for layout/fragment_network_config (written in the style view binding generates; no data-binding processor runs).
package um;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout fragment_network_config: a LinearLayout root, 28 required child views fixed at bind
 * time, and a lifecycle owner that can be set afterwards. No other state is kept.
 */
public final class FragmentNetworkConfigBinding {
    /**
     * The root passed to bind, returned unchanged by getRoot.
     */
    private final LinearLayout rootView;
    /**
     * erebor, frodo, hobbit, rmsBackend, saruman and smaug each have the same four views, declared
     * together in this order: a scheme TextView, a SwitchCompat, a url TextView and a
     * RecyclerView.
     */
    public final android.widget.TextView ereborScheme;
    public final androidx.appcompat.widget.SwitchCompat ereborSchemeSwitch;
    public final android.widget.TextView ereborUrl;
    public final androidx.recyclerview.widget.RecyclerView ereborUrls;
    /**
     * The same four-view group as erebor, under the frodo ids.
     */
    public final android.widget.TextView frodoScheme;
    public final androidx.appcompat.widget.SwitchCompat frodoSchemeSwitch;
    public final android.widget.TextView frodoUrl;
    public final androidx.recyclerview.widget.RecyclerView frodoUrls;
    /**
     * Three TextViews, global_demo, global_prod and global_staging, with no switch or list beside
     * them.
     */
    public final android.widget.TextView globalDemo;
    public final android.widget.TextView globalProd;
    public final android.widget.TextView globalStaging;
    /**
     * The hobbit group, with ids from hobbit_scheme through hobbit_urls.
     */
    public final android.widget.TextView hobbitScheme;
    public final androidx.appcompat.widget.SwitchCompat hobbitSchemeSwitch;
    public final android.widget.TextView hobbitUrl;
    public final androidx.recyclerview.widget.RecyclerView hobbitUrls;
    /**
     * The rmsBackend group; its ids spell the name as rms_backend.
     */
    public final android.widget.TextView rmsBackendScheme;
    public final androidx.appcompat.widget.SwitchCompat rmsBackendSchemeSwitch;
    public final android.widget.TextView rmsBackendUrl;
    public final androidx.recyclerview.widget.RecyclerView rmsBackendUrls;
    /**
     * The saruman group, with the same four view types.
     */
    public final android.widget.TextView sarumanScheme;
    public final androidx.appcompat.widget.SwitchCompat sarumanSchemeSwitch;
    public final android.widget.TextView sarumanUrl;
    public final androidx.recyclerview.widget.RecyclerView sarumanUrls;
    /**
     * Declared and looked up between the saruman and smaug groups, following the alphabetical
     * order of the fields.
     */
    public final com.google.android.material.button.MaterialButton saveButton;
    /**
     * The smaug group, whose ids are the last that bind checks.
     */
    public final android.widget.TextView smaugScheme;
    public final androidx.appcompat.widget.SwitchCompat smaugSchemeSwitch;
    public final android.widget.TextView smaugUrl;
    public final androidx.recyclerview.widget.RecyclerView smaugUrls;
    /**
     * Not a view, and set by neither the constructor nor bind.
     */
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    /**
     * Takes the root and the 28 views positionally. The call in bind must list them in exactly
     * this order, because several neighbours share a type and a swap would still compile.
     */
    private FragmentNetworkConfigBinding(LinearLayout rootView, android.widget.TextView ereborScheme_v, androidx.appcompat.widget.SwitchCompat ereborSchemeSwitch_v, android.widget.TextView ereborUrl_v, androidx.recyclerview.widget.RecyclerView ereborUrls_v, android.widget.TextView frodoScheme_v, androidx.appcompat.widget.SwitchCompat frodoSchemeSwitch_v, android.widget.TextView frodoUrl_v, androidx.recyclerview.widget.RecyclerView frodoUrls_v, android.widget.TextView globalDemo_v, android.widget.TextView globalProd_v, android.widget.TextView globalStaging_v, android.widget.TextView hobbitScheme_v, androidx.appcompat.widget.SwitchCompat hobbitSchemeSwitch_v, android.widget.TextView hobbitUrl_v, androidx.recyclerview.widget.RecyclerView hobbitUrls_v, android.widget.TextView rmsBackendScheme_v, androidx.appcompat.widget.SwitchCompat rmsBackendSchemeSwitch_v, android.widget.TextView rmsBackendUrl_v, androidx.recyclerview.widget.RecyclerView rmsBackendUrls_v, android.widget.TextView sarumanScheme_v, androidx.appcompat.widget.SwitchCompat sarumanSchemeSwitch_v, android.widget.TextView sarumanUrl_v, androidx.recyclerview.widget.RecyclerView sarumanUrls_v, com.google.android.material.button.MaterialButton saveButton_v, android.widget.TextView smaugScheme_v, androidx.appcompat.widget.SwitchCompat smaugSchemeSwitch_v, android.widget.TextView smaugUrl_v, androidx.recyclerview.widget.RecyclerView smaugUrls_v) {
        this.rootView = rootView;
        this.ereborScheme = ereborScheme_v;
        this.ereborSchemeSwitch = ereborSchemeSwitch_v;
        this.ereborUrl = ereborUrl_v;
        this.ereborUrls = ereborUrls_v;
        this.frodoScheme = frodoScheme_v;
        this.frodoSchemeSwitch = frodoSchemeSwitch_v;
        this.frodoUrl = frodoUrl_v;
        this.frodoUrls = frodoUrls_v;
        this.globalDemo = globalDemo_v;
        this.globalProd = globalProd_v;
        this.globalStaging = globalStaging_v;
        this.hobbitScheme = hobbitScheme_v;
        this.hobbitSchemeSwitch = hobbitSchemeSwitch_v;
        this.hobbitUrl = hobbitUrl_v;
        this.hobbitUrls = hobbitUrls_v;
        this.rmsBackendScheme = rmsBackendScheme_v;
        this.rmsBackendSchemeSwitch = rmsBackendSchemeSwitch_v;
        this.rmsBackendUrl = rmsBackendUrl_v;
        this.rmsBackendUrls = rmsBackendUrls_v;
        this.sarumanScheme = sarumanScheme_v;
        this.sarumanSchemeSwitch = sarumanSchemeSwitch_v;
        this.sarumanUrl = sarumanUrl_v;
        this.sarumanUrls = sarumanUrls_v;
        this.saveButton = saveButton_v;
        this.smaugScheme = smaugScheme_v;
        this.smaugSchemeSwitch = smaugSchemeSwitch_v;
        this.smaugUrl = smaugUrl_v;
        this.smaugUrls = smaugUrls_v;
    }

    /**
     * Returns the root typed as LinearLayout, the type that bind casts it to.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent and without attaching.
     */
    public static FragmentNetworkConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNetworkConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater. Here parent only supplies layout params,
        // and the add happens on the next line.
        View root = inflater.inflate(in.miberel.gandalf.R.layout.fragment_network_config, parent, false);
        // When attaching, parent must be non-null. The view is added before bind runs, so bind
        // already sees it attached.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Finds each of the 28 ids under rootView in field order and stops at the first one that is
     * missing. findViewById searches the whole subtree, so the views may sit at any depth.
     */
    public static FragmentNetworkConfigBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to the same error code with break,
        // while id keeps the id that failed.
        missingId: {
            id = in.miberel.gandalf.R.id.erebor_scheme;
            android.widget.TextView ereborScheme_v = rootView.findViewById(id);
            if (ereborScheme_v == null) break missingId;
            id = in.miberel.gandalf.R.id.erebor_scheme_switch;
            androidx.appcompat.widget.SwitchCompat ereborSchemeSwitch_v = rootView.findViewById(id);
            if (ereborSchemeSwitch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.erebor_url;
            android.widget.TextView ereborUrl_v = rootView.findViewById(id);
            if (ereborUrl_v == null) break missingId;
            id = in.miberel.gandalf.R.id.erebor_urls;
            // The declared type casts findViewById's result, so a view of another class under this
            // id throws ClassCastException rather than being reported as missing.
            androidx.recyclerview.widget.RecyclerView ereborUrls_v = rootView.findViewById(id);
            if (ereborUrls_v == null) break missingId;
            id = in.miberel.gandalf.R.id.frodo_scheme;
            android.widget.TextView frodoScheme_v = rootView.findViewById(id);
            if (frodoScheme_v == null) break missingId;
            id = in.miberel.gandalf.R.id.frodo_scheme_switch;
            androidx.appcompat.widget.SwitchCompat frodoSchemeSwitch_v = rootView.findViewById(id);
            if (frodoSchemeSwitch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.frodo_url;
            android.widget.TextView frodoUrl_v = rootView.findViewById(id);
            if (frodoUrl_v == null) break missingId;
            id = in.miberel.gandalf.R.id.frodo_urls;
            androidx.recyclerview.widget.RecyclerView frodoUrls_v = rootView.findViewById(id);
            if (frodoUrls_v == null) break missingId;
            id = in.miberel.gandalf.R.id.global_demo;
            android.widget.TextView globalDemo_v = rootView.findViewById(id);
            if (globalDemo_v == null) break missingId;
            id = in.miberel.gandalf.R.id.global_prod;
            android.widget.TextView globalProd_v = rootView.findViewById(id);
            if (globalProd_v == null) break missingId;
            id = in.miberel.gandalf.R.id.global_staging;
            android.widget.TextView globalStaging_v = rootView.findViewById(id);
            if (globalStaging_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hobbit_scheme;
            android.widget.TextView hobbitScheme_v = rootView.findViewById(id);
            if (hobbitScheme_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hobbit_scheme_switch;
            androidx.appcompat.widget.SwitchCompat hobbitSchemeSwitch_v = rootView.findViewById(id);
            if (hobbitSchemeSwitch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hobbit_url;
            android.widget.TextView hobbitUrl_v = rootView.findViewById(id);
            if (hobbitUrl_v == null) break missingId;
            id = in.miberel.gandalf.R.id.hobbit_urls;
            androidx.recyclerview.widget.RecyclerView hobbitUrls_v = rootView.findViewById(id);
            if (hobbitUrls_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rms_backend_scheme;
            android.widget.TextView rmsBackendScheme_v = rootView.findViewById(id);
            if (rmsBackendScheme_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rms_backend_scheme_switch;
            androidx.appcompat.widget.SwitchCompat rmsBackendSchemeSwitch_v = rootView.findViewById(id);
            if (rmsBackendSchemeSwitch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rms_backend_url;
            android.widget.TextView rmsBackendUrl_v = rootView.findViewById(id);
            if (rmsBackendUrl_v == null) break missingId;
            id = in.miberel.gandalf.R.id.rms_backend_urls;
            androidx.recyclerview.widget.RecyclerView rmsBackendUrls_v = rootView.findViewById(id);
            if (rmsBackendUrls_v == null) break missingId;
            id = in.miberel.gandalf.R.id.saruman_scheme;
            android.widget.TextView sarumanScheme_v = rootView.findViewById(id);
            if (sarumanScheme_v == null) break missingId;
            id = in.miberel.gandalf.R.id.saruman_scheme_switch;
            androidx.appcompat.widget.SwitchCompat sarumanSchemeSwitch_v = rootView.findViewById(id);
            if (sarumanSchemeSwitch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.saruman_url;
            android.widget.TextView sarumanUrl_v = rootView.findViewById(id);
            if (sarumanUrl_v == null) break missingId;
            id = in.miberel.gandalf.R.id.saruman_urls;
            androidx.recyclerview.widget.RecyclerView sarumanUrls_v = rootView.findViewById(id);
            if (sarumanUrls_v == null) break missingId;
            id = in.miberel.gandalf.R.id.save_button;
            com.google.android.material.button.MaterialButton saveButton_v = rootView.findViewById(id);
            if (saveButton_v == null) break missingId;
            id = in.miberel.gandalf.R.id.smaug_scheme;
            android.widget.TextView smaugScheme_v = rootView.findViewById(id);
            if (smaugScheme_v == null) break missingId;
            id = in.miberel.gandalf.R.id.smaug_scheme_switch;
            androidx.appcompat.widget.SwitchCompat smaugSchemeSwitch_v = rootView.findViewById(id);
            if (smaugSchemeSwitch_v == null) break missingId;
            id = in.miberel.gandalf.R.id.smaug_url;
            android.widget.TextView smaugUrl_v = rootView.findViewById(id);
            if (smaugUrl_v == null) break missingId;
            // smaug_urls is the last lookup, so passing it means every required view was found.
            id = in.miberel.gandalf.R.id.smaug_urls;
            androidx.recyclerview.widget.RecyclerView smaugUrls_v = rootView.findViewById(id);
            if (smaugUrls_v == null) break missingId;
            // Builds the binding only after all 28 checks have passed. The constructor is private
            // and called only here, so none of the public fields is ever null.
            return new FragmentNetworkConfigBinding((LinearLayout) rootView, ereborScheme_v, ereborSchemeSwitch_v, ereborUrl_v, ereborUrls_v, frodoScheme_v, frodoSchemeSwitch_v, frodoUrl_v, frodoUrls_v, globalDemo_v, globalProd_v, globalStaging_v, hobbitScheme_v, hobbitSchemeSwitch_v, hobbitUrl_v, hobbitUrls_v, rmsBackendScheme_v, rmsBackendSchemeSwitch_v, rmsBackendUrl_v, rmsBackendUrls_v, sarumanScheme_v, sarumanSchemeSwitch_v, sarumanUrl_v, sarumanUrls_v, saveButton_v, smaugScheme_v, smaugSchemeSwitch_v, smaugUrl_v, smaugUrls_v);
        }
        // id still holds the failing lookup. For a layout lacking save_button, the message is
        // Missing required view with ID: followed by the package-qualified name ending in
        // :id/save_button.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces here at bind time rather than later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only stores the owner; nothing in this class observes it or passes it on.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * Returns null until setLifecycleOwner has been called.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
