/*
 * Shows one broadcast notification passed in the launch intent, choosing a layout by the payload's
 * media type: text, zoomable image, audio, video or web page. onCreate reads the intent extras
 * into fields, sets up the toolbar and header image, fills the shared title and description area,
 * then branches on the media type. For audio and video it reuses a stored file when it still
 * exists, or else enqueues a download whose WorkInfo LiveData calls onDownloadFinished, which
 * passes the output path to the UI-thread playback wrappers. The action button and back navigation
 * both call trackViewTime before leaving, and the audio player, once created, is paused, stopped
 * and released by the lifecycle callbacks.
 */
package in.miberel.gandalf.utils.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.f;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Jn.e;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.Vn.BroadcastVideoPlayer;
import com.microsoft.clarity.Zn.DateTimeUtils;
import com.microsoft.clarity.ko.Hilt_BroadcastNotificationActivity;
import analytics.Analytics;

import in.miberel.gandalf.MainActivity;
import in.miberel.gandalf.database.tables.ServerNotificationData;
import in.miberel.gandalf.features.common.full_screen_image.FullScreenViewActivity;
import in.miberel.gandalf.utils.media_player.AudioPlayer;
import in.miberel.gandalf.utils.widgets.CustomVideoView;
import in.miberel.gandalf.utils.widgets.image.TouchImageView;
import in.miberel.gandalf.workmanager.api.MediaDownloadWorker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class BroadcastNotificationActivity extends Hilt_BroadcastNotificationActivity {


    /**
     * Read from the "NOTIFICATION_DATA" extra in onCreate; almost every method dereferences it
     * without a null check, so the launching intent must carry it.
     */
    public ServerNotificationData notificationData;
    /**
     * Sent as "notif_id" in the click event at the end of onCreate.
     */
    public int notifId;
    /**
     * Taken from the "notifFromMainActivity" extra, default false. When true, back uses default
     * handling without view-time tracking, the up arrow is not enabled, and the action button is
     * always shown.
     */
    public boolean fromMainActivity;
    /**
     * Null until playAudio looks it up, so onPause, onStop and onDestroy do nothing for non-audio
     * notifications.
     */
    public AudioPlayer audioPlayer;
    public String clickedFrom;
    /**
     * Epoch millis set at the end of onCreate; trackViewTime reports (now - viewStartTime) / 1000,
     * so 12,500 ms later sends "12".
     */
    public long viewStartTime;
    /**
     * Assigned only in showVideoNotification; trackViewTime reads its tag as a long play time and
     * then clears it.
     */
    public CustomVideoView videoView;
    public ProgressBar progressBar;
    public AppCompatImageView imageView;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public MaterialButton actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView; they do not depend on the layout.
        notificationData = (ServerNotificationData) getIntent().getSerializableExtra("NOTIFICATION_DATA");
        fromMainActivity = getIntent().getBooleanExtra("notifFromMainActivity", false);
        clickedFrom = getIntent().getStringExtra("notifClickedFrom");
        setContentView(com.microsoft.clarity.Em.h.x);

        Toolbar toolbar = findViewById(g.hu);
        toolbar.setTitle(StringUtils.c(n.A9));
        progressBar = findViewById(g.Xl);
        actionButton = findViewById(g.jq);
        scrollView = findViewById(g.cj);
        imageView = findViewById(g.ej);
        contentLayout = findViewById(g.bj);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(e.c);

        if (notifId == -1) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Invalid notif ID"));
            finish();
        }

        // Up navigation is set up only for launches from outside MainActivity;
        // onOptionsItemSelected routes home to onBackPressed under the same condition.
        if (getSupportActionBar() != null) {
            if (!fromMainActivity) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(e.c);
            }

            // The header from the data replaces the toolbar title set above; when the
            // StringUtils.i check on it fails, string n.eb is used instead.
            if (notificationData.getNotificationHeader() != null) {
                String header = notificationData.getNotificationHeader();
                if (!StringUtils.i(header)) {
                    header = getString(n.eb);
                }
                getSupportActionBar().setTitle(header);
                getSupportActionBar().setHomeAsUpIndicator(e.c);
            }
        }

        // The payload's image URL takes priority over the thumbnail URL; if neither passes the
        // check, drawable f.Q2 is shown and nothing is loaded.
        String placeHolderImageUrl = null;
        if (notificationData.getPayload() != null && StringUtils.i(notificationData.getPayload().getNotificationImageUrl())) {
            placeHolderImageUrl = notificationData.getPayload().getNotificationImageUrl();
        } else if (StringUtils.i(notificationData.getThumbnailUrl())) {
            placeHolderImageUrl = notificationData.getThumbnailUrl();
        }

        if (StringUtils.i(placeHolderImageUrl)) {
            loadImage(placeHolderImageUrl);
        } else {
            imageView.setImageResource(f.Q2);
        }
        // Title, description and timestamp are filled for every media type, before the branch
        // below adds the type-specific view.
        showTextNotificationOnUi();

        // media types: 0 text, 1 image, 2 video, 3 audio, 4 web page
        if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() == 0) {
            // The text body goes into its own view, on top of the title and description already
            // shown.
            TextView textNotification = findViewById(g.Yi);
            if (notificationData.getPayload() != null && notificationData.getPayload().getPayloadMessage() != null) {
                textNotification.setText(notificationData.getPayload().getPayloadMessage().getTextTypeObj().getTextValue());
            }
        } else if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() == 1) {
            // With a media URL the zoomable view replaces the header image and content; without
            // one a toast is shown and the screen closes.
            if (notificationData.getPayload().getPayloadMessage().getNotificationMediaUrl() != null) {
                loadTouchImage(notificationData.getPayload().getPayloadMessage().getNotificationMediaUrl());
            } else {
                CommonUtils.u(this, StringUtils.c(n.b6), Toast.LENGTH_SHORT);
                finish();
            }
        }else if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() == 3) {
            // The spinner stays up until playAudio hides it, right away for a stored file or after
            // the download succeeds.
            progressBar.setVisibility(View.VISIBLE);
            // A stored path is reused only if the file still exists on disk; otherwise the media
            // URL is downloaded again and playback starts from onDownloadFinished.
            if (StringUtils.i(notificationData.getNotificationMediaPath()) && new File(notificationData.getNotificationMediaPath()).exists()) {
                playAudioOnUi(notificationData.getNotificationMediaPath());
            } else {
                downloadMedia(notificationData.getPayload().getPayloadMessage().getNotificationMediaType());
            }
        } else if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() == 2) {
            // Video switches the window to full screen: background, fullscreen flag, hidden action
            // bar, hidden g.ju view and hidden navigation bar, all before playback or download
            // starts.
            getWindow().setBackgroundDrawableResource(d.e);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            findViewById(g.ju).setVisibility(View.GONE);
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            progressBar.setVisibility(View.VISIBLE);

            if (StringUtils.i(notificationData.getNotificationMediaPath()) && new File(notificationData.getNotificationMediaPath()).exists()) {
                showVideoNotificationOnUi(notificationData.getNotificationMediaPath());
            } else {
                // The header image is hidden during the download; for a stored file
                // showVideoNotification hides it instead.
                imageView.setVisibility(View.GONE);
                downloadMedia(notificationData.getPayload().getPayloadMessage().getNotificationMediaType());
            }
        } else if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() == 4) {
            // Web content loads straight from the media URL with no download; the spinner then
            // follows the WebChromeClient progress.
            progressBar.setVisibility(View.VISIBLE);
            showWebNotification();
        }

        if (StringUtils.i(notificationData.getNotificationIntent())) {
            // Only the text before the first "|" goes into the label: for an intent "offers|abc"
            // the string n.Wa is formatted with "offers". openNotificationIntent still uses the
            // full string.
            actionButton.setText(String.format(getString(n.Wa), notificationData.getNotificationIntent().split("\\|")[0]));
        } else {
            actionButton.setText(getString(n.G));
        }
        actionButton.setOnClickListener(view -> handleActionClick(view));

        // Timing starts after all setup has been queued, so download and page-load time count
        // toward the reported view time.
        viewStartTime = System.currentTimeMillis();
        HashMap<String, Object> props = new HashMap<>();
        props.put("notif_id", notifId);
        props.put("clicked_from", clickedFrom);
        Analytics.trackEvent("Notification click", props);
    }

    /**
     * View time must be recorded first, because openNotificationIntent finishes the activity
     * whether or not an intent is set.
     */
    private void handleActionClick(View view) {
        trackViewTime();
        openNotificationIntent();
    }

    /**
     * Picks the toast text for a failed download: n.H0 for audio (type 3), n.bl for every other
     * type, video included.
     */
    public final String getActionLabel(int type) {
        int labelRes = n.bl;
        if (type == 3) {
            labelRes = n.H0;
        }
        return StringUtils.c(labelRes);
    }

    /**
     * Walks the chain down to the media URL, returning false at the first null. When it is false,
     * downloadMedia enqueues nothing and the spinner keeps showing.
     */
    public final boolean hasNotificationMedia(ServerNotificationData notificationData) {
        return notificationData != null && notificationData.getPayload()
                != null && notificationData.getPayload().getPayloadMessage() != null
                && notificationData.getPayload().getPayloadMessage().getNotificationMediaUrl() != null;
    }

    /**
     * Called by the LiveData observer on every WorkInfo change, but only finished states act. On
     * success the worker's "path" output goes to playAudioOnUi for type 3 or
     * showVideoNotificationOnUi for type 2, and other types are ignored. Failed or cancelled work
     * shows getActionLabel's text and closes the screen.
     */
    public final void onDownloadFinished(int type, WorkInfo workInfo) {
        if (workInfo != null && workInfo.getState().isFinished()) {
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                String path = workInfo.getOutputData().getString("path");
                if (type == 3) {
                    playAudioOnUi(path);
                } else if (type == 2) {
                    showVideoNotificationOnUi(path);
                }
            } else {
                CommonUtils.u(this, getActionLabel(type), Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Inside MainActivity, back uses default handling and no view time is sent.
        if (fromMainActivity) {
            super.onBackPressed();
        } else {
            trackViewTime();
            // When this activity is alone in its task, MainActivity and then the notification
            // center are started (the center on top) before finishing, so back leads into the app
            // instead of out of it.
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
                startActivity(new Intent(this, NotificationCenterActivity.class));
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; onStop stops progress updates and onDestroy releases the player.
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
        }
    }

    /**
     * The intent string is appended to the prefix from n.x6 to form an ACTION_VIEW URI, which is
     * opened and logged. The activity finishes in every case, including when no intent is set.
     */
    public void openNotificationIntent() {
        if (StringUtils.i(notificationData.getNotificationIntent())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(n.x6) + notificationData.getNotificationIntent()));
            startActivity(intent);
            HashMap<String, Object> props = new HashMap<>();
            props.put("notification_intent", notificationData.getNotificationIntent());
            Analytics.trackEvent("CLICK ON TRANSACTIONAL NOTIFICATION", props);
        }
        finish();
    }

    public final void trackViewTime() {
        // Video with a player sends the tagged play time only when it is positive, then clears the
        // tag so a repeat call sends nothing. Every other type except audio sends seconds since
        // viewStartTime. That includes a video still downloading, whose videoView is still null.
        if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() == 2 && videoView != null) {
            videoView.pause();
            // The tag is unboxed as a long; zero or a null tag sends no event.
            if (videoView.getTag() != null && (long) videoView.getTag() > 0) {
                HashMap<String, Object> videoPlayTimeProperties = new HashMap<>();
                videoPlayTimeProperties.put("notification_id", notificationData.getCampaignId());
                videoPlayTimeProperties.put("video_path", notificationData.getPayload().getPayloadMessage().getNotificationMediaUrl());
                videoPlayTimeProperties.put("play_time", videoView.getTag().toString());
                Analytics.trackEvent("notification media playtime", videoPlayTimeProperties);
            }
            videoView.setTag(null);
        } else if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() != 3) {
            HashMap<String, Object> videoPlayTimeProperties = new HashMap<>();
            videoPlayTimeProperties.put("notification_id", notificationData.getCampaignId());
            videoPlayTimeProperties.put("notification_type", String.valueOf(notificationData.getPayload().getPayloadMessage().getNotificationMediaType()));
            // Integer division truncates, so 59,999 ms reports "59".
            videoPlayTimeProperties.put("view_time", String.valueOf((System.currentTimeMillis() - viewStartTime) / 1000));
            Analytics.trackEvent("notification content viewtime", videoPlayTimeProperties);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (audioPlayer != null) {
            audioPlayer.stopProgressUpdates();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Analytics.setCurrentScreen("Broadcast Notification Shown", getClass());
    }

    /**
     * The player is released with the campaign id, the same id given to setCompletionListener in
     * playAudio.
     */
    @Override
    public void onDestroy() {
        if (audioPlayer != null) {
            audioPlayer.releasePlayer(notificationData.getCampaignId());
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is forwarded only outside MainActivity; every item, home included, still goes to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!fromMainActivity) {
                    onBackPressed();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the UI thread via playAudioOnUi. If setSource throws, the error toast and the
     * Crashlytics report happen, but the player view is still made visible.
     */
    public final void playAudio(String path) {
        progressBar.setVisibility(View.GONE);
        audioPlayer = findViewById(g.Xi);
        try {
            audioPlayer.setSource(this, path);
            audioPlayer.setCompletionListener(notificationData.getCampaignId());
        } catch (IOException e) {
            Toast.makeText(this, n.I0, Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        audioPlayer.setVisibility(View.VISIBLE);
        // Same rule as the text, video and web paths: the button shows inside MainActivity or when
        // an intent is set.
        if (fromMainActivity || StringUtils.i(notificationData.getNotificationIntent())) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    public final void playAudioOnUi(String path) {
        // runOnUiThread runs at once when already on the main thread, as when called from
        // onCreate, and posts otherwise.
        runOnUiThread(() -> playAudio(path));
    }

    /**
     * Hides the header image and content layout, then waits for the next layout pass so Glide can
     * size the request to the measured view. The listener removes itself after its first call.
     */
    public final void loadTouchImage(String mediaUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TouchImageView touchImageView = findViewById(g.dj);
                touchImageView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                touchImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // If the view is no longer visible by then, nothing loads, but the
                                // listener is still removed.
                                if (touchImageView.getVisibility() == View.VISIBLE) {
                                    CircularProgressDrawable cpg = new CircularProgressDrawable(getApplicationContext());
                                    cpg.setStrokeWidth(5);
                                    cpg.setCenterRadius(30);
                                    cpg.start();
                                    Glide.with(getApplicationContext())
                                            .load(mediaUrl)
                                            .error(f.h)
                                            .placeholder(cpg)
                                            .override(touchImageView
                                                    .getWidth(),
                                                    touchImageView
                                                            .getHeight())
                                            .centerCrop()
                                            .into(touchImageView);
                                }
                                touchImageView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        });
            }
        });
    }

    /**
     * The header image is made visible and its height set to half the widthPixels value
     * UiHelpers.q returns; a value of 1080 gives 540. Loading waits for layout so the request uses
     * the real size.
     */
    public final void loadImage(String mediaUrl) {
        runOnUiThread(new Runnable() {

            private void openFullScreenImage(String mediaUrl, View v) {
                ArrayList<String> filepaths = new ArrayList<>();
                filepaths.add(mediaUrl);
                Intent intent = new Intent(BroadcastNotificationActivity.this, FullScreenViewActivity.class);
                intent.putStringArrayListExtra("filepaths", filepaths);
                startActivity(intent);
            }

            @Override
            public void run() {
                imageView.setVisibility(View.VISIBLE);
                imageView.getLayoutParams().height = UiHelpers.q(BroadcastNotificationActivity.this).widthPixels / 2;
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Loads only when the view is visible and has a nonzero width or
                                // height; otherwise the listener is removed and the image stays
                                // unloaded.
                                if (imageView.getVisibility() == View.VISIBLE &&
                                        (imageView.getWidth() > 0 || imageView.getHeight() > 0)) {
                                    CircularProgressDrawable cpg = new CircularProgressDrawable(getApplicationContext());
                                    cpg.setStrokeWidth(5);
                                    cpg.setCenterRadius(30);
                                    cpg.start();
                                    // The later placeholder(cpg) replaces placeholder(f.h), so the
                                    // spinner shows while loading and f.h appears only on error.
                                    Glide.with(getApplicationContext())
                                            .load(mediaUrl)
                                            .placeholder(f.h)
                                            .error(f.h)
                                            .placeholder(cpg)
                                            .override(imageView
                                                    .getWidth(),
                                                    imageView
                                                            .getHeight())
                                            .centerCrop()
                                            .into(imageView);
                                }
                                imageView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        });

                // the full-screen viewer is not offered for image notifications
                if (notificationData.getPayload().getPayloadMessage().getNotificationMediaType() != 1) {
                    // A tap opens FullScreenViewActivity with a one-item "filepaths" list holding
                    // the URL.
                    imageView.setOnClickListener(view -> {
                        openFullScreenImage(mediaUrl, view);
                    });
                }
            }
        });
    }

    /**
     * Fills the shared header area. If the title check fails, the title keeps its layout text,
     * while the description and timestamp are hidden.
     */
    public final void showTextNotification() {
        RelativeLayout container = findViewById(g.jt);
        container.setVisibility(View.VISIBLE);

        TextView title = findViewById(g.nt);
        TextView description = findViewById(g.gt);
        TextView timestampView = findViewById(g.mt);
        if (StringUtils.i(notificationData.getNotificationTitle())) {
            title.setText(notificationData.getNotificationTitle());
        }
        if (StringUtils.i(notificationData.getNotificationDescription())) {
            description.setVisibility(View.VISIBLE);
            description.setText(notificationData.getNotificationDescription());
        } else {
            description.setVisibility(View.GONE);
        }
        //show timestamp
        if (StringUtils.i(notificationData.getNotificationTimestamp())) {
            timestampView.setVisibility(View.VISIBLE);
            // The stored timestamp and the "yyyy-MM-dd HH:mm:ss" pattern go to DateTimeUtils.b;
            // its long result is compared with System.currentTimeMillis below.
            long timeInMillis = DateTimeUtils.b(
                    notificationData.getNotificationTimestamp(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss",
                    true);

            // A gap of more than 60,000 ms either way gives relative text, so 300,000 ms earlier
            // reads "5 minutes ago"; anything closer shows n.db.
            if (Math.abs(System.currentTimeMillis() - timeInMillis) > 60 * 1000) {
                CharSequence humanTime = DateUtils.getRelativeTimeSpanString(timeInMillis);
                timestampView.setText(humanTime);
            } else {
                timestampView.setText(getString(n.db));
            }
        } else {
            timestampView.setVisibility(View.GONE);
        }

        // The button follows the same rule as in playAudio, showVideoNotification and
        // showWebNotification.
        if (fromMainActivity || StringUtils.i(notificationData.getNotificationIntent())) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        HashMap<String, Object> props = new HashMap<>();
        // The campaign id is sent as a string here, unlike the web event, which sends it
        // unconverted.
        props.put("notification_id", String.valueOf(notificationData.getCampaignId()));
        Analytics.trackEvent("Text Notif Shown", props);
    }

    /**
     * Runs on the UI thread via showVideoNotificationOnUi. It swaps the scroll content for the
     * video view and passes the view, action button, path, campaign id and intent to
     * BroadcastVideoPlayer.k. Button visibility is set again after that call.
     */
    public final void showVideoNotification(String path) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        videoView = findViewById(g.RG);
        videoView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        BroadcastVideoPlayer.k(this,
                videoView,
                actionButton,
                fromMainActivity,
                path,
                notificationData.getCampaignId(),
                notificationData.getNotificationIntent());

        if (fromMainActivity || StringUtils.i(notificationData.getNotificationIntent())) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    public final void showVideoNotificationOnUi(String path) {
        runOnUiThread(() -> showVideoNotification(path));
    }

    public final void showTextNotificationOnUi() {
        runOnUiThread(this::showTextNotification);
    }

    public final void showWebNotification() {
        // Zero height with weight 3 makes the scroll view share the parent LinearLayout's height
        // by weight instead of wrapping its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.0f);
        scrollView.setLayoutParams(layoutParams);
        WebView webView;
        webView = findViewById(g.Zi);
        imageView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // the URL to another app. The overrides only call super.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the spinner hides and the button follows the usual rule; any lower value,
                // such as on a new page load, shows the spinner and hides the button again.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (fromMainActivity || StringUtils.i(notificationData.getNotificationIntent())) {
                        actionButton.setVisibility(View.VISIBLE);
                    } else {
                        actionButton.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                }
            }
        });

        // JavaScript is enabled before loadUrl, so scripts on the first page run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(notificationData.getPayload().getPayloadMessage().getNotificationMediaUrl());
        HashMap<String, Object> props = new HashMap<>();
        props.put("notification_id", notificationData.getCampaignId());
        Analytics.trackEvent("Web Notif Shown", props);
    }

    /**
     * Enqueues work for the payload's media URL and observes its WorkInfo with this activity as
     * lifecycle owner, so updates stop once it is destroyed. The type is captured for
     * onDownloadFinished to pick audio or video.
     */
    public final void downloadMedia(int type) {
        if (hasNotificationMedia(notificationData)) {
            MediaDownloadWorker.Companion.DownloadWork workerData = new MediaDownloadWorker.Companion.DownloadWork.Builder(notificationData.getPayload().getPayloadMessage().getNotificationMediaUrl())
                    .build();
            UUID workId = MediaDownloadWorker.Companion.enqueue(workerData);
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(workId)
                    .observe(this, (workInfo -> onDownloadFinished(type, workInfo)));
        }
    }
}
