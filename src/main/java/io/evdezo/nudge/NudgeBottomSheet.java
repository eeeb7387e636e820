package io.evdezo.nudge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.evdezo.ui.FragmentViews;

public final class NudgeBottomSheet extends BottomSheetDialogFragment {

    public View contentView;
    public Owner owner;

    public interface Owner {
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Clear the default sheet background so the content view shows through
        View sheetView = FragmentViews.getRootView(this);
        if (sheetView != null) {
            sheetView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A sheet the fragment manager recreated (after rotation or process restore) was never
        // bound, so it has no content view or owner: it is closed instead of shown empty.
        if (contentView == null) {
            dismissAllowingStateLoss();
        }
        return contentView;
    }

    /**
     * Call this before showing the sheet: onCreateView returns this view as the content, and
     * onCancel casts the owner back to PromptHost.
     */
    public final void bind(View view, PromptHost owner) {
        this.contentView = view;
        this.owner = owner;
    }

    /**
     * Runs only when the user cancels with back or an outside tap, not on dismiss(), so only those
     * closes record the backdrop event.
     */
    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        ((PromptHost) this.owner).getNudge().track("prompt_backdrop,Nudge_backdrop_clicked", true);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
