/*
 * Shows a payout structure image for the rider to review and accept. onCreate reads the
 * from-intent flag from the arguments. onCreateView binds the views, hides the accept button,
 * shows the loader and takes the summary from shared app data. onStart loads the image with Glide
 * and, when it arrives, hides the loader, passes the summary's accepted flag to the presenter and
 * sets the bitmap. setAcceptVisible is the view callback that reveals the accept button and wires
 * its click. An accept tap shows a progress dialog, calls the presenter and logs an analytics
 * event.
 */
package in.miberel.gandalf.features.supply.termsAndConditions.payoutStructure;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.button.MaterialButton;
import com.microsoft.clarity.analytics.EventTracker;
import androidx.appcompat.app.ActionBar;
import com.microsoft.clarity.dates.DateFormatter;
import com.microsoft.clarity.dialogs.RiderDialog;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.microsoft.clarity.qi.BasePresenter;
import com.microsoft.clarity.payoutstructure.PayoutStructurePresenter;
import com.microsoft.clarity.payoutstructure.PayoutStructurePresenterImpl;
import com.microsoft.clarity.payoutstructure.PayoutStructureView;
import com.microsoft.clarity.prefs.UserPrefs;
import com.microsoft.clarity.resources.Ids;
import com.microsoft.clarity.resources.Layouts;
import com.microsoft.clarity.resources.StringRes;
import com.microsoft.clarity.theme.Drawables;
import com.microsoft.clarity.utils.ResUtils;
import com.microsoft.clarity.ui.UiUtils;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.supply.termsAndConditions.TncSummaryData;

import java.util.HashMap;
import java.util.Map;

public class PayoutStructureFragment extends Hilt_PayoutStructureFragment<PayoutStructurePresenter, PayoutStructureView> implements PayoutStructureView {

   public ImageView structureImage;
   public PayoutStructurePresenter presenter;
   /**
    * Set in onCreateView and read without a null check by onStart and onAcceptClicked, so
    * onCreateView must run before either of them.
    */
   public TncSummaryData payoutSummary;
   public MaterialButton acceptButton;
   public ImageView backButton;
   /**
    * Stays false when the fragment has no arguments; it drives both the action-bar setup and
    * whether accepting pops the back stack.
    */
   public boolean fromIntent;
   public RiderDialog acceptDialog;
   public ProgressBar loadingBar;

   public PayoutStructureFragment() {
      // Passes 0 as the layout id because onCreateView inflates the layout itself.
      super(0);
   }

   private void onBackClicked(View v) {
      if (this.getActivity() != null) {
         this.getActivity().onBackPressed();
      }

   }

