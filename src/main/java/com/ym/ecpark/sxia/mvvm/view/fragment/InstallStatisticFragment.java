/*
 * Shows per-day installation counts from ApiInstallationHistory in a pull-to-refresh list,
 * together with a total label and today's count. initViews builds the header and list, attaches a
 * StatisticAdapter, then starts one load. Each swipe reloads through refreshData. The Retrofit
 * callback copies the returned items into installNumList, which backs the adapter. Tapping a row
 * or today's count opens StatisticDetailActivity with a millisecond timestamp under the "time"
 * extra.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.ecpark.sxia.api.ApiInstallationHistory;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.DisplayUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.commons.view.HeaderViewHelper;
import com.ym.ecpark.sxia.commons.view.SpaceItemDecoration;
import com.ym.ecpark.sxia.mvvm.model.InstallNumByDayBean;
import com.ym.ecpark.sxia.mvvm.view.activity.Adapters.StatisticAdapter;
import com.ym.ecpark.sxia.mvvm.view.activity.StatisticDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallStatisticFragment extends BaseFragment {
    @BindView(2131296741)
    RecyclerView recyclerView;
    @BindView(2131296859)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(2131296905)
    //安装总数
            TextView total_num;
    @BindView(2131296691)
    //当日安装数量
            TextView dayInstallNum;
    /**
     * The row click handler indexes this list by adapter position, so it must hold the same items,
     * in the same order, as the adapter shows.
     */
    ArrayList<InstallNumByDayBean.InstallNumByDayItemBean> installNumList = new ArrayList<>();

    private StatisticAdapter statisticAdapter;

    private HeaderViewHelper headerViewHelper;

    @Override
    protected int getLayoutId() {
        return 2131492957;
    }

    @Override
    protected void initViews() {
        // setupViews must run first because it installs the layout manager and the refresh
        // listener. setupAdapter then creates the adapter, which the load callback checks for null
        // before it touches any views.
        setupViews();
        setupAdapter();
        refreshData();
    }

    /**
     * Sends the request with the string "{}" as its argument and handles the reply asynchronously
     * in the callback below.
     */
    private void loadInstallNumByDay() {
        ApiInstallationHistory api = HttpClient.getInstance().createService(ApiInstallationHistory.class);
        api.getInstallNumByDay("{}").enqueue(new Callback<InstallNumByDayBean>() {
            @Override
            public void onResponse(Call<InstallNumByDayBean> call, Response<InstallNumByDayBean> response) {
                // The spinner is stopped before any guard, so a reply that is discarded below
                // still ends the refresh animation.
                swipeRefreshLayout.setRefreshing(false);
                // Drops the reply when the fragment is detached, when the adapter or refresh
                // layout is not set, or when the HTTP status is outside 200–299.
                if (getActivity() == null || statisticAdapter == null || swipeRefreshLayout == null || !response.isSuccessful()) {
                    return;
                }
                InstallNumByDayBean resp = response.body();
                // A missing body or item list empties the adapter but leaves the total and today
                // labels unchanged.
                if (resp == null || resp.getVehicleNumStatVos() == null) {
                    statisticAdapter.setNewData(null);
                    return;
                }

                // More than six rows fixes the list height at 300dp; six or fewer let it wrap its
                // content. For example, 7 rows get the fixed height and 6 rows do not.
                if (resp.getVehicleNumStatVos().size() > 6) {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 300));
                    recyclerView.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    recyclerView.setLayoutParams(linearParams);
                }
                // Clearing and refilling keeps the same list object that the click handler reads.
                installNumList.clear();
                installNumList.addAll(resp.getVehicleNumStatVos());
                statisticAdapter.setNewData(installNumList);
                total_num.setText("合计安装成功：" + resp.getTotalInstallNum() + "辆");
                // When StringUtils.isNotEmpty rejects today's count, "0" is shown instead.
                if (StringUtils.isNotEmpty(resp.getTodayInstallNum())) {
                    dayInstallNum.setText(resp.getTodayInstallNum());
                } else {
                    dayInstallNum.setText("0");
                }
                statisticAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<InstallNumByDayBean> call, Throwable t) {
                // Clears the spinner and the loading state only while both the refresh layout and
                // the adapter are still set.
                if (swipeRefreshLayout != null && statisticAdapter != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    hideLoading();
                }
            }
        });
    }

    private void setupAdapter() {
        statisticAdapter = new StatisticAdapter();
        recyclerView.setAdapter(statisticAdapter);
        statisticAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the entry's finished time to the detail screen under "time". A null entry
                // at that position opens nothing.
                if (installNumList.get(position) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("time", installNumList.get(position).getFinishedTime());
                    intent.setClass(getActivity(), StatisticDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the same detail screen, but with a timestamp built from today's date instead of a
        // row's finished time.
        dayInstallNum.setOnClickListener(v -> {
            Intent intent = new Intent();
            Calendar nowCalendar = Calendar.getInstance();
            // Keeps the current local year, month and day and sets hour, minute and second to
            // zero. The timestamp sent is then taken from this Calendar in epoch milliseconds.
            nowCalendar.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DATE), 0, 0, 0);
            Log.d("ContentValues", "onClick:" + nowCalendar.getTime().getTime());
            intent.putExtra("time", nowCalendar.getTime().getTime());
            intent.setClass(getActivity(), StatisticDetailActivity.class);
            startActivity(intent);

        });
    }

    private void setupViews() {
        headerViewHelper = new HeaderViewHelper(rootView);
        headerViewHelper.setTitle("安装统计");
        headerViewHelper.setBackVisibility(View.GONE);
        setHeaderView(headerViewHelper.getHeaderView());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(getContext(), 10)));

        // Each pull-down reissues the same request. Every reply that arrives replaces the list and
        // labels.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(2131099770);

    }
    /**
     * Single loading entry point, used by initViews at startup and by the swipe listener.
     */
    private void refreshData() {
        loadInstallNumByDay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
