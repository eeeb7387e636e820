/*
 * Shows a chapter's content pages in a pager moved only by its buttons, and until the chapter is
 * passed each forward step is locked by a countdown taken from the page's swipe time. onCreate
 * reads the chapter id and language, binds views and observes two view models: detail data reaches
 * onDetailLoaded, which builds the pager, and chapter data sets passed. When no adapter is set
 * yet, onStart shows a loading dialog and asks the presenter to load, and j0 hands the received
 * detail to detailViewModel. Past the last page goNext ends in a passed, no-quiz or start-quiz
 * dialog. One static timer is shared by all instances and cleared in onDestroy.
 */
package in.miberel.gandalf.features.common.gurukul.chapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.bj.ChapterDetailPresenter;
import com.microsoft.clarity.bj.ChapterDetailView;
import com.microsoft.clarity.bj.ChapterDetailPresenterImpl;
import com.microsoft.clarity.bj.ChapterDetailViewModel;
import com.microsoft.clarity.bj.ChapterPagesAdapter;

import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData;
import in.miberel.gandalf.features.common.gurukul.chapter.models.Content;
import in.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData;
import in.miberel.gandalf.features.common.gurukul.quiz.QuizActivity;
import in.miberel.gandalf.utils.widgets.view_pager.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterDetailActivity extends com.microsoft.clarity.nl.BasePresenterActivity implements ChapterDetailView {
    /**
     * Static, so a new countdown cancels any still running from an earlier page or instance;
     * onDestroy cancels it and sets it to null.
     */
    public static CountDownTimer timer;
    public int chapterId;
    public com.microsoft.clarity.dj.ChapterViewModel chapterViewModel;
    public ChapterDetailViewModel detailViewModel;
    public com.microsoft.clarity.Vi.RiderDialog loadingDialog;
    public String mLanguage;
    /**
     * False until the chapter observer delivers; it is read when the lock is applied and when the
     * user moves past the last page.
     */
    public boolean passed;
    public ChapterDetailPresenter presenter;

    public ImageView rightArrowIcon;

    public LinearLayout rightButton;

    public View rootView;

    public TabLayout tabDots;

    public TextView timerText;
    /**
     * True while the next button is locked; goNext then only shows a toast.
     */
    public boolean timerVisible;

    public MaterialButton toolbarLeftButton;

    public NonSwipeableViewPager viewPager;

    /**
     * The extra keys must match those read back in onCreate, where a missing id becomes -1.
     */
    public static void start(Context context, final int i, final String str) {
        Intent intent = new Intent(context, ChapterDetailActivity.class);
        intent.putExtra("ChapterDetailActivity_chapterId", i);
        intent.putExtra("ChapterDetailActivity_language", str);
        context.startActivity(intent);
    }

    /**
     * Null detail is ignored, which leaves the loading dialog showing.
     */
    public final void onDetailLoaded(final ChapterDetailData chapterDetailData) {
        if (chapterDetailData != null) {
            setupPager(chapterDetailData);
        }
    }

    public final void onChapterLoaded(final ChapterData chapterData) {
        if (chapterData != null) {
            this.passed = chapterData.getIsPassed();
        }
    }

    /**
     * Steps back one page; on page 0 it only refreshes the button state. Going back clears the
     * lock without starting a countdown, so a page already seen can be left at once.
     */
    public final void goPrevious(View view) {
        if (this.viewPager.getCurrentItem() != 0) {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
            resetTimerView();
            trackPageChange(this.viewPager.getCurrentItem());
        }
        updatePreviousButton();
    }

    /**
     * Blocked with a toast while the lock is on. Otherwise it moves one page forward or, on the
     * last page, picks a dialog: a passed chapter first, then no questions, then the quiz offer.
     * Either way updateTimerState then locks the page now shown unless passed, e.g. a page with
     * swipe time 10 keeps the button locked for 10 seconds.
     */
    public final void goNext(final ChapterDetailData chapterDetailData, View view2) {
        if (this.timerVisible) {
            Toast.makeText(this, n.T, Toast.LENGTH_SHORT).show();
        } else {
            int currentItem = this.viewPager.getCurrentItem() + 1;
            if (currentItem < this.viewPager.getAdapter().getCount()) {
                this.viewPager.setCurrentItem(currentItem);
                trackPageChange(this.viewPager.getCurrentItem());
            } else if (this.passed) {
                showPassedDialog();
                HashMap hashMap = new HashMap();
                hashMap.put("chapter_id", this.chapterId);
                analytics.Analytics.logEvent("CHAPTER ALREADY PASSED DIALOG", hashMap, true);
            } else if (chapterDetailData.getQuestionData().isEmpty()) {
                showNoQuizDialog();
                HashMap hashMap = new HashMap();
                hashMap.put("chapter_id", this.chapterId);
                analytics.Analytics.trackEvent("CHAPTER ALREADY PASSED DIALOG", hashMap);
            } else {
                showStartQuizDialog();
                HashMap hashMap = new HashMap();
                hashMap.put("chapter_id", this.chapterId);
                analytics.Analytics.trackEvent("START QUIZ DIALOG", hashMap);
            }
            updateTimerState(chapterDetailData);
            updatePreviousButton();
        }
    }

    public final void onPassedDialogConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    public final void onNoQuizConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Launches the quiz with the same id and language, then finishes, so going back from the quiz
     * skips this screen.
     */
    public final void onStartQuiz(DialogInterface dialogInterface, int i) {
        QuizActivity.start(this, this.chapterId, this.mLanguage);
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Only closes the dialog, leaving the user on the last page; once the lock clears, next offers
     * the dialog again.
     */
    public final void onQuizLater(DialogInterface dialogInterface, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put("chapter_id", String.valueOf(this.chapterId));
        analytics.Analytics.trackEvent("QUIZ LATER CLICKED", hashMap);
        dialogInterface.dismiss();
    }

    // Until the chapter is passed, the next button stays locked while the page's swipe timer runs.
    public final void updateTimerState(ChapterDetailData chapterDetailData) {
        if (!this.passed) {
            this.timerVisible = true;
            this.timerText.setVisibility(View.VISIBLE);
            this.rightButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, com.microsoft.clarity.Em.f.G));
            this.rightArrowIcon.setImageResource(com.microsoft.clarity.Em.f.L0);
            startTimer(chapterDetailData);
            return;
        }
        resetTimerView();
    }

    public void setPresenter(ChapterDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs for each delivered detail. It dismisses loadingDialog, so it relies on onStart having
     * created it first. The next listener captures the detail because goNext needs it for the
     * dialog choice, and updateTimerState locks the first page at once.
     */
    public final void setupPager(final ChapterDetailData chapterDetailData) {
        this.loadingDialog.dismiss();
        this.viewPager.setAdapter(new ChapterPagesAdapter(getSupportFragmentManager(), chapterDetailData.getContents()));
        updatePreviousButton();
        this.toolbarLeftButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChapterDetailActivity.this.goPrevious(view);
            }
        });
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ChapterDetailActivity.this.goNext(chapterDetailData, view);
            }
        });
        updateTimerState(chapterDetailData);
        CommonUtils.f(this.tabDots);
        trackPageChange(this.viewPager.getCurrentItem());
        this.chapterViewModel.h(this.chapterId, true);
    }

    public final void showPassedDialog() {
        com.microsoft.clarity.qo.BaseAlertDialog view = new com.microsoft.clarity.qo.BaseAlertDialog(this, getString(n.nf), getString(n.mf));
        view.n(com.microsoft.clarity.Em.f.a0);
        // -1 is DialogInterface.BUTTON_POSITIVE; this only button closes the screen.
        view.m(-1, getString(n.O4), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                ChapterDetailActivity.this.onPassedDialogConfirm(dialogInterface, i);
            }
        });
        view.show();
    }

    public final void showNoQuizDialog() {
        com.microsoft.clarity.qo.BaseAlertDialog view = new com.microsoft.clarity.qo.BaseAlertDialog(this, getString(n.n2), getString(n.Ka));
        view.n(com.microsoft.clarity.Em.f.a0);
        view.m(-1, getString(n.O4), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                ChapterDetailActivity.this.onNoQuizConfirm(dialogInterface, i);
            }
        });
        view.show();
    }

    /**
     * The duration is the current page's swipe time in seconds times 1000, ticking each second;
     * null or empty contents give 0 ms, so the timer finishes right away and unlocks. onTick shows
     * whole seconds by integer division, e.g. 4999 ms left shows 4.
     */
    public final void startTimer(final ChapterDetailData chapterDetailData) {
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ArrayList<Content> contents = chapterDetailData.getContents();
        timer = new CountDownTimer((contents == null || contents.isEmpty()) ? 0L : contents.get(this.viewPager.getCurrentItem()).getSwipeTime() * 1000L, 1000L) {
            @Override
            public void onFinish() {
                ChapterDetailActivity.this.resetTimerView();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                ChapterDetailActivity.this.timerText.setText(String.format(ChapterDetailActivity.this.getString(n.o2), Long.valueOf(millisUntilFinished / 1000)));
            }
        };
        timer.start();
    }

    public final void showStartQuizDialog() {
        com.microsoft.clarity.qo.BaseAlertDialog view = new com.microsoft.clarity.qo.BaseAlertDialog(this, getString(n.n2), getString(n.pi));
        view.n(com.microsoft.clarity.Em.f.G0);
        view.m(-1, getString(n.oi), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                ChapterDetailActivity.this.onStartQuiz(dialogInterface, i);
            }
        });
        // -2 is DialogInterface.BUTTON_NEGATIVE, for taking the quiz later.
        view.m(-2, getString(n.qf), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                ChapterDetailActivity.this.onQuizLater(dialogInterface, i);
            }
        });
        view.show();
    }

    /**
     * Disabled and recoloured on page 0, where there is no earlier page; enabled elsewhere.
     */
    public final void updatePreviousButton() {
        if (this.viewPager.getCurrentItem() == 0) {
            this.toolbarLeftButton.setEnabled(false);
            this.toolbarLeftButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.Em.d.z1));
            return;
        }
        this.toolbarLeftButton.setEnabled(true);
        this.toolbarLeftButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, com.microsoft.clarity.Em.d.i));
    }

    /**
     * Logged on each forward or backward move and once when the pager is built.
     */
    public final void trackPageChange(int i) {
        HashMap hashMap = new HashMap();
        hashMap.put("chapter_id", String.valueOf(this.chapterId));
        hashMap.put("curr_page_index", String.valueOf(i));
        analytics.Analytics.trackEvent("CHAPTER PAGE CHANGE", hashMap);
    }

    /**
     * Creates the presenter for this screen; v2 casts the presenter it is given and stores it, and
     * onStart uses that field.
     */
    @Override
    public com.microsoft.clarity.qi.BasePresenter t2() {
        return new ChapterDetailPresenterImpl();
    }

    @Override
    public void v2(com.microsoft.clarity.qi.Presenter basePresenter) {
        setPresenter((ChapterDetailPresenter) basePresenter);
    }

    /**
     * Unlocks next by clearing the flag, hiding the countdown and restoring the normal button
     * look; it does not stop the timer.
     */
    public final void resetTimerView() {
        this.timerVisible = false;
        this.timerText.setVisibility(View.GONE);
        this.rightButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, com.microsoft.clarity.Em.f.D));
        this.rightArrowIcon.setImageResource(com.microsoft.clarity.Em.f.M0);
    }

    @Override
    public void d0() {
    }

    /**
     * Passes the loaded detail to detailViewModel, calling h before j.
     */
    @Override
    public void j0(ChapterDetailData chapterDetailData) {
        this.detailViewModel.h();
        this.detailViewModel.j(chapterDetailData);
    }

    /**
     * Back acts as the previous button except on page 0, where it leaves the screen; passing null
     * works because goPrevious never reads its view.
     */
    @Override
    public void onBackPressed() {
        if (this.viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
            return;
        }
        goPrevious(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(h.i);
        this.rootView = findViewById(g.so);
        analytics.Analytics.setCurrentScreen("CHAPTER DETAIL ACTIVITY", getClass());
        Toolbar toolbar = (Toolbar) findViewById(g.Zt);
        toolbar.setTitle(n.m2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(com.microsoft.clarity.Jn.e.c);
        this.chapterId = getIntent().getIntExtra("ChapterDetailActivity_chapterId", -1);
        this.mLanguage = getIntent().getStringExtra("ChapterDetailActivity_language");
        this.viewPager = (NonSwipeableViewPager) findViewById(g.kH);
        this.tabDots = (TabLayout) findViewById(g.Js);
        this.toolbarLeftButton = (MaterialButton) findViewById(g.X2);
        this.rightButton = (LinearLayout) findViewById(g.O5);
        this.rightArrowIcon = (ImageView) findViewById(g.ae);
        this.timerText = (TextView) findViewById(g.Xz);
        // The dots follow the pager's pages; false means they are not rebuilt automatically when
        // the adapter's data changes.
        this.tabDots.setupWithViewPager(this.viewPager, false);
        ChapterDetailViewModel detailModel = new ViewModelProvider(this).get(ChapterDetailViewModel.class);
        this.detailViewModel = detailModel;
        // Both observers are tied to this activity's lifecycle, so data is delivered only while it
        // is started.
        detailModel.i(this.chapterId).observe(this, obj -> onDetailLoaded(obj));
        com.microsoft.clarity.dj.ChapterViewModel chapterModel = new ViewModelProvider(this).get(com.microsoft.clarity.dj.ChapterViewModel.class);
        this.chapterViewModel = chapterModel;
        chapterModel.g(this.chapterId).observe(this, obj -> onChapterLoaded(obj));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter check keeps a return from the background from reloading once pages are
        // shown.
        if (this.viewPager.getAdapter() == null) {
            RiderDialogData riderDialogData = new RiderDialogData();
            riderDialogData.setMessage(getString(n.T));
            this.loadingDialog = new com.microsoft.clarity.Vi.RiderDialog(this, riderDialogData);
            this.loadingDialog.show();
            this.presenter.v(this.chapterId, this.mLanguage);
        }
    }
}
