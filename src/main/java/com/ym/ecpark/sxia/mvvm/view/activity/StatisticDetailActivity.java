/*
 * Shows a paged list of installation records for a time passed in through the intent, with
 * pull-to-refresh and load-more. initData sets up the title bar and the list, builds the adapter,
 * then requests the first page. Refresh resets the page to 1, and load-more increments it before
 * each request. requestRecordList posts the query, and its callback either refills or extends the
 * shared installationInfos list, drives the adapter's load-more footer and publishes the total on
 * the EventBus. Tapping a row opens a screen chosen by the record's state.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiInstallationHistory;
import com.ym.ecpark.sxia.commons.view.CustomLoadMoreView;
import com.ym.ecpark.sxia.commons.view.SpaceItemDecoration;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.util.DisplayUtils;
import com.ym.ecpark.sxia.util.ThreadUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfoListResponse;
import com.ym.ecpark.sxia.mvvm.view.activity.model.InstallationTotalEvent;
import com.ym.ecpark.sxia.mvvm.view.fragment.installHistory.InstallationHistoryAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticDetailActivity extends BaseActivity {

    @BindView(R.id.rvInstallationHistory)
    RecyclerView rvInstallationHistory;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitleCenter)
    TextView tvTitleCenter;
    @BindView(R.id.ivTitleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.barBg)
    ImageView barBg;
    private InstallationHistoryAdapter historyAdapter;
    /**
     * Page sent with the next request: refresh sets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Passed to requestRecordList as its state argument.
     */
    private int status = 2;
    /**
     * Query time in seconds, set once in initAdapter.
     */
    private long finishedTime;
    /**
     * Page 1 hands this list to the adapter, and later pages append to the same list before the
     * adapter is notified.
     */
    List<InstallationInfo> installationInfos = new ArrayList<>();

    /**
     * The order matters: views and the layout manager are set up before the adapter is attached,
     * and the adapter exists before the first request's callback uses it.
     */
    @Override
    protected void initData() {
        initViews();

        initAdapter();

        loadData();
    }

    private void initAdapter() {
        // The intent carries milliseconds, the request expects seconds
        finishedTime = getIntent().getLongExtra("time", 0) / 1000;
        Log.d("format_time", "传值时间为" + finishedTime);
        historyAdapter = new InstallationHistoryAdapter();
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                InstallationInfo info = historyAdapter.getItem(pos);
                if (info == null) {
                    return;
                }
                Bundle b = new Bundle();
                // Open the screen that matches the installation state
                switch (info.getState()) {
                    // States 0 and 1 pass the record id; the other handled states pass the esn;
                    // any unlisted state opens nothing.
                    case 0:
                    case 1:
                        b.putString("installation_info_id", info.getId());
                        launchActivity(InstallationDetailActivity.class, b);
                        break;
                    case 2:
                        b.putString("esn", info.getEsn());
                        launchActivity(CarInfoActivity.class, b);
                        break;
                    case 3:
                        b.putString("esn", info.getEsn());
                        launchActivity(InstallActivity.class, b);
                        break;
                    case 4:
                    case 5:
                        b.putString("esn", info.getEsn());
                        launchActivity(InstallAddCarInfoActivity.class, b);
                        break;
                    case 6:
                    case 7:
                        b.putString("esn", info.getEsn());
                        launchActivity(RecordInfoActivity.class, b);
                        break;
                    default:
                        break;
                }
            }
        });
        historyAdapter.setEnableLoadMore(true);
        historyAdapter.setLoadMoreView(new CustomLoadMoreView());
        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is advanced inside the posted task, just before loadData reads it.
                // After two load-mores, for example, pageNumber is 3 and that page is requested.
                ThreadUtils.execute(2, new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        loadData();
                    }
                });
            }
        }, rvInstallationHistory);
        historyAdapter.setEmptyView(R.layout.rv_empty_view);
        rvInstallationHistory.setAdapter(historyAdapter);
    }

    private void initViews() {
        tvTitleCenter.setText("统计详情");
        setStatusHeight(barBg);
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rvInstallationHistory.setLayoutManager(new LinearLayoutManager(this));
        rvInstallationHistory.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(this, 10.0F)));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the page reset, the callback treats the response as page 1 and replaces the
                // list instead of appending to it.
                StatisticDetailActivity.this.pageNumber = 1;
                loadData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorBtnTxtOrange);
    }

    private void loadData() {
        // Uses the current finishedTime and pageNumber, an empty esn and 20 records per page.
        requestRecordList(finishedTime, status, "", pageNumber, 20);
    }

    @Override
    protected void setLayout() {
        DataBindingUtil.setContentView(this, R.layout.act_statistic_detail);
    }

    /**
     * Builds JSON parameters from the logged-in user id, the time, a fixed 0, the esn, the page,
     * the page size and two fixed flags, then enqueues the call. The callback uses the page
     * captured here rather than the field, which may have changed by then.
     */
    private void requestRecordList(long time, int state, String esn, int page, int pageSize) {
        ApiInstallationHistory api = HttpClient.getInstance().createService(ApiInstallationHistory.class);
        String salesman = LoginManager.getInstance().getUserId();
        api.getRecordList(HttpClient
                .buildJsonParams(ApiInstallationHistory.RECORD_LIST_PARAMS, salesman, time, 0, esn
                        , page, pageSize
                        , "Y", "1"))
                .enqueue(new Callback<InstallationInfoListResponse>() {
                    @Override
                    public void onResponse(Call<InstallationInfoListResponse> call
                            , Response<InstallationInfoListResponse> response) {
                        // The views and adapter are null after unbind, so a response that arrives
                        // late is dropped.
                        if (historyAdapter == null
                                || swipeRefreshLayout == null) {
                            return;
                        }
                        // The refresh spinner stops on every response that gets this far,
                        // successful or not.
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.isSuccessful()) {
                            if (installationInfos == null) {
                                installationInfos = new ArrayList<>();
                            }
                            InstallationInfoListResponse data = response.body();
                            if (data != null && data.getList() != null) {
                                // A total is only broadcast when it is positive, so a zero total
                                // sends no event.
                                if (data.getTotal() > 0) {
                                    EventBus.getDefault().post(new InstallationTotalEvent(data.getTotal()));
                                }
                                // Page 1 refills the list the adapter shows. Later pages append
                                // to it and update the load-more footer, based on hasNextPage.
                                // The page is the one this call asked for, not the counter.
                                if (page == 1) {
                                    installationInfos.clear();
                                    installationInfos.addAll(data.getList());
                                    historyAdapter.setNewData(installationInfos);
                                } else {
                                    installationInfos.addAll(data.getList());
                                    if (data.isHasNextPage()) {
                                        historyAdapter.loadMoreComplete();
                                    } else {
                                        historyAdapter.loadMoreEnd();
                                    }
                                }
                                historyAdapter.notifyDataSetChanged();
                            } else {
                                // A missing body or list clears all rows, even for a later page,
                                // and for a later page it also ends load-more.
                                historyAdapter.setNewData(null);
                                if (page > 1) {
                                    historyAdapter.loadMoreEnd();
                                }
                            }

                        } else {
                            // An unsuccessful status on page 1 leaves the rows as they were; on
                            // later pages load-more just ends.
                            if (page > 1) {
                                historyAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InstallationInfoListResponse> call, Throwable t) {
                        if (historyAdapter == null
                                || swipeRefreshLayout == null) {
                            return;
                        }
                        // A failed load-more rolls the counter back, so the retry asks for the
                        // same page. For example, a failed page 3 sets it to 2, and the next
                        // load-more requests 3 again. The check against 1 keeps it from dropping
                        // below the first page.
                        if (historyAdapter.isLoading() && pageNumber >1) {
                            pageNumber--;
                        }
                        // Marks the footer as failed even when the failure came from a refresh.
                        historyAdapter.loadMoreFail();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        ToastUtils.showNetworkError();
                    }
                });
    }
}
