/*
 * Shows the outcome of a chapter quiz using the QuizResultData, chapter id and language that
 * start() puts into the Intent. onCreate picks the pass or fail layout, logs analytics and shows
 * the score. The pass screen animates progress up from 0, fires confetti after the first layout
 * and may call q2 when remote config asks for it. The fail screen animates down from 100, styles
 * and places its buttons from remote-config flags, and loads chapter details to show the pass
 * percentage. Retry opens the chapter detail screen again; the other buttons finish the activity.
 */
package in.miberel.gandalf.features.common.gurukul.result;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.bj.ChapterDetailViewModel;

import in.miberel.gandalf.features.common.gurukul.chapter.ChapterDetailActivity;
import in.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData;
import in.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData;
import in.miberel.gandalf.features.common.gurukul.reloaded.GurukulChapterListFragment;

import java.util.HashMap;

import nl.dionsegijn.konfetti.KonfettiView;

public class QuizResultActivity extends com.microsoft.clarity.ij.BaseQuizResultActivity {

    public int chapterId;

    public String chapterLang;

    public ChapterDetailViewModel viewModel;

    public ProgressBar progressBar;

    /**
     * The extra keys must match the ones onCreate reads, and QuizResultData travels as a
     * Serializable extra.
     */
    public static void start(Context context, QuizResultData quizResultData, int chapterId, String lang) {
        Intent intent = new Intent(context, QuizResultActivity.class);
        intent.putExtra("QuizResultActivity_QUIZ_RESULT", quizResultData);
        intent.putExtra("QuizResultActivity_CHAPTER_ID", chapterId);
        intent.putExtra("QuizResultActivity_CHAPTER_LANG", lang);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.Analytics.setCurrentScreen("QUIZ RESULT ACTIVITY", getClass());
        GurukulChapterListFragment.requestRefresh(true);

        QuizResultData quizResultData = (QuizResultData) getIntent().getSerializableExtra("QuizResultActivity_QUIZ_RESULT");
        // When the extra is missing, -1 is used as it is, both in analytics and in the chapter
        // lookup.
        chapterId = getIntent().getIntExtra("QuizResultActivity_CHAPTER_ID", -1);
        chapterLang = getIntent().getStringExtra("QuizResultActivity_CHAPTER_LANG");

        // The result extra must be present, because getSerializableExtra returns null otherwise
        // and this call then throws.
        if (quizResultData.isPass()) {
            setContentView(h.E);
            setupPassedScreen(quizResultData);
        } else {
            // Both layouts must provide the score view g.zD, the progress bar g.vm and the button
            // g.G2 that the code below looks up.
            setContentView(h.D);
            setupFailedScreen(quizResultData);
        }

        HashMap params = new HashMap<>();
        params.put("chapter_id", String.valueOf(chapterId));
        params.put("is_passed", String.valueOf(quizResultData.isPass()));
        params.put("locale", chapterLang);
        analytics.Analytics.trackEvent("QUIZ RESULT ACTIVITY", params);

        TextView score = findViewById(g.zD);
        // A score of 72 is shown as "72%".
        score.setText((quizResultData.getScorePercentage() + "%"));
    }

