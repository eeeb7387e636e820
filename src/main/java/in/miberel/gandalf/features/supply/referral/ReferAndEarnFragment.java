/*
 * Shows a two-tab referral screen: a referral tab and a referral status tab in a ViewPager tied to
 * a TabLayout. onCreateView inflates the layout and calls setupViewPager, which picks the fragment
 * for the first tab from a remote config flag, builds the page list and attaches listeners. Page
 * changes report the visible tab title to Analytics and ask the status fragment to show its info
 * when its page opens, while tab selection recolors the tab title text. A toolbar image works as a
 * back button.
 */
package in.miberel.gandalf.features.supply.referral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.Em.d;
import com.microsoft.clarity.Em.g;
import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Em.n;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.ri.b;
import analytics.Analytics;

import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.dom.EmbeddedFragmentData;
import in.miberel.gandalf.features.supply.referral.refer.OldRiderReferralFragment;
import in.miberel.gandalf.features.supply.referral.refer.RiderReferralFragment;
import in.miberel.gandalf.features.supply.referral.referral_status.ReferralStatusFragment;

import java.util.ArrayList;
import java.util.List;

public class ReferAndEarnFragment extends BaseFragment {

    /**
     * Passes 0 as the layout id; the view is instead inflated explicitly in onCreateView.
     */
    public ReferAndEarnFragment() {
        super(0);
    }


    /**
     * Uses the activity's back handling; does nothing when the fragment has no activity.
     */
    private void navigateBack(View view) {
        if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }

    }

    public static ReferAndEarnFragment newInstance() {
        return new ReferAndEarnFragment();
    }

    private void setupViewPager(View view) {
        // List order is tab order, so the refer page must be added first and the status page
        // second for the position check in onPageSelected to hold.
        List<EmbeddedFragmentData> fragmentDataList = new ArrayList<>();
        EmbeddedFragmentData referFragmentData = new EmbeddedFragmentData();
        EmbeddedFragmentData statusFragmentData = new EmbeddedFragmentData();
        // The remote config boolean picks the new or old referral fragment; when the key has no
        // value getBoolean yields false, so the old fragment is used.
        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_NEW_REFERRAL_ENABLED")) {
            referFragmentData.setBaseFragment(RiderReferralFragment.newInstance());
        } else {
            referFragmentData.setBaseFragment(OldRiderReferralFragment.newInstance());
        }

        referFragmentData.setFragmentTitle(StringUtils.c(n.Lf));
        statusFragmentData.setBaseFragment(ReferralStatusFragment.newInstance());
        statusFragmentData.setFragmentTitle(StringUtils.c(n.Kf));
        fragmentDataList.add(referFragmentData);
        fragmentDataList.add(statusFragmentData);
        ViewPager viewPager = (ViewPager) view.findViewById(g.hn);
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        viewPager.setAdapter(new com.microsoft.clarity.vo.EmbeddedFragmentPagerAdapter(this.getChildFragmentManager(), fragmentDataList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                EmbeddedFragmentData selectedData = fragmentDataList.get(position);
                // The status tab is the second page
                if (position == 1) {
                    BaseFragment baseFragment = selectedData.getBaseFragment();
                    if (baseFragment instanceof ReferralStatusFragment) {
                        ((ReferralStatusFragment) baseFragment).showInfo();
                    }
                }

                // Reports the title of the selected page as the current screen; for example,
                // selecting position 0 reports the refer tab title.
                Analytics.setCurrentScreen(selectedData.getFragmentTitle(), ReferAndEarnFragment.this.getClass());
            }
        });
        TabLayout tabLayout = (TabLayout) view.findViewById(g.dn);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks the TabLayout view tree: child 0 holds the tab views, each tab is cast to
                // a LinearLayout, and its child 1 is taken as the title TextView, so this depends
                // on that internal layout.
                TextView tabTitle = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                tabTitle.setTextColor(androidx.core.content.ContextCompat.getColor(ReferAndEarnFragment.this.getContext(), d.c));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTitle = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                // Same lookup as in onTabSelected, applying the color used for unselected tabs.
                tabTitle.setTextColor(androidx.core.content.ContextCompat.getColor(ReferAndEarnFragment.this.getContext(), d.T1));
            }
        });
        ((ImageView) view.findViewById(g.u0)).setOnClickListener(clickedView -> navigateBack(clickedView));
    }

    public void onClick(View view) {
        super.onClick(view);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b.E("ReferAndEarnFragment", true);
        // Not attached to the container here; the fragment manager adds the returned view itself.
        View view = inflater.inflate(h.B2, container, false);
        this.setupViewPager(view);
        return view;
    }

    public void onPause() {
        super.onPause();
    }
}
