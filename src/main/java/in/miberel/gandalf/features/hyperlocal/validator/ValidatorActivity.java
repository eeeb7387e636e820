/*
 * Walks a rider through an order's validation questions, one pager page per question. onCreate
 * reads the order id and type from the intent and observes PickupValidations for the order's
 * question list, which showValidatorData loads into a non-swipeable pager with tabs. Each submit
 * click fetches the stored answer for the current question from ValidatorAnswers. validateAnswer
 * then either checks it against the expected answer, queues an image upload record for type 692,
 * or simply advances. Passing the last page returns RESULT_OK. startValidator launches it for a
 * result from a fragment.
 */
package in.miberel.gandalf.features.hyperlocal.validator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.nl.ValidatorAnswers;
import com.microsoft.clarity.nl.ValidatorPresenter;
import com.microsoft.clarity.nl.ValidatorView;
import com.microsoft.clarity.nl.ValidatorPagesAdapter;
import com.microsoft.clarity.nl.ValidatorPresenterImpl;
import com.microsoft.clarity.nl.PickupValidations;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.database.RoomDb;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorFeatureData;
import in.miberel.gandalf.utils.widgets.view_pager.NonSwipeableViewPager;
import in.miberel.gandalf.workmanager.uploads.MediaUploadWorkerV2;
import in.miberel.gandalf.workmanager.uploads.models.S3ImgData;

import java.util.ArrayList;
import java.util.HashMap;

public class ValidatorActivity extends com.microsoft.clarity.nl.BasePresenterActivity implements ValidatorView {
    public String orderId;
    public String orderType;
    public ValidatorPresenter validatorPresenter;
    public PickupValidations orderViewModel;
    public ValidatorAnswers questionViewModel;
    public View rootView;
    public ArrayList validatorFeatures;
    public NonSwipeableViewPager viewPager;
    public MaterialButton submitButton;
    public TabLayout tabLayout;

    /**
     * The extra keys must match those read in onCreate. The result is delivered to baseFragment
     * under request code i10.
     */
    public static void startValidator(BaseFragment baseFragment, String str, String str2, int i10) {
        Intent intent = new Intent(baseFragment.getContext(), ValidatorActivity.class);
        intent.putExtra("ValidatorActivity_Order_ID", str);
        intent.putExtra("ValidationActivity_Order_Type", str2);
        baseFragment.startActivityForResult(intent, i10);
    }

    /**
     * Example: with 3 pages and the current item at 2, 3 - 1 == 2 gives true.
     */
    public final boolean isLastPage() {
        int currentItem = this.viewPager.getCurrentItem();
        return this.viewPager.getAdapter().getCount() + (-1) == currentItem;
    }

