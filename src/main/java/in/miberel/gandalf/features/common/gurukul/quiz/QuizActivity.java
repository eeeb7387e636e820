/*
 * Runs a chapter's quiz one question at a time and then submits the answers together with a device
 * location. onCreate reads the chapter id and language from the launching Intent, observes the
 * chapter detail to build one page per question, and wires the Next button. Each option pick fills
 * the shared questionId and answerKey fields. onNextClicked hands an AnswerData to the quiz view
 * model, clears the key and advances. After the last page it observes the answer list the view
 * model returns, gets a location and calls the presenter. The QuizView callbacks then either open
 * the result screen or only dismiss the loading dialog.
 */
package in.miberel.gandalf.features.common.gurukul.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.Vn.LocationHelpers;
import com.microsoft.clarity.bj.ChapterDetailViewModel;
import com.microsoft.clarity.fj.QuizPresenter;
import com.microsoft.clarity.fj.QuizView;
import com.microsoft.clarity.fj.QuizPagesAdapter;
import com.microsoft.clarity.fj.QuizPresenterImpl;

import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData;
import in.miberel.gandalf.features.common.gurukul.chapter.models.QuestionData;
import in.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData;
import in.miberel.gandalf.features.common.gurukul.quiz.models.QuizResultData;
import in.miberel.gandalf.features.common.gurukul.result.QuizResultActivity;
import in.miberel.gandalf.location.api.LocationProviderBundle;
import in.miberel.gandalf.location.api.LocationRequest2;
import in.miberel.gandalf.location.api.LocationRequestFailureException;
import in.miberel.gandalf.utils.widgets.view_pager.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QuizActivity extends com.microsoft.clarity.nl.BasePresenterActivity implements QuizView, QuizQuestionFragment.OnOptionSelectedListener {

    /**
     * Holds -1 when the Intent carried no chapter id. It is set once in onCreate and reused for
     * every save, submission and analytics event.
     */
    public int chapterId;
    public QuizPresenter presenter;

    public com.microsoft.clarity.Vi.RiderDialog loadingDialog;
    public com.microsoft.clarity.fj.QuizViewModel quizViewModel;
    public ChapterDetailViewModel chapterViewModel;

    public String language;

    /**
     * Option key of the current page's chosen option. Null means nothing has been chosen yet, and
     * onNextClicked then refuses to advance. It is cleared after each save so a choice cannot
     * carry over to the next question.
     */
    public String answerKey;

    /**
     * Id of the question whose option was last chosen. It is paired with answerKey when an answer
     * is saved.
     */
    public String questionId;

    public View rootView;
    public MaterialButton nextButton;
    public NonSwipeableViewPager questionPager;
    public TabLayout tabLayout;

    /**
     * Raw list of the chapter's QuestionData in page order. showQuestions sets it, and the code
     * indexes it by pager position.
     */
    public ArrayList questions;

    /**
     * Reverse lookup that scans the map's keys and returns the first key whose value equals the
     * given one, or null if none does. With a HashMap, which key counts as first among duplicate
     * values depends on hash order. For example, options {A=Red, B=Blue} with value Blue give B.
     */
    public static Object findKeyByValue(Map map, Object value) {
        for (Object key : (map.keySet())) {
            if (map.get(key).equals(value)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Positive-button handler of the back-press dialog. It only closes the dialog and leaves the
     * quiz running.
     */
    public static void dismissDialog(com.microsoft.clarity.qo.BaseAlertDialog dialog, DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

    /**
     * A null chapter detail is ignored and the pager stays empty. Otherwise one page is built per
     * question, and the tabs are bound with autoRefresh false. The tabs are therefore built from
     * the adapter now but are not rebuilt on later adapter data changes.
     */
    private void showQuestions(ChapterDetailData chapterDetailData) {
        if (chapterDetailData != null) {
            questions = chapterDetailData.getQuestionData();
            questionPager.setAdapter(new QuizPagesAdapter(getSupportFragmentManager(), questions));
            tabLayout.setupWithViewPager(questionPager, false);
            CommonUtils.f(tabLayout);
        }
    }

    /**
     * Launch helper. The two extra keys written here must match the ones onCreate reads.
     */
    public static void start(Context context, int chapterId, String language) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("QuizActivity_CHAPTER_ID", chapterId);
        intent.putExtra("QuizActivity_CHAPTER_LANGUAGE", language);
        context.startActivity(intent);
    }

    /**
     * Every value the returned observable emits starts its own location lookup and submission.
     * More than one emission would therefore mean more than one submission.
     */
    public final void fetchChapterAnswers(int chapterId) {
        quizViewModel.h(chapterId)
                .observe(this, value -> {
                    fetchLocationThenSubmit(chapterId, (List) value);
                });
    }

    public final void submitWithLocation(int chapterId, List answers, Location location, long elapsedNanos) {
        // Latitude and longitude are passed to the presenter as decimal strings taken from the
        // fresh Location.
        presenter.c0(chapterId, language, answers, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    /**
     * Failure path: when the location request reports a LocationRequestFailureException, the
     * coordinates come from the Location that LocationHelpers.d() returns.
     */
    public final void submitWithLastLocation(int chapterId, List answers, LocationRequestFailureException e) {
        Location lastKnownLocation = LocationHelpers.d();
        presenter.c0(chapterId, language, answers, String.valueOf(lastKnownLocation.getLatitude()), String.valueOf(lastKnownLocation.getLongitude()));
    }

    public final void fetchLocationThenSubmit(int chapterId, List answers) {
        // A null or empty answer list ends here and nothing is submitted.
        if (answers == null || answers.isEmpty()) return;

        // Waits up to 5 seconds, which TimeUnit converts to 5000 ms, under the CACHE_TO_CURRENT
        // policy.
        LocationRequest2 request = new LocationRequest2.Builder(this)
                .setTimeoutMillis(TimeUnit.SECONDS.toMillis(5))
                .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                .build();

        // The lambdas handed to the builder send a Location to submitWithLocation and a
        // LocationRequestFailureException to submitWithLastLocation. Both paths end in the same
        // presenter call.
        new com.microsoft.clarity.Jm.LocationRequestBuilder()
                .q(request)
                .a((location, elapsedNanos) -> submitWithLocation(chapterId, answers, location, elapsedNanos))
                .c(e -> submitWithLastLocation(chapterId, answers, e));
    }

    /**
     * Negative-button handler of the back-press dialog. It logs a QUIZ EXIT event with the chapter
     * id, then closes the dialog and finishes the activity.
     */
    public final void onExitConfirmed(com.microsoft.clarity.qo.BaseAlertDialog dialog, DialogInterface dialogInterface, int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("chapter_id", String.valueOf(chapterId));
        analytics.Analytics.trackEvent("QUIZ EXIT", map);

        dialog.dismiss();
        finish();
    }

    public final void onNextClicked(View v) {

        // With no option chosen, it shows a toast and stays on the current page.
        if (answerKey == null) {
            Toast.makeText(this, com.microsoft.clarity.Em.n.rf, Toast.LENGTH_SHORT).show();
            return;
        }

        // Saving must happen before answerKey is cleared, because saveAnswer reads that field.
        saveAnswer(chapterId);
        answerKey = null;
        int currentIndex = questionPager.getCurrentItem();
        int nextIndex = currentIndex + 1;
        // For example, with 3 questions, moving from index 1 to 2 advances the pager and logs the
        // id of question 2. From index 2, nextIndex 3 is not less than 3, so the quiz goes to
        // submission instead.
        if (nextIndex < questionPager.getAdapter().getCount()) {
            questionPager.setCurrentItem(nextIndex);

            HashMap<String, String> map = new HashMap<>();
            map.put("chapter_id", String.valueOf(chapterId));
            map.put("ques_id", ((QuestionData) questions.get(nextIndex)).getQId());
            analytics.Analytics.trackEvent("QUIZ QUES CHANGE", map);
        } else {
            // The loading dialog stays up until one of the QuizView callbacks, c or d0, dismisses
            // it.
            loadingDialog.show();

            fetchChapterAnswers(chapterId);
        }
    }

    /**
     * Creates this screen's presenter. v2 stores the presenter it receives, cast to QuizPresenter.
     */
    @Override
    public com.microsoft.clarity.qi.BasePresenter t2() {
        return new QuizPresenterImpl();
    }

    public void setPresenter(QuizPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void v2(com.microsoft.clarity.qi.Presenter a1) {
        setPresenter((QuizPresenter) a1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(h.C);
        Toolbar toolbar = (Toolbar) findViewById(g.iu);
        toolbar.setTitle(com.microsoft.clarity.Em.n.uf);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(com.microsoft.clarity.Jn.e.c);

        analytics.Analytics.setCurrentScreen("QUIZ ACTIVITY", getClass());

        // Views are looked up before the chapter observer is registered, because showQuestions
        // uses the pager and the tab layout.
        rootView = findViewById(g.to);
        questionPager = (NonSwipeableViewPager) findViewById(g.GH);
        nextButton = (MaterialButton) findViewById(g.Y2);
        tabLayout = (TabLayout) findViewById(g.Ks);

        chapterId = getIntent().getIntExtra("QuizActivity_CHAPTER_ID", -1);
        language = getIntent().getStringExtra("QuizActivity_CHAPTER_LANGUAGE");

        chapterViewModel = new ViewModelProvider(this).get(ChapterDetailViewModel.class);
        chapterViewModel.i(chapterId).observe(QuizActivity.this, value -> {
            showQuestions(value);
        });

        quizViewModel = new ViewModelProvider(this).get(com.microsoft.clarity.fj.QuizViewModel.class);
        RiderDialogData data = new RiderDialogData();
        data.setTitle(getString(com.microsoft.clarity.Em.n.T));
        data.setMessage(getString(com.microsoft.clarity.Em.n.tf));
        // The loading dialog is built before the click listener is set, so it already exists when
        // the last Next press shows it.
        loadingDialog = new com.microsoft.clarity.Vi.RiderDialog(this, data);

        nextButton.setOnClickListener((v) -> onNextClicked(v));
    }

    /**
     * Copies the current question id and option key into an AnswerData and hands it to the quiz
     * view model. Callers must have checked answerKey first.
     */
    public final void saveAnswer(int chapterId) {
        AnswerData data = new AnswerData();
        data.setChapterId(chapterId);
        data.setQuestionId(questionId);
        data.setAnswerKey(answerKey);

        quizViewModel.i(data);
    }

    /**
     * Matches the question by id, ignoring case, and converts the chosen option text back to its
     * option key, storing both in the shared fields. The loop does not stop at a match, so if two
     * questions share an id, the last one wins.
     */
    @Override
    public void onOptionSelected(String iQId, String answer) {
        for (QuestionData data : (ArrayList<QuestionData>) questions) {
            if (data.getQId().equalsIgnoreCase(iQId)) {
                String answerKey = (String) findKeyByValue(data.getOptions(), answer);
                this.questionId = iQId;
                this.answerKey = answerKey;
            }
        }
    }

    /**
     * Closes the loading dialog, opens the result screen with the result, chapter id and language,
     * then finishes so Back does not return to the quiz.
     */
    @Override
    public void c(QuizResultData quizResultData) {
        loadingDialog.dismiss();
        QuizResultActivity.start(this, quizResultData, chapterId, language);
        finish();
    }

    /**
     * Only closes the loading dialog, leaving the user on the last page with the current state.
     */
    @Override
    public void d0() {
        loadingDialog.dismiss();
    }

    /**
     * Back never leaves directly and super.onBackPressed is not called. The lambdas registered for
     * BUTTON_POSITIVE and BUTTON_NEGATIVE route to dismissDialog and onExitConfirmed, so leaving
     * happens only through onExitConfirmed.
     */
    @Override
    public void onBackPressed() {

        com.microsoft.clarity.qo.BaseAlertDialog dialog = new com.microsoft.clarity.qo.BaseAlertDialog(this, getString(com.microsoft.clarity.Em.n.sf), getString(com.microsoft.clarity.Em.n.of));
        dialog.m(DialogInterface.BUTTON_POSITIVE, getString(com.microsoft.clarity.Em.n.pf), (dialogInterface, i) -> dismissDialog(dialog, dialogInterface, i));
        dialog.m(DialogInterface.BUTTON_NEGATIVE, getText(com.microsoft.clarity.Em.n.H), (dialogInterface, i) -> onExitConfirmed(dialog, dialogInterface, i));
        dialog.n(com.microsoft.clarity.Jn.e.g);
        dialog.setCancelable(true);
        dialog.show();
    }
}
