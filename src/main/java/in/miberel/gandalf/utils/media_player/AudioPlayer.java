/*
 * Compound view that inflates an audio control with play status, elapsed and total time labels and
 * a progress bar, and drives a MediaPlayer for one audio path. setSource stores the context and
 * path, then initPlayer builds the views and the player. After that, clicks on the controls layout
 * toggle startPlayback and pausePlayback and start a once-per-second UI refresh. Playback time is
 * summed from playStartMillis into playedSeconds, and stopWithNotification or releasePlayer
 * reports it to Analytics along with a notification id.
 */
package in.miberel.gandalf.utils.media_player;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.microsoft.clarity.Em.f;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import analytics.Analytics;

import in.miberel.gandalf.utils.extensions.ExtensionsKt;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AudioPlayer extends RelativeLayout {

    /**
     * Bound to the looper of the constructing thread; it reposts progressRunnable every second.
     */
    public final Handler handler = new Handler();
    public LayoutInflater inflater;
    public Runnable progressRunnable;
    public Context context;
    public String audioPath;
    public AppCompatImageView playIcon;
    public TextView currentTimeText;
    public TextView durationText;
    public TextView statusText;
    public SeekBar seekBar;
    public LinearLayout controlsLayout;
    public MediaPlayer mediaPlayer;
    /**
     * Static, so it is shared by every AudioPlayer. Once any instance sets it to 1, later first
     * plays skip re-setting the seek bar max.
     */
    public static int seekBarInitialized = 0;
    public double currentPosition = 0.0;
    public double duration = 0.0;
    /**
     * Whole seconds played so far. playStartMillis is the wall-clock start of the current run, and
     * 0 means no run is being timed.
     */
    public long playedSeconds;
    public long playStartMillis;


    public AudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Requires context and audioPath to be set first, as setSource does. If MediaPlayer.create
     * returns null, it sets the status text and throws, leaving mediaPlayer null.
     */
    public final void initPlayer() throws IOException {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(h.Q, this, false);
        addView(view);

        controlsLayout = findViewById(g.m0);
        currentTimeText = findViewById(g.zt);
        durationText = findViewById(g.wu);
        statusText = findViewById(g.n0);
        playIcon = findViewById(g.o0);
        seekBar = findViewById(g.iq);

        mediaPlayer = MediaPlayer.create(context, Uri.parse(audioPath));

        if (mediaPlayer == null) {
            statusText.setText(n.p8);
            throw new IOException("MediaPlayer couldn't be initialized");
        }

        duration = mediaPlayer.getDuration();
        currentPosition = mediaPlayer.getCurrentPosition();
        // The seek bar only displays progress; user dragging is swallowed
        seekBar.setOnTouchListener((v, event) -> true);
        // The two arguments are whole minutes and leftover seconds. For example, 125000 ms gives
        // toMinutes 2 and toSeconds 125, minus 120, so the arguments are (2, 5).
        durationText.setText(
                String.format(getContext().getString(n.t8),
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));

        currentTimeText.setText(
                String.format(getContext().getString(n.t8), TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
        );

        // The max is counted in whole seconds (125000 ms gives 125) to match the per-second
        // progress values set later.
        seekBar.setMax(mediaPlayer.getDuration() / 1000);

        controlsLayout.setOnClickListener(this::onPlayPauseClick);

    }

    /**
     * Resets the play-time counters so later reports count only this source.
     */
    public void  setSource(Context context, String audioPath) throws IOException {
        this.context = context;
        this.audioPath = audioPath;
        this.playedSeconds=0;
        this.playStartMillis=0;
        initPlayer();
    }

    public final void startProgressUpdates() {
        if (context != null) {
            // The stored context must unwrap to an Activity, otherwise the cast fails.
            Activity activity = (Activity)ExtensionsKt.unwrapContext(context);
            // runOnUiThread runs the first tick at once when already on the UI thread and posts it
            // otherwise. Each tick then reschedules itself through handler one second later, until
            // mediaPlayer is null or stopProgressUpdates removes it.
            activity.runOnUiThread( progressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        currentTimeText.setText(
                                String.format(getContext().getString(n.t8),
                                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
                        );
                        seekBar.setProgress(mediaPlayer.getCurrentPosition() / 1000);
                        handler.postDelayed(this, 1000);
                    }
                }
            });
            mediaPlayer.setOnBufferingUpdateListener((mediaPlayer1, i) -> onBufferingUpdate(mediaPlayer1, i));
            // MediaPlayer holds a single completion listener, so this call replaces one set by
            // setCompletionListener.
            mediaPlayer.setOnCompletionListener(mediaPlayer1 -> onPlaybackCompleted(mediaPlayer1));


        }
    }

    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Multiplying before dividing keeps integer division from truncating to zero. For example,
        // 40 percent of a max of 125 gives 50.
        seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
    }

    public final void onPlaybackCompleted(MediaPlayer mp) {
        // Pausing first updates the status, the icon and the played time. seekTo(0) makes the next
        // play start from the beginning.
        pausePlayback();
        mp.seekTo(0);
    }

    public final void onPlayPauseClick(View v) {
        // The toggle follows the player's real state rather than the icon.
        if (mediaPlayer.isPlaying()) {
            pausePlayback();
            final HashMap<String, String> pauseMap = new HashMap<>();
            pauseMap.put("audio_path", audioPath);
            Analytics.trackEvent("Audio Pause", pauseMap);
        } else {
            startPlayback();
            if (seekBarInitialized == 0) {
                seekBar.setMax(mediaPlayer.getDuration() / 1000);
                seekBarInitialized = 1;
            }
            startProgressUpdates();
            final HashMap<String, String> playMap = new HashMap<>();
            playMap.put("audio_path", audioPath);
            Analytics.trackEvent("Audio Play", playMap);
        }
    }

    public final void onCompletedWithId(String notificationId, MediaPlayer mp) {
        final HashMap<String, String> completedMap = new HashMap<>();
        completedMap.put("notification_id", notificationId);
        completedMap.put("audio_path", audioPath);
        Analytics.trackEvent("Audio Completed", completedMap);
    }

    public void setCompletionListener(String notificationId) {
        // This replaces the listener from startProgressUpdates, so onPlaybackCompleted no longer
        // runs. The next startProgressUpdates call replaces this listener in turn.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> onCompletedWithId(notificationId, mediaPlayer));
    }

    public void pausePlayback() {
        statusText.setText(n.s8);
        playIcon.setImageResource(f.W0);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        // For example, a start at 10000 ms and a pause at 17500 ms adds 7 seconds, with the
        // fraction dropped. Resetting the start to 0 keeps a second pause from counting the same
        // run twice.
        if (playStartMillis>0) {
            playedSeconds += (System.currentTimeMillis() - playStartMillis) / 1000;
        }
        playStartMillis =0;
    }

    public void releasePlayer(String notificationId) {
        if (mediaPlayer != null) {
            // Reports play time while the player is still usable. Nulling it afterwards makes the
            // null checks in the other methods skip it.
            stopWithNotification(notificationId);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        playStartMillis = System.currentTimeMillis();
        statusText.setText(n.r8);
        playIcon.setImageResource(f.T0);
    }

    public void stopWithNotification(String notificationId) {
        // Counts a run still in progress before reporting.
        if (playStartMillis > 0) {
            playedSeconds += (System.currentTimeMillis() - playStartMillis) / 1000;
            playStartMillis = 0;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        HashMap<String, String> mPlaytimeMap = new HashMap<>();
        mPlaytimeMap.put("notification_id", notificationId);
        mPlaytimeMap.put("audio_path", audioPath);
        // Reports the accumulated total in whole seconds, as a string.
        mPlaytimeMap.put("play_time", String.valueOf(playedSeconds));
        Analytics.trackEvent("notification media playtime", mPlaytimeMap);
    }

    public void stopProgressUpdates() {
        if (handler != null) {
            // Removes pending posts of progressRunnable, which stops the once-a-second refresh.
            handler.removeCallbacks(progressRunnable);
        }
    }

}
