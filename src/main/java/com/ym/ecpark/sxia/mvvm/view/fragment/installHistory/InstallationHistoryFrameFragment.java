/*
 * Hosts a two-page pager for installation history. The first page is
 * InstallationHistoryNoInstallFragment and the second is InstallationHistoryFragment. initViews
 * registers this fragment on EventBus, builds the header and tabs, and attaches a
 * FragmentPagerAdapter over the fragments list. onDestroyView unregisters it. Tab taps drive the
 * pager and page swipes drive the tab indicator, and both recolor the first tab's custom title.
 * CountEvent posts are handled on the main thread and update the badge on the first tab.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment.installHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ym.ecpark.sxia.commons.view.HeaderViewHelper;
import com.ym.ecpark.sxia.mvvm.view.activity.model.CountEvent;
import com.ym.ecpark.sxia.mvvm.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstallationHistoryFrameFragment extends BaseFragment {
    @BindView(2131296546)
    ViewPager mViewPager;

    @BindView(2131296545)
    TabLayout tablayout;

    /**
     * The length of this array sets both the number of tabs added and the adapter's page count.
     */
    String[] tabTitles = {"待完成", "安装完成"};
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab上的标题
     */
    TextView tabTitleView;
    /**
     * Tab上的小红点
     */
    TextView badgeView;


    private HeaderViewHelper headerViewHelper;

    /**
     * Does nothing until initTabsAndPager has created the header helper.
     */
    public void setTitle(CharSequence title) {
        if (null != headerViewHelper) {
            headerViewHelper.setTitle(title);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492952;
    }

    /**
     * Called only for position 0, so tabTitleView and badgeView always point at the first tab's
     * title and badge. Another call would repoint them.
     */
    private View createTabView(int position) {
        View tabView = LayoutInflater.from(getContext()).inflate(2131493022, null);
        tabTitleView = tabView.findViewById(2131296891);
        badgeView = tabView.findViewById(2131296895);
        tabTitleView.setText(tabTitles[position]);
        tabTitleView.setTextColor(getResources().getColor(2131099699));
        // The badge stays hidden until a CountEvent brings a count.
        badgeView.setVisibility(View.GONE);
        return tabView;
    }

    private void initTabsAndPager() {
        // Registration here is paired with the unregister in onDestroyView. EventBus rejects a
        // second registration of the same object, so the two must stay balanced.
        EventBus.getDefault().register(this);
        headerViewHelper = new HeaderViewHelper(rootView);
        headerViewHelper.setBackVisibility(View.GONE);
        setHeaderView(headerViewHelper.getHeaderView());
        // Order matters: index 0 pairs with the first title and index 1 with the second.
        fragments.add(new InstallationHistoryNoInstallFragment());
        fragments.add(new InstallationHistoryFragment());

        for (int i = 0; i < tabTitles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }

        // Only the first tab gets the custom view with a badge; the second keeps plain TabLayout
        // text.
        tablayout.getTabAt(0).setCustomView(createTabView(0));
        tablayout.getTabAt(1).setText(tabTitles[1]);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolors the first tab's title depending on which tab is now selected, then
                // moves the pager to match.
                if (tab.getPosition() == 0) {
                    if (tabTitleView != null) {
                        tabTitleView.setTextColor(getResources().getColor(2131099699));
                    }
                } else {
                    tabTitleView.setTextColor(getResources().getColor(2131099681));
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setTitle("安装记录");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (tabTitleView != null) {
                        tabTitleView.setTextColor(getResources().getColor(2131099699));
                    }
                } else {
                    tabTitleView.setTextColor(getResources().getColor(2131099681));
                }

                // Moves the tab indicator onto the swiped page with no partial offset, updating
                // the selected text as well.
                tablayout.setScrollPosition(position, 0f, true);
            }
        });

    }

    @Override
    protected void initViews() {
        initTabsAndPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(CountEvent countEvent) {
        // A positive count shows the number on the badge, while zero or a negative count hides it.
        // For example, a count of 3 shows "3" and a count of 0 hides the badge.
        if (badgeView != null && countEvent.getCount() > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(countEvent.getCount() + "");
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Shares the outer titles array, so page titles always match the tab titles.
         */
        public String[] titles = tabTitles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public BaseFragment getItem(int i) {
            // With getCount at 2, i % 2 equals i, so each position maps to its own fragment
            // instance.
            return fragments.get(i % 2);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
