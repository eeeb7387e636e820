/*
 * Shows one support ticket: header fields, a collapsible status timeline, an optional message, and
 * a rating panel with selectable reasons and free text. newInstance packs the arguments and
 * onStart reads them back, either handing the ticket to y for setup or, when no ticket object was
 * passed, giving the ticket id string to the presenter. The overridden view methods toggle the
 * loading, network-error, timeline, action and rating views. Listeners feed the rating, reason and
 * typed text into shared fields that submitRating sends to the presenter and to analytics. Once W0
 * sets isDataLoaded, later onStart calls skip setup.
 */
package in.miberel.gandalf.features.common.help.ticket_detail;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.c;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.oj.TicketReasonsAdapter;
import com.microsoft.clarity.oj.TicketDetailPresenter;
import com.microsoft.clarity.oj.TicketDetailView;
import com.microsoft.clarity.oj.TicketDetailPresenterImpl;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.RiderDialogData;
import in.miberel.gandalf.features.common.help.HelpUtils;
import in.miberel.gandalf.features.common.help.tickets.TicketData;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

/**
 * Fragment that is the TicketDetailView for TicketDetailPresenter; its presenter comes from
 * createPresenter and is stored through setPresenter.
 */
public class TicketDetailFrag extends Hilt_TicketDetailFrag<TicketDetailPresenter, TicketDetailView> implements TicketDetailView {

  /**
   * Stored by setPresenter; y, the click handlers, onStart and onPause all call into it, so it
   * must be set before the view starts.
   */
  public TicketDetailPresenter presenter;

  public LinearLayout timelineList;
  public LinearLayout ratingLayout;
  public LinearLayout actionLayout;
  public RelativeLayout loadingLayout;
  public RelativeLayout networkErrorLayout;
  public ImageView timelineIcon;
  public ImageView timelineDot;
  public ImageView timelineLine;
  public ImageView timelineArrow;
  public ImageView helpButton;
  public TextView categoryText;
  public TextView freshDeskIdText;
  public TextView ticketReasonText;
  public TextView timelineEventText;
  public TextView timelineDateText;
  public TextView messageText;
  public TextView ratingTitleText;
  public MaterialButton actionButton;
  public MaterialButton submitButton;
  public View rootView;
  public View timelineHeader;

  public EditText otherReasonInput;
  public RatingBar ratingBar;
  public RecyclerView reasonsList;

  /**
   * Built once in the constructor, so it exists before any view is created; y and V0 fill it with
   * different reason lists.
   */
  public final TicketReasonsAdapter reasonsAdapter;

  /**
   * Starts empty; onStart replaces it with the closed-ticket reasons argument when one was passed,
   * and V0 shows it when the ticket is re-raised.
   */
  public ArrayList closedReasons;

  /**
   * 0 means no reason chosen; this is the id that submitRating sends.
   */
  public int selectedReasonId = 0;
  /**
   * Keeps the reason hidden by a high rating so that lowering the rating restores it: choose
   * reason 4, rate 4 gives previous 4 and selected 0, then rate 2 gives selected 4 again.
   */
  public int previousReasonId = 0;
  /**
   * Live text of the free-text reason, or null while that input is not in use.
   */
  public String otherReason;
  /**
   * Free text set aside by a high rating, restored alongside previousReasonId.
   */
  public String savedOtherReason;
  /**
   * Set by onReasonLabelChanged; tells the rating listener whether the free-text input belongs
   * with the reasons list.
   */
  public boolean hasOtherInput = false;
  public boolean isReRaised = false;
  public boolean isDataLoaded = false;
  public com.microsoft.clarity.Vi.RiderDialog loadingDialog;

  public TicketDetailFrag() {
    super(0);
    // Reason selections reach this fragment through these two callbacks: one receives the chosen
    // id, the other the chosen label.
    reasonsAdapter = new TicketReasonsAdapter(this::onReasonIdChanged, this::onReasonLabelChanged);
    closedReasons = new ArrayList();
  }