    public final void showValidatorData(ValidatorData validatorData) {
        if (validatorData != null) {
            // The adapter is built from this list, so a pager position also indexes the list;
            // onSubmitClicked and validateAnswer rely on that. Null data is ignored and the
            // previous list stays.
            this.validatorFeatures = validatorData.getValidatorFeatureData();
            this.viewPager.setAdapter(new ValidatorPagesAdapter(getSupportFragmentManager(), this.orderId, this.orderType, this.validatorFeatures));
            this.tabLayout.setupWithViewPager(this.viewPager, false);
            this.submitButton.setText(isLastPage() ? n.X : n.M);
            // The tabs are hidden when there is a single
            // page.
            this.tabLayout.setVisibility(this.viewPager.getAdapter().getCount() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    public final void validateAnswer(LiveData lVar, final ValidatorAnswerData validatorAnswerData) {
        // The answer query is handled once: removing observers first stops later emissions from
        // validating again and advancing another page.
        lVar.removeObservers(this);
        final ValidatorFeatureData validatorFeatureData = (ValidatorFeatureData) this.validatorFeatures.get(this.viewPager.getCurrentItem());
        // Null answer data, or an answer that fails StringUtils.i, falls through to the toast at the end and
        // the page does not advance.
        if (validatorAnswerData != null && StringUtils.i(validatorAnswerData.getUserAnswer())) {
            // Questions marked for validation compare case-insensitively with the expected answer;
            // for example, user input "ab12" matches "AB12".
            if (validatorFeatureData.isToValidate()) {
                if (validatorAnswerData.getUserAnswer().equalsIgnoreCase(validatorFeatureData.getInputAnswer())) {
                    goToNextPage();
                    return;
                }
                // On a mismatch the page stays put and a failure event is logged with the expected
                // answer, the user's input, the question id and the order id.
                Toast.makeText(this, getString(n.zl), Toast.LENGTH_SHORT).show();
                HashMap hashMap = new HashMap();
                hashMap.put("actual_answer", validatorFeatureData.getInputAnswer());
                hashMap.put("user_input", validatorAnswerData.getUserAnswer());
                hashMap.put("ques_id", validatorFeatureData.getQuestionId());
                hashMap.put("order_id", validatorAnswerData.getOrderId());
                analytics.Analytics.trackEvent("Validation Failure Event", hashMap);
                return;
            }
            // For type 692 the answer is split on '+', and only the first piece becomes an
            // S3ImgData row with the question's post objects. For example, "x+y" queues "x". The
            // upload worker is then enqueued.
            if (validatorFeatureData.getType() == 692) {
                final String[] split = validatorAnswerData.getUserAnswer().split("\\+");
                ArrayList arrayList = new ArrayList();
                arrayList.add(new S3ImgData(split[0], validatorFeatureData.getPostObjects(), 0, "Validator Image", "", "Validator Image", System.currentTimeMillis(), 101));
                RoomDb.getDatabase().getS3UploadDao().insertAll(arrayList);
                MediaUploadWorkerV2.Companion.enqueue(this, false, true);
            }
            // Questions not marked for validation advance on any answer that passed the earlier
            // check.
            goToNextPage();
            return;
        }
        Toast.makeText(this, n.z4, Toast.LENGTH_SHORT).show();
    }

    public final void onSubmitClicked(View view) {
        UiHelpers.w(this);
        // The current page's question id and orderId select the answer. The lambda passes the
        // LiveData itself so validateAnswer can detach from it.
        final LiveData j3 = this.questionViewModel.j(((ValidatorFeatureData) this.validatorFeatures.get(this.viewPager.getCurrentItem())).getQuestionId(), this.orderId);
        j3.observe(this, obj -> validateAnswer(j3, (ValidatorAnswerData) obj));
    }

    public void setPresenter(ValidatorPresenter jVar) {
        this.validatorPresenter = jVar;
    }

    /**
     * Presenter factory: returns a fresh ValidatorPresenterImpl.
     */
    @Override
    public com.microsoft.clarity.qi.BasePresenter t2() {
        return new ValidatorPresenterImpl();
    }

    @Override
    public void v2(com.microsoft.clarity.qi.Presenter aVar) {
        // Stores the presenter it receives, narrowed to ValidatorPresenter.
        setPresenter((ValidatorPresenter) aVar);
    }

    /**
     * Example with 3 pages: from page 0 it moves to 1. From page 2 the next index is 3, which is
     * not below 3, so the activity finishes with RESULT_OK.
     */
    public final void goToNextPage() {
        int currentItem = this.viewPager.getCurrentItem() + 1;
        if (currentItem < this.viewPager.getAdapter().getCount()) {
            this.viewPager.setCurrentItem(currentItem);
            this.submitButton.setText(isLastPage() ? n.X : n.M);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Toolbar toolbar;
        super.onCreate(bundle);
        setContentView(h.M);
        toolbar = (Toolbar) findViewById(com.microsoft.clarity.Em.g.ku);
        toolbar.setTitle(n.Sk);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(com.microsoft.clarity.Jn.e.c);
        analytics.Analytics.setCurrentScreen("ValidatorActivity", getClass());
        this.rootView = findViewById(com.microsoft.clarity.Em.g.uo);
        this.viewPager = (NonSwipeableViewPager) findViewById(com.microsoft.clarity.Em.g.IH);
        this.submitButton = (MaterialButton) findViewById(com.microsoft.clarity.Em.g.w3);
        this.tabLayout = (TabLayout) findViewById(com.microsoft.clarity.Em.g.Ms);
        this.orderId = getIntent().getStringExtra("ValidatorActivity_Order_ID");
        this.orderType = getIntent().getStringExtra("ValidationActivity_Order_Type");
        this.orderViewModel = new ViewModelProvider(this).get(PickupValidations.class);
        // Each emission of the order's validator data rebuilds the pager.
        this.orderViewModel.m(this.orderId).observe(this, obj -> showValidatorData(obj));
        CommonUtils.f(this.tabLayout);
        // Must be set before any submit click, because onSubmitClicked reads it.
        this.questionViewModel = new ViewModelProvider(this).get(ValidatorAnswers.class);
        this.submitButton.setOnClickListener(view -> onSubmitClicked(view));
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.microsoft.clarity.Em.i.a, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This item finishes without calling setResult, so the caller gets the default canceled
        // result.
        if (menuItem.getItemId() == com.microsoft.clarity.Em.g.zh) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
