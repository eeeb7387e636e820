// View binding for layout/joining_bonus_card (written in the style view binding generates; no data-binding processor runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for joining_bonus_card: a LinearLayout root holding a Material button, an icon, a
 * Material linear progress indicator and four TextViews, each fetched once and kept as a public
 * final field.
 */
public final class JoiningBonusCardBinding {
    private final LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnJoiningBonusCta;
    public final android.widget.ImageView ivJoiningBonusIcon;
    /**
     * A Material Components LinearProgressIndicator, so the layout must declare that class or a
     * subclass under progress_joining_bonus.
     */
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressJoiningBonus;
    public final android.widget.TextView tvJoiningBonusDeadline;
    public final android.widget.TextView tvJoiningBonusProgress;
    public final android.widget.TextView tvJoiningBonusSubtitle;
    public final android.widget.TextView tvJoiningBonusTitle;

    /**
     * Private; bind passes each argument only after confirming it is non-null, so all seven fields
     * are always set.
     */
    private JoiningBonusCardBinding(LinearLayout rootView, com.google.android.material.button.MaterialButton btnJoiningBonusCta_v, android.widget.ImageView ivJoiningBonusIcon_v, com.google.android.material.progressindicator.LinearProgressIndicator progressJoiningBonus_v, android.widget.TextView tvJoiningBonusDeadline_v, android.widget.TextView tvJoiningBonusProgress_v, android.widget.TextView tvJoiningBonusSubtitle_v, android.widget.TextView tvJoiningBonusTitle_v) {
        this.rootView = rootView;
        this.btnJoiningBonusCta = btnJoiningBonusCta_v;
        this.ivJoiningBonusIcon = ivJoiningBonusIcon_v;
        this.progressJoiningBonus = progressJoiningBonus_v;
        this.tvJoiningBonusDeadline = tvJoiningBonusDeadline_v;
        this.tvJoiningBonusProgress = tvJoiningBonusProgress_v;
        this.tvJoiningBonusSubtitle = tvJoiningBonusSubtitle_v;
        this.tvJoiningBonusTitle = tvJoiningBonusTitle_v;
    }

    /**
     * Returns the card's LinearLayout, the same view under which bind found every field with
     * findViewById.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated this way, the card has no parent, so its root layout params are not generated from
     * XML until it is added somewhere.
     */
    public static JoiningBonusCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToRoot true to the inflater would make it return the parent instead of the
     * card; inflating detached and then calling addView keeps root pointing at the card for bind.
     */
    public static JoiningBonusCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(in.miberel.gandalf.R.layout.joining_bonus_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Seven required ids are checked in alphabetical order; the labelled block lets any failed
     * check jump straight to the error path with id still set to the id that failed.
     */
    public static JoiningBonusCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = in.miberel.gandalf.R.id.btn_joining_bonus_cta;
            com.google.android.material.button.MaterialButton btnJoiningBonusCta_v = rootView.findViewById(id);
            if (btnJoiningBonusCta_v == null) break missingId;
            id = in.miberel.gandalf.R.id.iv_joining_bonus_icon;
            android.widget.ImageView ivJoiningBonusIcon_v = rootView.findViewById(id);
            if (ivJoiningBonusIcon_v == null) break missingId;
            id = in.miberel.gandalf.R.id.progress_joining_bonus;
            // The lookup's generic return is cast to LinearProgressIndicator here, so a different
            // view class under this id throws ClassCastException rather than breaking out of the
            // block.
            com.google.android.material.progressindicator.LinearProgressIndicator progressJoiningBonus_v = rootView.findViewById(id);
            if (progressJoiningBonus_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_joining_bonus_deadline;
            android.widget.TextView tvJoiningBonusDeadline_v = rootView.findViewById(id);
            if (tvJoiningBonusDeadline_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_joining_bonus_progress;
            android.widget.TextView tvJoiningBonusProgress_v = rootView.findViewById(id);
            if (tvJoiningBonusProgress_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_joining_bonus_subtitle;
            android.widget.TextView tvJoiningBonusSubtitle_v = rootView.findViewById(id);
            if (tvJoiningBonusSubtitle_v == null) break missingId;
            id = in.miberel.gandalf.R.id.tv_joining_bonus_title;
            android.widget.TextView tvJoiningBonusTitle_v = rootView.findViewById(id);
            if (tvJoiningBonusTitle_v == null) break missingId;
            // Reached only when all seven lookups returned views.
            return new JoiningBonusCardBinding((LinearLayout) rootView, btnJoiningBonusCta_v, ivJoiningBonusIcon_v, progressJoiningBonus_v, tvJoiningBonusDeadline_v, tvJoiningBonusProgress_v, tvJoiningBonusSubtitle_v, tvJoiningBonusTitle_v);
        }
        // Example: a layout lacking btn_joining_bonus_cta fails on the first check, so id is
        // R.id.btn_joining_bonus_cta and the message ends with its
        // package:id/btn_joining_bonus_cta name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
