/*
 * Builds a three-page home screen whose pages and bottom tab labels stay in step. initData
 * registers the activity with AppManager, creates the three fragments and starts a permissions
 * request. Only when that request's callback runs, on success or failure, are the adapter,
 * off-screen limit, first label highlight and page listener installed, and the update check
 * started. After that, tapping a label moves the pager, and each page change re-highlights the
 * matching label through selectTabIcon. onDestroy clears the AppManager reference again.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiMember;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.commons.view.HomeViewPager;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.AppManager;
import com.ym.ecpark.sxia.util.SystemUtils;
import com.ym.ecpark.sxia.manager.UpdateManager;
import com.ym.ecpark.sxia.mvvm.view.fragment.InstallationFragment;
import com.ym.ecpark.sxia.mvvm.view.fragment.MineFragment;
import com.ym.ecpark.sxia.mvvm.view.fragment.installHistory.InstallationHistoryFragment;

import java.util.ArrayList;

import logcore.LogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity {

    /**
     * Set by HomeActivity_ViewBinding and nulled again by that binding's unbind.
     */
    @BindView(R.id.mPager)
    HomeViewPager mPager;

    /**
     * The three tab labels, in page order 0, 1, 2; the selected flag marks the current page.
     */
    @BindView(R.id.installationIcon)
    TextView installationIcon;
    @BindView(R.id.recordIcon)
    TextView recordIcon;
    @BindView(R.id.mineIcon)
    TextView mineIcon;


    /**
     * Page fragments in pager order. The list is filled in initData before the permissions request
     * starts, and setupPager runs only from that request's callbacks, so the adapter always finds
     * three entries.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_home_layout);
    }


    // The pager is set up once the permission request has finished, whether it succeeded or not.
    private void loadPermissions() {
        // The response body is never read, so the permissions result does not change what the
        // pager shows. Retrofit calls onResponse for any HTTP reply, error statuses included, so
        // both callbacks below do the same thing.
        final Call<BaseResponse> call = HttpClient.getInstance().createService(ApiMember.class).getPermissions();
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Reached when the call cannot complete at all, so the screen is still built then.
                setupPager();
                UpdateManager.getInstance().checkUpdate(false);
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setupPager();
                UpdateManager.getInstance().checkUpdate(false);
            }
        });
    }


    private void addPageListener() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indices follow the fragments list: 0 installation, 1 history, 2 mine. Any other
                // index leaves the labels as they are.
                switch (i) {

                    case 0:
                        selectTabIcon(installationIcon);
                        break;

                    case 1:
                        selectTabIcon(recordIcon);
                        break;
                    case 2:
                        selectTabIcon(mineIcon);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Must run only after initData has filled fragments, because the adapter reads that list for
     * its count and items.
     */
    private void setupPager() {
        mPager.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every other page in range of the current one. For
        // example, from page 0, pages 1 and 2 are 1 and 2 away, so no page is torn down while
        // swiping.
        mPager.setOffscreenPageLimit(3);
        // onPageSelected does not fire for the initial page 0, so its label is highlighted by hand
        // here.
        installationIcon.setSelected(true);
        // Attached after the adapter is set. setupPager runs once per permissions call, so a
        // single listener drives the labels.
        addPageListener();
    }

    @OnClick({R.id.installationIcon, R.id.recordIcon, R.id.mineIcon})
    void onClick(View view) {
        // A tap only moves the pager. The label highlight follows through the page listener, which
        // exists only once setupPager has run.
        switch (view.getId()) {

            case R.id.installationIcon:
                mPager.setCurrentItem(0);
                break;

            case R.id.recordIcon:
                mPager.setCurrentItem(1);
                break;
            case R.id.mineIcon:
                mPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }


    /**
     * Inner class, so its count and items come straight from the outer fragments list.
     * FragmentPagerAdapter calls getItem only for positions whose fragment the manager does not
     * already hold.
     */
    private class HomeFragmentAdapter extends FragmentPagerAdapter {

        public HomeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference stored in initData so AppManager no longer points at a destroyed
        // activity.
        AppManager.getInstance().setHomeActivity(null);
        LogManager.getInstance().info("sxia_track", "HomeActivity onDestroy ");
    }


    @Override
    protected void initData() {

        LogManager.getInstance().info("sxia_track", "HomeActivity init HomeActivity = " + this);
        LogManager.getInstance().info("sxia_track", "HomeActivity init getLaunchMode = " + SystemUtils.getLaunchMode(this, HomeActivity.class));
        AppManager.getInstance().setHomeActivity(this);
        // The list must exist before loadPermissions, whose callbacks read it through the adapter.
        fragments = new ArrayList<>();
        fragments.add(new InstallationFragment());
        fragments.add(new InstallationHistoryFragment());
        fragments.add(new MineFragment());
        loadPermissions();
    }

    /**
     * Clears all three labels before selecting one, so exactly one stays selected. For example,
     * moving to page 2 unselects installationIcon and recordIcon, then selects mineIcon.
     */
    private void selectTabIcon(TextView textView) {
        installationIcon.setSelected(false);
        recordIcon.setSelected(false);
        mineIcon.setSelected(false);
        textView.setSelected(true);
    }

}