   public static PayoutStructureFragment newInstance(boolean fromIntent) {
      Bundle bundle = new Bundle();
      // The key, including its space, must match the one read back in onCreate, or the flag
      // silently reads as false.
      bundle.putBoolean("from Intent", fromIntent);
      PayoutStructureFragment fragment = new PayoutStructureFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * The dialog is shown before the presenter call, so dismissDialog has something to close when
    * the accept request finishes.
    */
   public final void onAcceptClicked(View v) {
      RiderDialogData riderDialogData = new RiderDialogData();
      riderDialogData.setMessage(this.getString(StringRes.acceptInProgress));
      this.acceptDialog = new RiderDialog(this.getContext(), riderDialogData);
      this.acceptDialog.show();
      this.presenter.acceptPayoutStructure(this.payoutSummary, this.fromIntent);
      // Every value is converted to a String before tracking, including the numeric rider id,
      // payout id and version.
      Map<Object, Object> map = new HashMap();
      map.put("rider_id", String.valueOf(UserPrefs.getInstance().getRiderId()));
      map.put("payout_id", String.valueOf(this.payoutSummary.getPayoutStructureData().getId()));
      map.put("payout_version", String.valueOf(this.payoutSummary.getPayoutStructureData().getVersion()));
      EventTracker.trackEvent("accept button in payout structure", (Map)map);
   }

   @Override
   public void setAcceptVisible(boolean visible) {
      if (visible) {
         this.acceptButton.setVisibility(View.VISIBLE);
         // The click listener is attached only on the visible path; hiding the button leaves any
         // earlier listener in place.
         this.acceptButton.setOnClickListener((v) -> {
            this.onAcceptClicked(v);
         });
      } else {
         this.acceptButton.setVisibility(View.GONE);
      }

   }

   /**
    * When the screen was opened from an intent, nothing is popped and the fragment stays in place.
    */
   public void popBackStackIfNotFromIntent() {
      if (!this.fromIntent) {
         this.getActivity().getSupportFragmentManager().popBackStack();
      }

   }

   @Override
   public void openMainActivity() {
      Intent intent = new Intent(this.getContext(), MainActivity.class);
      this.getContext().startActivity(intent);
   }

   @Override
   public void showMessage(String message) {
      UiUtils.showToast(this.getContext(), message, 0);
   }

   @Override
   public void dismissDialog() {
      Dialog dialog = this.acceptDialog;
      if (dialog != null && dialog.isShowing()) {
         this.acceptDialog.dismiss();
      }

   }

   @Override
   public BasePresenter createPresenter() {
      return new PayoutStructurePresenterImpl();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         this.fromIntent = this.getArguments().getBoolean("from Intent");
      }

      // For intent launches the up arrow is turned off; the cast assumes the host activity is a
      // BaseActivity.
      if (this.fromIntent) {
         BaseActivity baseActivity = (BaseActivity)this.getActivity();
         ActionBar actionBar = baseActivity.getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeAsUpIndicator(Drawables.homeIndicator);
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(Layouts.fragmentPayoutStructure, container, false);
      TextView payoutStartDate = (TextView)view.findViewById(Ids.payoutStartDate);
      this.structureImage = (ImageView)view.findViewById(Ids.structureImage);
      this.backButton = (ImageView)view.findViewById(Ids.backButton);
      this.acceptButton = (MaterialButton)view.findViewById(Ids.acceptButton);
      // The button starts hidden and appears only after setAcceptVisible(true).
      this.acceptButton.setVisibility(View.GONE);
      this.loadingBar = (ProgressBar)view.findViewById(Ids.loadingBar);
      this.loadingBar.setVisibility(View.VISIBLE);
      this.payoutSummary = BaseActivity.getAppData().getTncSummaryData();
      // Converts the applicable-from value from yyyy-MM-dd to dd-MMM-yyyy, so a numeric month
      // becomes a short month name, and inserts it into the localized format string.
      payoutStartDate.setText(String.format(this.getString(StringRes.payoutApplicableFrom), DateFormatter.reformat("yyyy-MM-dd", "dd-MMM-yyyy", this.payoutSummary.getPayoutStructureData().getApplicableFrom())));
      this.backButton.setOnClickListener((v) -> {
         this.onBackClicked(v);
      });
      return view;
   }

   /**
    * Each call returns a new runnable that hides the loader when it runs.
    */
   public final Runnable createHideLoadingRunnable() {
      return () -> {
         this.hideLoadingBar();
      };
   }

   public final void hideLoadingBar() {
      if (this.loadingBar != null) {
         this.loadingBar.setVisibility(View.GONE);
      }

   }

   @Override
   public void setPresenter(PayoutStructurePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onStart() {
      super.onStart();
      // This Handler is created in onStart on the main thread, so everything posted to it from
      // Glide callbacks runs back on that thread.
      Handler handler = new Handler();
      // submit() loads into no view target, so the bitmap is applied by hand inside the listener
      // instead of by Glide.
      Glide.with(this.requireContext()).asBitmap().load(this.payoutSummary.getPayoutStructureData().getPayoutStructureImage()).listener(new RequestListener() {
         // Not a Glide callback itself; onResourceReady forwards to it after casting the result to
         // a Bitmap.
         public boolean onImageLoaded(Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            handler.post(PayoutStructureFragment.this.createHideLoadingRunnable());
            // Posted after the hide runnable on the same handler, so the loader disappears first;
            // the accepted flag then reaches the presenter before the image is shown.
            handler.post(() -> {
               presenter.setHasAccepted(payoutSummary.getPayoutStructureData().isHasAccepted());
               structureImage.setImageBitmap(resource);
            });
            // Returning false lets Glide finish its normal handling of the result.
            return false;
         }

         @Override
         public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            handler.post(PayoutStructureFragment.this.createHideLoadingRunnable());
            // The failure toast is shown straight from the callback rather than posted; the loader
            // is still hidden through the handler.
            UiUtils.showToast(PayoutStructureFragment.this.getContext(), ResUtils.getString(StringRes.imageLoadFailed), 0);
            return false;
         }

         @Override
         public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // The cast holds because the request was built with asBitmap().
            return this.onImageLoaded((Bitmap)resource, model, target, dataSource, isFirstResource);
         }
      }).submit();
   }

}