    public final void setupFailedScreen(QuizResultData quizResultData) {
        progressBar = findViewById(g.vm);

        // On failure the bar sweeps down from 100 to the score, for example 100 to 40 over 2
        // seconds.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 100, quizResultData.getScorePercentage());
        progressAnimator.setDuration(2000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();

        MaterialButton retryButton = findViewById(g.g3);
        MaterialButton tryLaterButton = findViewById(g.G2);

        // FirebaseRemoteConfig.getBoolean returns false when no value is set, so by default the
        // layout is left as inflated.
        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_QUIZ_RETRY_BOTTOM")) {
            adjustButtonLayout(retryButton, tryLaterButton);
        }
        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_QUIZ_RETRY_DARK")) {
            retryButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, d.l));
            retryButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, d.a2));
            tryLaterButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, d.a2));
            tryLaterButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, d.e));
        }

        retryButton.setOnClickListener(this::onRetryClick);
        tryLaterButton.setOnClickListener(this::onTryLaterClick);

        // Fetch chapter details by chapterId to show its pass percentage
        viewModel = new ViewModelProvider(this).get(ChapterDetailViewModel.class);
        // The data is observed with this activity's lifecycle, and showPassPercent ignores null
        // values.
        viewModel.i(chapterId).observe(this, given -> {
            showPassPercent(given);
        });
    }

    public final void adjustButtonLayout(MaterialButton retryButton, MaterialButton tryLaterButton) {

        // Retry button pinned to the bottom
        RelativeLayout.LayoutParams paramsTryLater = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiHelpers.n(64)
        );
        // The retry button gets full width, a height from UiHelpers.n(64) and is aligned to the
        // bottom of its parent.
        paramsTryLater.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        retryButton.setLayoutParams(paramsTryLater);

        // Try-later button placed above the retry button
        RelativeLayout.LayoutParams paramsRetry = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The try-later button is placed above the retry button by its id g.g3; both buttons must
        // share the same RelativeLayout parent for these rules to apply.
        paramsRetry.addRule(RelativeLayout.ABOVE, g.g3);
        tryLaterButton.setLayoutParams(paramsRetry);
    }

    public final void setupPassedScreen(QuizResultData quizResultData) {
        progressBar = findViewById(g.vm);

        // On a pass the bar grows from 0 to the score over 1 second.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, quizResultData.getScorePercentage());
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();

        MaterialButton closeButton = findViewById(g.G2);
        KonfettiView konfettiView = findViewById(g.Af);
        // Waiting for a layout pass makes konfettiView.getWidth() non-zero before setPosition uses
        // it; the listener removes itself first so confetti fires only once even though layouts
        // repeat.
        konfettiView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                konfettiView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                launchKonfetti(QuizResultActivity.this, konfettiView);
            }
        });

        closeButton.setOnClickListener(this::onCloseClick);

        // contains lets the remote string list several triggers; q2 runs only when it includes
        // RATING_AT_GURUKUL.
        if (FirebaseRemoteConfig.getInstance().getString("IN_APP_RATING_TRIGGER")
                .contains("RATING_AT_GURUKUL")) q2();
    }

    public static void launchKonfetti(QuizResultActivity activity, KonfettiView konfettiView) {
        activity.playConfetti(konfettiView);
    }

    /**
     * Emitters span x from -50 to width+50 at y = -50, just above the top edge and a little past
     * both sides; streamFor(100, 5000L) emits 100 particles per second for 5 seconds, each living
     * 2 seconds.
     */
    public final void playConfetti(KonfettiView konfettiView) {
        konfettiView.build().addColors(UiHelpers.p(d.h0), UiHelpers.p(d.i0),
                        UiHelpers.p(d.j0), UiHelpers.p(d.k0),
                        UiHelpers.p(d.B), UiHelpers.p(d.C),
                        UiHelpers.p(d.D), UiHelpers.p(d.E))
                .setDirection(0.0, 359.0)
                .setSpeed(4f, 7f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(nl.dionsegijn.konfetti.models.Shape.RECT,
                        nl.dionsegijn.konfetti.models.Shape.CIRCLE)
                .addSizes(new nl.dionsegijn.konfetti.models.Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(100, 5000L);
    }

    public final void onTryLaterClick(View v) {
        HashMap params = new HashMap<>();
        // chapterId is stored here as an Integer, unlike the String value used for the event in
        // onCreate.
        params.put("chapter_id", chapterId);
        analytics.Analytics.trackEvent("CHAPTER QUIZ TRY LATER", params);
        finish();
    }

    public final void onRetryClick(View v) {
        HashMap params = new HashMap<>();
        params.put("chapter_id", chapterId);
        analytics.Analytics.logEvent("CHAPTER QUIZ RETRY", params, true);
        // Opens chapter detail for the same chapter and language, then finishes so going back does
        // not return to this result.
        ChapterDetailActivity.start(this, chapterId, chapterLang);

        finish();
    }

    public final void onCloseClick(View v) {
        finish();
    }

    public final void showPassPercent(ChapterDetailData given) {
        // A null value leaves the percentage text as the layout defines it.
        if (given != null){
            TextView percent = findViewById(g.OA);
            // The format string n.wd receives the pass percentage as its only argument.
            percent.setText(String.format(getString(n.wd), given.getPassPercent()));
        }
    }
}