  //region Implemented methods

  @Override
  public void q1() {
    // Empties the expanded timeline rows at once, without the collapse animation used by Q0.
    timelineList.removeAllViews();
  }

  @Override
  public void B1(boolean visible) {
    if(visible) {
      // Shown through UiHelpers.G with the layout and a fixed message; hiding only sets GONE.
      UiHelpers.G(getContext(), 0, networkErrorLayout, "Check internet connection");
    } else {
      networkErrorLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void s0(boolean visible) {
    if (visible) {
      loadingLayout.setVisibility(View.VISIBLE);
    } else {
      loadingLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void x(String message) {
    // The message is passed with the root view to UiHelpers.N.
    UiHelpers.N(rootView, message, 0);
  }

  @Override
  public void y(TicketData ticketData, ArrayList ratingReasonsList, ArrayList closedReasonsList) {
    if (ticketData != null) {
      presenter.Y(ticketData);
    } else {
      FirebaseCrashlytics.getInstance().log("WTF: No TicketData found");
      BaseFragment.popBackStack(getContext());
    }
    presenter.C();
    presenter.F();
    presenter.h();
    presenter.k();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    reasonsList.setLayoutManager(layoutManager);
    // Reasons are loaded only when the list is non-empty, a ticket exists, its rating is 0 and its
    // status is not "Closed" in any letter case; a status of "closed" therefore loads nothing.
    reasonsList.setAdapter(reasonsAdapter);
    // Show rating reasons for open tickets
    if (ratingReasonsList != null && ratingReasonsList.size() > 0) {
      // If rating reasons present and rating 0 and status not closed
      if(ticketData != null && ticketData.getRating() == 0 && !ticketData.getStatus().equalsIgnoreCase("Closed")) {
        reasonsAdapter.r(ratingReasonsList);
      }
    }
    // The presenter receives the current row count, so it can tell an expanded timeline (rows
    // present) from a collapsed one (0).
    timelineHeader.setOnClickListener(this::onTimelineHeaderClicked);
  }

  @Override
  public void U(TimelineData data, boolean isLast) {
    // Appends one timeline row: inflates it, fills it from the event, animates the list, and adds
    // the row last.
    View timelineEvent = LayoutInflater.from(getContext()).inflate(h.G5, null);
    TextView eventName = timelineEvent.findViewById(g.Yu);
    TextView eventDate = timelineEvent.findViewById(g.Xu);
    ImageView eventIcon = timelineEvent.findViewById(g.Ya);
    ImageView line = timelineEvent.findViewById(g.fb);
    ImageView dot = timelineEvent.findViewById(g.Za);

    // The header's dot starts invisible in onCreateView and appears with the first appended row;
    // Q0 hides it again.
    if (timelineDot.getVisibility() == View.INVISIBLE) {
      timelineDot.setVisibility(View.VISIBLE);
    }

    Animation lineGrow = AnimationUtils.loadAnimation(getContext(), c.l);
    lineGrow.setStartOffset(0);

    lineGrow.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The row's line and dot are revealed only when the animation ends; the last row keeps its
        // dot invisible.
        if (isLast) {
          line.setVisibility(View.VISIBLE);
          dot.setVisibility(View.INVISIBLE);
        } else {
          line.setVisibility(View.VISIBLE);
          dot.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    // Icon and text colour are both derived from the event name by HelpUtils; the date is
    // rewritten from the "dd-MMM-yyyy" pattern to "dd MMM yy".
    eventIcon.setImageResource(HelpUtils.resolveStatusColor(data.getEvent()));
    eventName.setText(data.getEvent());
    eventName.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), HelpUtils.resolveStatusKind(data.getEvent())));
    eventDate.setText(com.microsoft.clarity.Zn.DateTimeUtils.c("dd-MMM-yyyy", "dd MMM yy", data.getDate()));

    // The animation runs on the whole list container (and the message if shown), not on the new
    // row alone.
    timelineList.startAnimation(lineGrow);
    if (messageText.getVisibility() == View.VISIBLE) {
      messageText.startAnimation(lineGrow);
    }

    timelineList.addView(timelineEvent);
  }

  @Override
  public void L(float degrees) {
    if (timelineArrow.getVisibility() == View.VISIBLE) {
      Animation rotate = AnimationUtils.loadAnimation(getContext(), c.d);
      if(degrees == 0) {
        rotate.setInterpolator(new com.microsoft.clarity.oj.ReverseInterpolator());
      }
      timelineArrow.startAnimation(rotate);
    }
  }

  @Override
  public void G0(boolean visible) {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timelineDateText.getLayoutParams();
    if(visible) {
      timelineArrow.setVisibility(View.VISIBLE);
      params.rightMargin = UiHelpers.n(24);
    } else {
      timelineArrow.setVisibility(View.GONE);
      params.rightMargin = UiHelpers.n(12);
    }
    timelineDateText.setLayoutParams(params);
  }

  @Override
  public void Q(boolean visible) {
    if(visible) {
      actionLayout.setVisibility(View.VISIBLE);
      actionButton.setOnClickListener(this::onActionClicked);
    } else {
      actionLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void Q0() {
    L(0);
    Animation hideTimeline = AnimationUtils.loadAnimation(getContext(), c.m);
    timelineList.startAnimation(hideTimeline);
    if (messageText.getVisibility() == View.VISIBLE) {
      messageText.startAnimation(hideTimeline);
    }
    hideTimeline.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        timelineDot.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        timelineList.removeAllViews();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override
  public void a1(TimelineData data) {
    timelineIcon.setImageResource(HelpUtils.resolveStatusColor(data.getEvent()));
    timelineEventText.setText(data.getEvent());
    timelineDateText.setText(com.microsoft.clarity.Zn.DateTimeUtils.c("dd-MMM-yyyy", "dd MMM yy", data.getDate()));
  }

  @Override
  public void Y(TicketData data, String freshDeskTicketId) {
    categoryText.setText(data.getCategory());
    if (StringUtils.i(data.getFreshDeskTicketId())) {
      freshDeskIdText.setVisibility(View.VISIBLE);
      freshDeskIdText.setText(String.format(getString(n.oj), data.getFreshDeskTicketId()));
    } else {
      freshDeskIdText.setVisibility(View.GONE);
    }
    if (StringUtils.i(data.getTicketReason())) {
      ticketReasonText.setVisibility(View.VISIBLE);
      ticketReasonText.setText(String.format(getString(n.pj), data.getTicketReason()));
    } else {
      ticketReasonText.setVisibility(View.GONE);
    }
  }

  @Override
  public void Y0(String message) {
    if (StringUtils.i(message)) {
      Spanned msgSpanned = null;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        msgSpanned = Html.fromHtml(String.format(getString(n.lj), message), Html.FROM_HTML_MODE_LEGACY);
      } else {
        msgSpanned = Html.fromHtml(String.format(getString(n.lj), message));
      }
      messageText.setText(msgSpanned);
      messageText.setVisibility(View.VISIBLE);
    } else {
      messageText.setVisibility(View.GONE);
    }
  }

  @Override
  public void b(int string) {
    CommonUtils.u(getContext(), getString(string), 0);
  }

  @Override
  public void g(boolean visible) {
    if (visible) {
      RiderDialogData riderDialogData = new RiderDialogData();
      riderDialogData.setTitle(getString(n.T));
      riderDialogData.setMessage(getString(n.T));
      loadingDialog = new com.microsoft.clarity.Vi.RiderDialog(getContext(), riderDialogData);
      loadingDialog.show();
    } else {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    }
  }

  @Override
  public void W0() {
    isDataLoaded = true;
  }

  @Override
  public void V0(boolean reRaised) {
    isReRaised = reRaised;
    if (reRaised) {
      reasonsAdapter.r(closedReasons);
      reasonsList.setVisibility(View.VISIBLE);
      submitButton.setText(getString(n.Ei));
      submitButton.setVisibility(View.VISIBLE);
      ratingTitleText.setVisibility(View.GONE);
      ratingBar.setVisibility(View.GONE);
      ratingLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void l1(boolean ratingVisible, float rating) {
    if (ratingVisible) {
      ratingLayout.setVisibility(View.VISIBLE);
      if(actionLayout.getVisibility() == View.GONE) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ratingLayout.getLayoutParams();
        ratingLayout.setLayoutParams(layoutParams);
      }
      if (rating > 0.0f) {
        ratingBar.setIsIndicator(true);
        ratingBar.setRating(rating);
        reasonsList.setVisibility(View.GONE);
        otherReasonInput.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
      } else {
        ratingBar.setIsIndicator(false);
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);
      }
    } else {
      // When the panel is hidden the bar still takes the given rating.
      ratingLayout.setVisibility(View.GONE);
      ratingBar.setRating(rating);
    }
  }

  //endregion

  //region Click listeners

  // Low ratings ask for a reason; high ratings hide the reasons and keep the previous choice aside
  public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // The threshold splits star values: 4 hides the reasons, 3 shows them.
    if (rating >= 3.5) {
      // The list is hidden only if still visible, so repeated high ratings do not overwrite
      // previousReasonId with 0.
      if (reasonsList.getVisibility() != View.GONE) {
        reasonsList.setVisibility(View.GONE);
        previousReasonId = selectedReasonId;
        selectedReasonId = 0;
        if (hasOtherInput) {
          otherReasonInput.setVisibility(View.GONE);
          savedOtherReason = otherReason;
          otherReason = null;
        }
      }
    } else if (reasonsList.getVisibility() == View.GONE) {
      // Lowering the rating passes the list, and the free-text input if it was in use, to
      // UiHelpers.j, and restores the choices saved above.
      UiHelpers.j(getContext(), reasonsList);
      if (hasOtherInput) {
        UiHelpers.j(getContext(), otherReasonInput);
      }
      selectedReasonId = previousReasonId;
      otherReason = savedOtherReason;
    }
    // Every rating change passes the submit button to UiHelpers.j.
    UiHelpers.j(getContext(), submitButton);
  }
  public final Unit onReasonIdChanged(Integer id) {
    // In re-raised mode the rating bar is hidden, so choosing a reason is the only step that
    // reaches the submit button.
    selectedReasonId = id;
    if (isReRaised) {
      UiHelpers.j(getContext(), submitButton);
    }
    return null;
  }

  public final Unit onReasonLabelChanged(String text) {
    // A label containing "input" in any case, such as "Other (input)", opens the free-text box and
    // picks up any text already typed; other labels clear it.
    if (text.toLowerCase().contains("input")) {
      otherReasonInput.setVisibility(View.VISIBLE);
      hasOtherInput = true;
      otherReason = otherReasonInput.getText().toString();
    } else {
      otherReasonInput.setVisibility(View.GONE);
      hasOtherInput = false;
      otherReason = null;
    }
    return null;
  }

  public final void onActionClicked(View view) {
    // The action button only forwards to the presenter.
    presenter.A();
  }

  public final void onTimelineHeaderClicked(View view) {
    presenter.I(timelineList.getChildCount());
  }

  private void submitRating(View view) {
    // The presenter and the analytics event receive the same four values; otherReason may be null
    // when no free text is in use.
    presenter.o0(ratingBar.getRating(), selectedReasonId, otherReason, isReRaised);
    HashMap<String, Object> data = new HashMap<>();
    data.put("reason_id", selectedReasonId);
    data.put("rating", ratingBar.getRating());
    data.put("re_raised", isReRaised);
    data.put("other", otherReason);
    analytics.Analytics.trackEvent("HELP_TICKET_RATING_SUBMITTED", data);
  }

  private void contactSupport(View view) {
    // The help button leaves this screen by popping the back stack.
    BaseFragment.popBackStack(requireContext());
  }

  //endregion

  //region Fragment overrides and creator

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Entering and returning use the platform "move" transition for shared elements.
    setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
    setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
  }

  public static TicketDetailFrag newInstance(TicketData ticketData, ArrayList ratingReasons, String freshDeskTicketId,
                                             ArrayList closedReasons) {
    Bundle args = new Bundle();
    args.putSerializable("argTicketData", ticketData);
    args.putString("argTicketId", freshDeskTicketId);
    args.putParcelableArrayList("ARGS_RATING_REASON_DATA", ratingReasons);
    args.putParcelableArrayList("ARGS_CLOSED_TICKET_REASON_DATA", closedReasons);
    TicketDetailFrag fragment = new TicketDetailFrag();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(h.Y2, container, false);

    categoryText = rootView.findViewById(g.FE);
    freshDeskIdText = rootView.findViewById(g.GE);
    ticketReasonText = rootView.findViewById(g.HE);
    loadingLayout = rootView.findViewById(g.hg);
    timelineList = rootView.findViewById(g.If);
    timelineHeader = rootView.findViewById(g.qo);
    helpButton = rootView.findViewById(g.eg);
    // Header views are found inside timelineHeader because the timeline row layout in U uses the
    // same ids.
    timelineIcon = timelineHeader.findViewById(g.Ya);
    timelineLine = timelineHeader.findViewById(g.fb);
    timelineDot = timelineHeader.findViewById(g.Za);
    // Header line and dot start invisible until timeline rows are added.
    timelineLine.setVisibility(View.INVISIBLE);
    timelineDot.setVisibility(View.INVISIBLE);
    timelineEventText = timelineHeader.findViewById(g.Yu);
    timelineDateText = timelineHeader.findViewById(g.Xu);
    timelineArrow = rootView.findViewById(g.cb);
    actionButton = rootView.findViewById(g.e3);
    messageText = rootView.findViewById(g.gD);
    ratingLayout = rootView.findViewById(g.fg);
    actionLayout = rootView.findViewById(g.gg);
    ratingBar = rootView.findViewById(g.Qm);
    ratingTitleText = rootView.findViewById(g.eC);
    reasonsList = rootView.findViewById(g.Ym);
    otherReasonInput = rootView.findViewById(g.Nm);
    submitButton = rootView.findViewById(g.r3);
    // Submit and help listeners are attached once here; the action listener is attached in Q.
    submitButton.setOnClickListener(this::submitRating);
    helpButton.setOnClickListener(this::contactSupport);
    networkErrorLayout = rootView.findViewById(g.Li);

    // Keeps otherReason equal to the typed text on every change.
    otherReasonInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        otherReason = s.toString();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Arguments are read without a null check here, so the fragment expects to be created through
    // newInstance.
    TicketData ticketData = (TicketData) getArguments().getSerializable("argTicketData");
    if (ticketData != null) {
      // The rating reasons default to an empty list when the argument is missing.
      ArrayList ratingReasons = new ArrayList();
      if (getArguments() != null && getArguments().getParcelableArrayList("ARGS_RATING_REASON_DATA") != null) {
        ratingReasons = getArguments().getParcelableArrayList("ARGS_RATING_REASON_DATA");
      }
      if (getArguments() != null && getArguments().getParcelableArrayList("ARGS_CLOSED_TICKET_REASON_DATA") != null) {
        closedReasons = getArguments().getParcelableArrayList("ARGS_CLOSED_TICKET_REASON_DATA");
      }
      if (!isDataLoaded) {
        y(ticketData, ratingReasons, closedReasons);
      }
    } else {
      // With no ticket object, only the ticket id string is passed to the presenter.
      presenter.g0(getArguments().getString("argTicketId"));
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The presenter is notified on every pause.
    presenter.n0();
  }
  //endregion

  @Override
  public void setPresenter(TicketDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public com.microsoft.clarity.qi.BasePresenter createPresenter() {
    // Supplies the concrete presenter for this view.
    return new TicketDetailPresenterImpl();
  }
}
