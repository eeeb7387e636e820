package in.miberel.gandalf.features.common.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.UiHelpers;
import com.microsoft.clarity.Zn.DateTimeUtils;
import com.microsoft.clarity.jj.HelpPresenter;
import com.microsoft.clarity.jj.HelpView;
import com.microsoft.clarity.jj.HelpPresenterImpl;

import in.miberel.gandalf.dom.EmbeddedFragmentData;
import in.miberel.gandalf.features.common.help.issues.IssuesFragment;
import in.miberel.gandalf.features.common.help.issues.IssuesViewModel;
import in.miberel.gandalf.features.common.help.tickets.TicketsFrag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HelpFrag extends Hilt_HelpFrag<HelpPresenter, HelpView> implements HelpView {
    public final boolean freshchatEnabled = com.microsoft.clarity.ti.RiderPreferences.B().G();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public IssuesViewModel viewModel;
    public HelpPresenter presenter;
    public int currentPage = com.microsoft.clarity.ti.RiderPreferences.B().w();
    public boolean persistSelection = true;
    public FloatingActionButton chatFab;
    public TextView closeView;
    public TextView unreadCountView;
    public List fragments;
    public static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    public HelpFrag() {
        super(0);
    }

    public static HelpFrag newInstance(String payoutDate, int payoutId, String payoutCycle, int helpSrc) {
        Bundle args = new Bundle();
        args.putInt("payoutId", payoutId);
        args.putString("payoutCycle", payoutCycle);
        args.putInt("helpSrc", helpSrc);
        args.putString("payoutDate", payoutDate);
        HelpFrag fragment = new HelpFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(h.M1, container, false);
        viewPager = (ViewPager) rootView.findViewById(g.EH);
        tabLayout = (TabLayout) rootView.findViewById(g.Ns);
        chatFab = (FloatingActionButton) rootView.findViewById(g.s4);
        closeView = (TextView) rootView.findViewById(g.It);
        unreadCountView = (TextView) rootView.findViewById(g.r4);
        viewModel = new ViewModelProvider(this).get(IssuesViewModel.class);
        fragments = createEmbeddedFragments(requireArguments());

        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (isVisible()) {
                            try {
                                ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
                                slidingTabStrip.getChildAt(1);
                            } catch (NullPointerException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                }
        );

        updateChatButtonVisibility();
        fetchUnreadCount();

        chatFab.setOnClickListener(this::openChat);
        closeView.setOnClickListener(this::closeHelp);

        updateChatButtonVisibility();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateChatButtonVisibility();
    }

    public final void updateChatButtonVisibility() {
        if (freshchatEnabled && isFreshchatAvailable()) {
            chatFab.setVisibility(View.VISIBLE);
        } else {
            chatFab.setVisibility(View.GONE);
        }
    }

    @Override
    public com.microsoft.clarity.qi.BasePresenter createPresenter() {
        return new HelpPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        com.microsoft.clarity.vo.EmbeddedFragmentPagerAdapter viewPagerAdapter = new com.microsoft.clarity.vo.EmbeddedFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (HelpFrag.this.persistSelection) {
                    com.microsoft.clarity.ti.RiderPreferences.B().k1(HelpFrag.this.currentPage);
                }

                persistSelection = true;
                Object fragment = viewPagerAdapter.h(viewPager, position);
                HelpFrag.this.presenter.c(fragment);
                analytics.Analytics.setCurrentScreen(((EmbeddedFragmentData) fragments.get(position)).getFragmentTitle(), HelpFrag.this.getClass());
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setPresenter(HelpPresenter presenter) {
        this.presenter = presenter;
    }

    private void openChat(View view) {
        Freshchat.showConversations(requireContext());
    }

    public final void fetchUnreadCount() {
        if (freshchatEnabled && getContext() != null) {
            Freshchat.getInstance(getContext()).getUnreadCountAsync((status, count) -> showUnreadCount(status, count));
        }
    }

    public final boolean isFreshchatAvailable() {
        long restoreTimestamp = com.microsoft.clarity.ti.RiderPreferences.B().t();

        // Negative: never available; zero: always available; otherwise only within an hour of the stored time
        if (restoreTimestamp < 0) {
            return false;
        }

        if (restoreTimestamp == 0) {
            return true;
        }

        long timeRemaining = DateTimeUtils.s(Long.valueOf(System.currentTimeMillis()), Long.valueOf(restoreTimestamp));

        return timeRemaining < HOUR_MILLIS;
    }

    public final void showUnreadCount(FreshchatCallbackStatus status, int count) {
        if (count > 0) {
            unreadCountView.setText(Integer.toString(count));
            unreadCountView.setVisibility(View.VISIBLE);
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
    }

    public final void closeHelp(View view) {
        requireActivity().finish();
    }

    // A tab chosen from code is not stored as the remembered selection
    public void selectTab(int tab) {
        persistSelection = false;
        viewPager.setCurrentItem(tab);
    }

    public List createEmbeddedFragments(Bundle arguments) {
        List fragments = new ArrayList();
        int payoutId = arguments.getInt("payoutId");
        String payoutCycle = arguments.getString("payoutCycle");
        int helpSrc = arguments.getInt("helpSrc");
        String payoutDate = arguments.getString("payoutDate");
        EmbeddedFragmentData issueFragData = new EmbeddedFragmentData();
        issueFragData.setBaseFragment(IssuesFragment.newPayoutInstance(payoutDate, payoutId, payoutCycle, helpSrc));
        issueFragData.setFragmentTitle(StringUtils.c(n.uj));
        EmbeddedFragmentData ticketFragData = new EmbeddedFragmentData();
        ticketFragData.setBaseFragment(TicketsFrag.newInstance());
        ticketFragData.setFragmentTitle(StringUtils.c(n.wj));
        fragments.add(issueFragData);
        fragments.add(ticketFragData);
        return fragments;
    }

    public void animateChatButton(boolean shouldShow) {
        if (freshchatEnabled && isFreshchatAvailable()) {
            if (shouldShow) {
                UiHelpers.i(getContext(), chatFab);
            } else {
                UiHelpers.j(getContext(), chatFab);
            }
        } else {
            chatFab.setVisibility(View.GONE);
        }
    }

}
