/*
 * Runs a refer-and-earn screen where a rider refers one phone number, or several picked contacts,
 * and shares a shortened store link through chat apps or a chooser. Creating the view starts the
 * short-link request and the share-image download; onStart fetches server banners, which replace a
 * placeholder and drive a timer-based slideshow that pauses and resumes with lifecycle calls and
 * bus events. Submitting a number posts a JSON payload, and the server's summary goes either to a
 * result fragment or to a failure dialog. The share methods read referralLink and
 * referralImageUri, which stay unset until their async loads finish, so early shares can hit the
 * error dialog.
 */
package in.miberel.gandalf.features.supply.referral.refer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Tm.f;
import com.microsoft.clarity.Vi.RiderDialog;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.sm.ReferralFailedDialog;
import com.microsoft.clarity.ti.RiderPreferences;
import com.microsoft.clarity.tm.ReferTab;
import com.microsoft.clarity.um.ReferBannerPagerAdapter;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.miberel.network.api.sync.ResultBasedAPICallKt;

import in.miberel.gandalf.RiderApplication;
import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.supply.referral.BaseForTabbedFragment;
import in.miberel.gandalf.features.supply.referral.MultipleReferralActivity;
import in.miberel.gandalf.features.supply.referral.ReferralResultFragment;
import in.miberel.gandalf.features.supply.referral.models.BannerData;
import in.miberel.gandalf.features.supply.referral.models.CreateReferralData;
import in.miberel.gandalf.features.supply.referral.models.ReferralStatusMessage;
import in.miberel.gandalf.features.supply.referral.models.ShortUrlRequest;
import in.miberel.gandalf.features.supply.referral.models.ShortUrlResponse;
import in.miberel.gandalf.features.supply.referral.referral_status.ReferralStatusViewModel;
import in.miberel.gandalf.features.supply.referral.widgets.ElevatedViewPager;
import in.miberel.gandalf.utils.bus_events.ToggleSlideShowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class OldRiderReferralFragment extends BaseForTabbedFragment implements View.OnClickListener, ReferTab {
    public static final String TAG = RiderReferralFragment.class.getCanonicalName();
    public EditText phoneEditText;
    public ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Starts at 1 because page 0 is already showing when an adapter is set, so the first slideshow
     * tick moves to the second banner.
     */
    public int slideIndex = 1;
    /**
     * Written by submit clicks and by the contact-pick result, which then copies it into the phone
     * field.
     */
    public String enteredPhone;
    public Intent shareIntent;
    public Uri referralImageUri;
    /**
     * Set only by a successful short-link response; prepareShareIntent checks it before building
     * any share intent.
     */
    public String referralLink;
    public ElevatedViewPager bannerPager;
    public ReferBannerPagerAdapter bannerAdapter;
    public RiderDialog progressDialog;
    public RelativeLayout bannerContainer;
    /**
     * A cancelled java.util.Timer cannot be reused, so scheduleSlideShow builds a new one each
     * time it starts the slideshow.
     */
    public Timer slideShowTimer;
    public ConstraintLayout phoneLayout;
    public TextInputLayout mobileInputLayout;
    public ConstraintLayout knowMoreLayout;
    public MaterialButton submitButton;
    /**
     * Kept so onPause can cancel an in-flight banner request before the fragment leaves the
     * screen.
     */
    public Call referralBannersCall;
    public Call shortUrlCall;
    public ReferTab instance;
    /**
     * Created by prepareShareIntent when the link is rejected; the short-link callbacks dismiss it
     * once the request finishes.
     */
    public RiderDialog errorDialog;
    public ReferralStatusViewModel referralStatusViewModel;

    public OldRiderReferralFragment() {
        super(0);
    }

    public static OldRiderReferralFragment newInstance() {
        return new OldRiderReferralFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onStart calls from failing.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Runs on every start, so banners are re-fetched each time the screen returns to the
        // foreground.
        fetchReferralBanners();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (slideShowTimer != null) {
            // Stops the slideshow thread so it doesn't post page changes while the fragment is
            // hidden.
            slideShowTimer.cancel();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (slideShowTimer != null) {
            slideShowTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the banner request; a response after the pause would otherwise restart the
        // slideshow on a paused screen.
        if (referralBannersCall != null) {
            referralBannersCall.cancel();
        }
        if (slideShowTimer != null) {
            slideShowTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown only when the phone field actually takes focus; SHOW_IMPLICIT asks
        // for it without forcing it.
        if (phoneEditText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(phoneEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        referralStatusViewModel = getViewModelProvider().get(ReferralStatusViewModel.class);

        // A launching intent whose PAGE_NAME equals the n.C9 string, ignoring case, opens the
        // multiple-contact screen at once; its result arrives in onActivityResult under request
        // code 807.
        if (getActivity() != null && getActivity().getIntent().hasExtra("PAGE_NAME")) {
            String page = getActivity().getIntent().getStringExtra("PAGE_NAME");
            if (getString(n.C9).equalsIgnoreCase(page)) {
                Intent multiReferralIntent = new Intent(getActivity(), MultipleReferralActivity.class);
                startActivityForResult(multiReferralIntent, 807);
            }
        }
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(h.h2, container, false);

        knowMoreLayout = v.findViewById(g.G5);
        phoneEditText = v.findViewById(g.fn);
        phoneLayout = v.findViewById(g.C5);
        bannerContainer = v.findViewById(g.Dt);
        mobileInputLayout = v.findViewById(g.ut);
        bannerPager = v.findViewById(g.HH);
        bannerPager.setAnimationEnabled(true);
        bannerPager.setFadeEnabled(true);
        bannerPager.setFadeFactor(0.6f);
        bannerPager.setPageMargin(0);

        TabLayout indicator = v.findViewById(g.Ls);
        // Links the dot indicator to the pager; false means the tabs are not rebuilt automatically
        // when the adapter's data changes.
        indicator.setupWithViewPager(bannerPager, false);

        // One placeholder drawable fills the pager until showBanners swaps in the server banner
        // URLs.
        bannerUrls.add("drawable://" + com.microsoft.clarity.Em.f.h);
        bannerAdapter = new ReferBannerPagerAdapter(getContext(), bannerUrls);
        bannerPager.setAdapter(bannerAdapter);


        RiderDialogData data = new RiderDialogData();
        data.setTitle(getString(n.Y));
        data.setMessage(getString(n.T));
        progressDialog = new RiderDialog(getContext(), data);
        // The progress dialog can't be dismissed by the user; resetReferralFormOnUiThread closes
        // it once the referral call finishes.
        progressDialog.setCancelable(false);

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps banners at a 2:1 ratio, e.g. a widthPixels of 1080 gives a pager 540 pixels high.
        bannerPager.getLayoutParams().height = UiHelpers.q(getContext()).widthPixels / 2;
        submitButton = v.findViewById(g.yq);
        AppCompatImageView shareMoreButton = v.findViewById(g.Tq);
        ImageView whatsappButton = v.findViewById(g.gb);
        ImageView messengerButton = v.findViewById(g.db);

        shareMoreButton.setOnClickListener(this::onShareClicked);
        // The share icons may be missing from the layout.
        if (whatsappButton != null) {
            whatsappButton.setOnClickListener(this);
            messengerButton.setOnClickListener(this);
        }
        phoneEditText.setOnClickListener(OldRiderReferralFragment::onPhoneFieldClicked);
        knowMoreLayout.setOnClickListener(this::onKnowMoreClicked);
        // The end icon of the input layout opens the multiple-contact screen rather than filling
        // in a single number.
        mobileInputLayout.setEndIconOnClickListener(this::onContactPickClicked);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strip a leading +91 and keep at most ten digits.
                if (s.length() >= 3 && s.toString().startsWith("+91")) {
                    s.delete(0, 3);
                }
                int length = s.length();
                if (length > 10) {
                    // E.g. "987654321012" is cut to "9876543210"; extra digits past the tenth are
                    // discarded rather than rejected.
                    s.delete(10, s.length());
                }
                // Submit stays enabled only while StringUtils.d accepts the current text.
                getSubmitButton().setEnabled(StringUtils.d(s.toString()));
            }
        });

        submitButton.setOnClickListener(this::onSubmitClicked);

        // Starts the short link and the share image together while the view is being built, so
        // both are usually ready before the rider taps share.
        requestShortUrl();

        return v;
    }

    public final void loadReferralImage() {
        String imageUrl = FirebaseRemoteConfig.getInstance().getString("REFERRAL_IMG");
        // Falls back to a fixed image URL when the remote-config value is empty or not set.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://i.imgur.com/s9Fwgx2.png";
        }

        // submit() loads the bitmap off the main thread without binding it to a view; only the
        // listener uses the result.
        Glide.with(requireContext())
                .asBitmap()
                .load(imageUrl)
                .listener(new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
                        // The download can finish after the fragment is detached; requireContext
                        // would then throw, so the file is saved only while it's added.
                        if (isAdded()) {
                            referralImageUri = com.microsoft.clarity.bo.FileHelpers.j(requireContext(), (Bitmap) resource, "sfx_invite");
                        }
                        // Returning false lets Glide finish its normal handling of the loaded
                        // bitmap.
                        return false;
                    }


                })
                .submit();
    }

    public final void requestShortUrl() {
        // The referrer value is percent-encoded so its inner key=value pairs stay inside one query
        // parameter; the value from RiderPreferences.B().B0() is appended at the end.
        String referralUrl = "https://play.google.com/store/apps/details?id=in.miberel.gandalf&referrer=utm_source%3Dreferral%26utm_medium%3Dreferral%266referralCode%3D"
                + RiderPreferences.B().B0();
        ShortUrlRequest shortUrlRequest = new ShortUrlRequest("referral-links.example", referralUrl);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("authorization", "YOUR_SHORT_IO_API_KEY");
        headers.put("content-type", "application/json");

        this.shortUrlCall = f.a.u().getShortUrlForOldReferralFrag(headers, "https://api.short.io/links", shortUrlRequest);
        ResultBasedAPICallKt.enqueueCall(this.shortUrlCall, new Callback<ShortUrlResponse>() {
            @Override
            public void onResponse(Call<ShortUrlResponse> call, Response<ShortUrlResponse> response) {
                // A response with no body leaves referralLink unset and the error dialog open, so
                // sharing keeps failing until this call succeeds.
                if (response.body() != null) {
                    referralLink = response.body().getShortURL();
                    if (getErrorDialog() != null) {
                        getErrorDialog().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShortUrlResponse> call, Throwable t) {
                // The failure toast is posted to the main looper because this callback is not
                // assumed to run on the UI thread; it shows only when an error dialog exists.
                if (getErrorDialog() != null) {
                    getErrorDialog().dismiss();
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(getContext(), n.b0,
                                    Toast.LENGTH_LONG).show());
                }
            }
        });
        // The image load does not wait for the short-link response; the two finish in any order.
        loadReferralImage();
    }

    private MaterialButton getSubmitButton() {
        return submitButton;
    }

    private void onShareClicked(View view) {
        shareReferral();
    }

    private static void onPhoneFieldClicked(View view) {
        // Records the tap on the phone field; focusing and typing are handled by the view itself.
        com.microsoft.clarity.ri.b.E("CLICK ON REFERRAL MOBILE", true);
    }

    private void onKnowMoreClicked(View view) {
        com.microsoft.clarity.ri.b.E("REFER_EARN_KNOW_MORE", false);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String url = remoteConfig.getString("KNOW_ABOUT_REFERRAL_LINK");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // startsWith("http") also matches "https", so only links without an http prefix,
            // including an empty remote-config value, get the invalid-link toast.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                Toast.makeText(requireContext(), "This is not a valid link", Toast.LENGTH_LONG).show();
            } else {
                // resolveActivity returns null when no installed app handles ACTION_VIEW for the
                // URL, which avoids an ActivityNotFoundException.
                if (browserIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    requireContext().startActivity(browserIntent);
                } else {
                    Toast.makeText(requireContext(), "You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Any failure while opening the link is reported to Crashlytics instead of crashing
            // the screen.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onContactPickClicked(View view) {
        com.microsoft.clarity.ri.b.E("CHOOSE MULTIPLE CONTACTS", true);
        Intent multiReferralIntent = new Intent(getActivity(), MultipleReferralActivity.class);
        // Request code 807 matches the branch in onActivityResult that shows the referral summary
        // returned by that screen.
        startActivityForResult(multiReferralIntent, 807);
    }

    private void onSubmitClicked(View view) {
        // Re-checks the text even though the submit button is already gated by the watcher, since
        // the field can change between enable and click.
        enteredPhone = phoneEditText.getText().toString();
        if (!StringUtils.d(enteredPhone)) {
            CommonUtils.u(getActivity(), StringUtils.c(n.s0), Toast.LENGTH_LONG);
            phoneEditText.setError(getString(n.I6));
        } else {
            phoneEditText.setError(null);
            UiHelpers.w(getActivity());
            // The number is passed on as typed, after the watcher's "+91" stripping and
            // ten-character limit.
            submitReferral(enteredPhone);
        }
    }

    public void scheduleSlideShow(int delay) {
        if (slideShowTimer != null) {
            slideShowTimer.cancel();
        }
        // Without a view there is no pager to move, so no new timer is created after the old one
        // is cancelled.
        if (getView() == null) {
            return;
        }
        slideShowTimer = new Timer();
        // The first tick runs at once and later ticks every delay seconds, e.g. 5 gives one tick
        // every 5000 ms on the timer's own thread.
        slideShowTimer.scheduleAtFixedRate(new SlideShowTask(), 0, delay * 1000L);
    }

    public final void fetchReferralBanners() {
        // The request argument comes from UiHelpers.u on the current activity; the call is stored
        // so onPause can cancel it.
        referralBannersCall = f.a.v().getReferralBanners(UiHelpers.u(requireActivity()));
        ResultBasedAPICallKt.enqueueCall(referralBannersCall, new Callback<ArrayList<BannerData>>() {
            @Override
            public void onResponse(Call<ArrayList<BannerData>> call, Response<ArrayList<BannerData>> response) {
                // A reply after the fragment detaches, or a non-2xx reply, leaves the placeholder
                // banner in place.
                if (isAdded() && response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<BannerData> respBody = response.body();
                        showBanners(respBody);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BannerData>> call, Throwable t) {

            }
        });
    }

    public final void showReferralResult(CreateReferralData data, int referralCount) {
        // A non-empty successful-referrals list opens the result fragment; a null or empty list
        // shows the failure dialog with the same data.
        ArrayList<ReferralStatusMessage> messages = data.getReferralSummaryData().getSuccessfulReferrals();
        if (messages != null) {
            if (messages.size() > 0) {
                // Replacing fragments needs an attached activity, so a late result is dropped
                // here, while the failure branch calls requireBaseActivity without this check.
                if (isAdded()) {
                    BaseFragment.replaceFragment(requireActivity(), ReferralResultFragment.newInstance(data));
                }
            } else {
                ReferralFailedDialog.d(requireBaseActivity(), data);
            }
        } else {
            ReferralFailedDialog.d(requireBaseActivity(), data);
        }
    }

    public final void resumeSlideShow() {
        // Both entry points use a 5-second interval; they differ only in who calls them, bus
        // events or banner loading.
        scheduleSlideShow(5);
    }

    public final void startSlideShow() {
        scheduleSlideShow(5);
    }

    /**
     * Returns false and shows errorDialog when StringUtils.i rejects referralLink; callers send nothing in
     * that case. The image is attached only when isImageShare is true and the image URI is ready.
     * Otherwise the share is text only.
     */
    public final boolean prepareShareIntent(boolean isImageShare) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (StringUtils.i(referralLink)) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(n.Mf));
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    remoteConfig.getString("REFERRAL_TEXT") + ": " + referralLink);
            if (referralImageUri != null && isImageShare) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, referralImageUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            return true;
        } else {
            RiderDialogData data = new RiderDialogData();
            data.setTitle(getString(n.Pf));
            data.setMessage(getString(n.Of));
            errorDialog = new RiderDialog(getContext(), data);
            BaseActivity.showDialog(errorDialog, getClass().getCanonicalName());
            return false;
        }
    }

    public final void shareViaWhatsapp() {
        if (prepareShareIntent(true)) {
            // Setting the package sends the intent straight to one app; if it isn't installed,
            // startActivity throws ActivityNotFoundException, which the catch turns into a toast.
            shareIntent.setPackage("com.whatsapp");
            try {
                requireActivity().startActivity(shareIntent);
                // The share event is logged only after startActivity returns without throwing.
                com.microsoft.clarity.ri.b.E("REFERRAL_WHATSAPP_SHARE", true);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(requireContext(), "Whatsapp not installed", Toast.LENGTH_SHORT).show();
            }

        }

    }

    public final void shareViaMessenger() {
        if (prepareShareIntent(false)) {
            // Messenger shares pass false, so they carry text and the link but no image.
            shareIntent.setPackage("com.facebook.orca");
            try {
                requireActivity().startActivity(shareIntent);
                com.microsoft.clarity.ri.b.E("REFERRAL_FB_MSNGR_SHARE", true);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(requireContext(), "Facebook Messenger not installed", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public final void shareReferral() {
        if (prepareShareIntent(false)) {
            // The chooser lets the rider pick any app that accepts the text/plain share.
            startActivity(Intent.createChooser(shareIntent, getString(n.Nf)));
            com.microsoft.clarity.ri.b.E("Referral More Share", true);
        }
    }

    public final void submitReferral(final String enteredPhone) {
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The analytics parameter reads the field directly, while the request body uses the
        // enteredPhone argument.
        params.put("phone", phoneEditText.getText().toString());

        analytics.Analytics.logEvent("REFERRAL SUBMIT", params, true);
        ArrayList<String> rider_phn = new ArrayList<>();
        rider_phn.add(enteredPhone);
        // One number becomes {"riderPhoneNumbers":["9876543210"]}, the same array shape the
        // multiple-contact flow uses.
        JSONObject params_data = buildReferralPayload(rider_phn);
        String requestString = params_data.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestString);

        Call<CreateReferralData> call = f.a.v().sendReferralDetailsToServer(requestBody);
        ResultBasedAPICallKt.enqueueCall(call, new Callback<CreateReferralData>() {
            @Override
            public void onResponse(Call<CreateReferralData> call, Response<CreateReferralData> response) {
                // A non-successful reply, or one that arrives after the fragment detached, is
                // routed to onFailure so both error cases share one path.
                if (response != null) {
                    if (response.isSuccessful() && getActivity() != null && isAdded()) {
                        resetReferralFormOnUiThread();
                        // The form is cleared before the result is shown; a successful reply with
                        // no body resets the form and shows nothing more.
                        if (response.body() != null)
                            forwardReferralResult(response.body(), 1);
                    } else {
                        onFailure(null, new Throwable("Referral Details Api is not working"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateReferralData> call, Throwable t) {
                t.printStackTrace();
                // The progress dialog is dismissed only while the fragment is attached; a detached
                // fragment skips the reset and the toast.
                if (getActivity() != null && isAdded()) {
                    resetReferralFormOnUiThread();
                    CommonUtils.u(getActivity(), StringUtils.c(n.Tf), Toast.LENGTH_LONG);
                }

            }
        });

    }

    public final void resetReferralFormOnUiThread() {
        if (getActivity() != null) {
            progressDialog.dismiss();
            phoneEditText.setError(null);
            phoneEditText.setText("");
            phoneEditText.clearFocus();
            // Submit is disabled because the field is now empty; the text watcher enables it again
            // when new input passes StringUtils.d.
            submitButton.setEnabled(false);
        }
    }

    private void forwardReferralResult(CreateReferralData referralData, int referralCount) {
        showReferralResult(referralData, referralCount);
    }

    public static JSONObject buildReferralPayload(ArrayList<String> numbers) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray numbersArray = new JSONArray();
            // Numbers are copied in list order; an empty list yields an empty array under the key.
            for (String number : numbers) {
                numbersArray.put(number);
            }
            jsonObject.put("riderPhoneNumbers", numbersArray);
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return jsonObject;
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; this method then handles only the two share icons,
        // and other views use their own listeners.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == g.gb) {
            shareViaWhatsapp();
        } else if (viewId == g.db) {
            shareViaMessenger();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1091) {
            // Check whether request is successful or not.
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                // The contact URI is queried with all columns; only the first row is read.
                Cursor phoneCursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (phoneCursor != null) {
                    phoneCursor.moveToFirst();
                    String hasPhone = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    if (hasPhone.equals("1")) {
                        String rawPhone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Dashes, brackets and spaces are stripped before the length checks.
                        String phoneNo = rawPhone.replaceAll("[-() ]", "");
                        // E.g. "0 98765-43210" becomes "09876543210", 11 characters starting with
                        // 0, so "9876543210" is kept; "+91 98765 43210" becomes 13 characters and
                        // also yields "9876543210".
                        if (phoneNo.substring(0, 1).equalsIgnoreCase("0") && phoneNo.length() == 11) {
                            enteredPhone = phoneNo.substring(1, 11);
                        } else if (phoneNo.substring(0, 3).equalsIgnoreCase("+91") && phoneNo.length() == 13) {
                            enteredPhone = phoneNo.substring(3, 13);
                        } else if (phoneNo.length() == 10) {
                            // Other lengths leave enteredPhone as it was, and that earlier value
                            // is what gets written into the field.
                            enteredPhone = phoneNo;
                        }
                        phoneEditText.setText(enteredPhone);
                    } else {
                        Toast.makeText(getActivity(), n.Qf, Toast.LENGTH_LONG).show();
                    }
                    phoneCursor.close();
                }
            }
        } else if (requestCode == 807 && resultCode == Activity.RESULT_OK) {
            com.microsoft.clarity.ri.b.E("SUBMIT MULTIPLE CONTACTS", true);
            // The serialized summary comes under "Referral" and the count under "number", which
            // defaults to 1 when absent.
            if (data.getExtras() != null) {
                showReferralResult((CreateReferralData) data.getExtras().getSerializable("Referral"), data.getExtras().getInt("number", 1));
            }
        }
    }

    public void showBanners(ArrayList<BannerData> bannerData) {
        // A null or empty list keeps the placeholder banner and the container's current
        // visibility.
        if (bannerData != null && bannerData.size() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            // Clearing first drops the placeholder, so the pager shows only server banners, in
            // response order.
            bannerUrls.clear();

            for (BannerData bannerItem : bannerData) {
                bannerUrls.add(bannerItem.getBannerImageUrl());
            }

            bannerAdapter = new ReferBannerPagerAdapter(getContext(), bannerUrls);
            bannerPager.setAdapter(bannerAdapter);
            // The 3-second delay runs on the looper of the thread calling showBanners, before the
            // first slide change.
            new Handler().postDelayed(this::startSlideShow, 3000);
        }
    }

    public ElevatedViewPager getBannerPager() {
        return bannerPager;
    }

    private RiderDialog getErrorDialog() {
        return errorDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(ToggleSlideShowEvent event) {
        // A start event resumes after 3 seconds; a stop event cancels the timer at once, leaving
        // slideIndex where it was.
        if (event.isStartSlideShow()) {
            new Handler().postDelayed(this::resumeSlideShow, 3000);
        } else if (slideShowTimer != null) {
            slideShowTimer.cancel();
        }
    }

    public class SlideShowTask extends TimerTask {

        public final void advanceSlide() {
            // With 3 banners the ticks show pages 1 and 2, then one tick only resets the index to
            // 0, then pages 0, 1 and 2 follow, so the last page stays up for two intervals.
            if (slideIndex >= bannerUrls.size()) {
                slideIndex = 0;
            } else {
                // Post-increment shows the current index and moves the counter to the next page
                // for the following tick.
                getBannerPager().setCurrentItem(slideIndex++);
            }

        }

        @Override
        public void run() {
            // run() executes on the timer thread; page changes are posted to the current
            // activity's UI thread because the pager may only be touched there, and the tick is
            // skipped when there's no context or current activity.
            if (getContext() != null) {
                if (((RiderApplication) (getContext().getApplicationContext())).getCurrentActivity() != null) {
                    ((RiderApplication) (getContext().getApplicationContext())).getCurrentActivity().runOnUiThread(this::advanceSlide);
                }
            }
        }
    }
}
