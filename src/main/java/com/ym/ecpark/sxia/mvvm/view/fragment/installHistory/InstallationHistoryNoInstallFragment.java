/*
 * Shows a paged, pull-to-refresh list of installation records and opens a different activity for
 * each record state when a row is tapped. initViews sets up the list and refresh gesture, then the
 * adapter, then requests the first page. A refresh resets pageNum to 1 and a load-more raises it,
 * and both go through loadData to the same Retrofit request. Each accepted reply either replaces
 * the shared installationList (page 1) or appends to it, and posts the total count on the event
 * bus. ButterKnife binds the view fields in onCreateView and clears them in onDestroyView, so the
 * reply callbacks check for null views before touching them.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment.installHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiInstallationHistory;
import com.ym.ecpark.sxia.commons.view.CustomLoadMoreView;
import com.ym.ecpark.sxia.commons.view.SpaceItemDecoration;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.util.DisplayUtils;
import com.ym.ecpark.sxia.util.ThreadUtils;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfoListResponse;
import com.ym.ecpark.sxia.mvvm.view.activity.CarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallAddCarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallationDetailActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.RecordInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.model.CountEvent;
import com.ym.ecpark.sxia.mvvm.view.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallationHistoryNoInstallFragment extends BaseFragment {

    //安装记录列表
    @BindView(R.id.rv_installation_history)
    RecyclerView rvInstallationHistory;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private InstallationHistoryAdapter adapter;
    /**
     * One-based page number for the next request. A refresh sets it to 1, a load-more adds 1, and
     * a failed load-more takes the 1 back.
     */
    private int pageNum = 1;
    private long installerId;
    /**
     * Sent unchanged as the query type on every request.
     */
    private int queryType = 2;

    /**
     * Returned by ButterKnife.bind; unbinding it sets both view fields back to null.
     */
    Unbinder unbinder;
    /**
     * Backing list handed to the adapter on page 1. Later pages append to this same list and rely
     * on notifyDataSetChanged to show the new rows.
     */
    List<InstallationInfo> installationList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the network callbacks test
        // swipeRefreshLayout before using it.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_installation_history_no_install;
    }

    @Override
    protected void initViews() {
        // The list must be set up before the adapter, because the load-more listener is registered
        // against rvInstallationHistory. Only then is the first page requested.
        initRecyclerView();
        initAdapter();
        loadData();
    }

    private void initRecyclerView() {

        rvInstallationHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInstallationHistory.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(getContext(), 10.0F)));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重置page
                pageNum = 1;
                loadData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    private void initAdapter() {
        adapter = new InstallationHistoryAdapter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field, which the callback parameter of the same name
                // shadows. A null item ends the click with no action.
                InstallationInfo historyInfo = InstallationHistoryNoInstallFragment.this.adapter.getItem(position);

                if (historyInfo == null) {
                    return;
                }

                Bundle bundle = new Bundle();

                // open the page that matches the record's state
                switch (historyInfo.getState()) {
                    // States 0 and 1 pass the record id. States 2 to 7 pass the esn to one of four
                    // activities, and any other state opens nothing.
                    case 0:
                    case 1:
                        bundle.putString("installation_info_id", historyInfo.getId());
                        openActivity(InstallationDetailActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putString("esn", historyInfo.getEsn());
                        openActivity(CarInfoActivity.class, bundle);
                        break;

                    case 3:
                        bundle.putString("esn", historyInfo.getEsn());
                        openActivity(InstallActivity.class, bundle);
                        break;

                    case 4:
                    case 5:
                        bundle.putString("esn", historyInfo.getEsn());
                        openActivity(InstallAddCarInfoActivity.class, bundle);
                        break;
                    case 6:
                    case 7:
                        bundle.putString("esn", historyInfo.getEsn());
                        openActivity(RecordInfoActivity.class, bundle);
                        break;
                }
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment runs before loadData, so the request carries the next page; for
                // example, page 1 becomes 2.
                ThreadUtils.execute(2, new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        loadData();
                    }
                });
            }
        }, rvInstallationHistory);
        // Shown whenever the adapter holds no rows, for example after setNewData(null) on an empty
        // page-1 reply.
        adapter.setEmptyView(R.layout.layout_installation_history_empty);

        rvInstallationHistory.setAdapter(adapter);
    }

    private void loadData() {
        // Always sends an empty keyword and a page size of 20.
        requestInstallationList(installerId, queryType, "", pageNum, 20);
    }

    private void requestInstallationList(long installerId, int queryType, String keyword, int page, int pageSize) {
        ApiInstallationHistory api = HttpClient.getInstance().createService(ApiInstallationHistory.class);
        String token = LoginManager.getInstance().getToken();
        // The token and the arguments go into buildJsonParams in the order expected by
        // PENDING_LIST_PARAMS. The last two values are fixed for every call.
        api.getRecordList(HttpClient.buildJsonParams(ApiInstallationHistory.PENDING_LIST_PARAMS, token, installerId, queryType, keyword, page, pageSize, "", "0")).enqueue(new Callback<InstallationInfoListResponse>() {
            @Override
            public void onResponse(Call<InstallationInfoListResponse> call, Response<InstallationInfoListResponse> response) {
                // The response can arrive after the fragment has left its activity. Touching the
                // adapter or views then is skipped, as is a reply for a later page that is no
                // longer the current one (a refresh after a load-more). A page-1 reply always
                // counts, even when a load-more fired while it loaded.
                if (getActivity() == null || adapter == null || (page != pageNum && page != 1)) {
                    return;
                }

                if (swipeRefreshLayout == null) {
                    return;
                }
                // Any reply that gets past the checks above stops the refresh spinner, whether it
                // succeeded or not.
                swipeRefreshLayout.setRefreshing(false);

                if (!response.isSuccessful()) {
                    // An unsuccessful HTTP reply on a later page stops further load-more. On page
                    // 1 the rows already shown stay as they are.
                    if (page > 1) {
                        adapter.loadMoreEnd();
                    }
                    return;
                }

                if (installationList == null) {
                    installationList = new ArrayList<>();
                }

                InstallationInfoListResponse listResponse = response.body();
                if (listResponse != null && listResponse.getList() != null) {

                    // The count is posted only when the total is positive, so an empty result
                    // sends no CountEvent.
                    if (listResponse.getTotal() > 0) {
                        EventBus.getDefault().post(new CountEvent(listResponse.getTotal()));
                    }
                    // Page 1 refills the list in place and sets pageNum back to 1. This undoes any
                    // load-more increment made while the page was loading.
                    if (page == 1) {
                        pageNum = 1;
                        installationList.clear();
                        installationList.addAll(listResponse.getList());
                        adapter.setNewData(installationList);
                    } else {
                        installationList.addAll(listResponse.getList());
                        // When there is no next page, load-more is ended so that scrolling to the
                        // bottom stops requesting.
                        if (listResponse.isHasNextPage()) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A missing body or list clears the adapter on page 1 and ends load-more past
                    // it, keeping the rows already shown.
                    if (page > 1) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<InstallationInfoListResponse> call, Throwable t) {

                if (swipeRefreshLayout == null || adapter == null) {
                    return;
                }

                // A failed load-more gives back its page so the next attempt retries it. For
                // example, a failed request for page 3 sets pageNum back to 2, and the next
                // load-more raises it to 3 again. A failed page-1 request leaves pageNum
                // unchanged.
                if (adapter.isLoading() && pageNum > 1) {
                    InstallationHistoryNoInstallFragment.this.pageNum--;
                }

                // Called on every failure, including a failed refresh.
                adapter.loadMoreFail();

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                hideLoading();
            }
        });

    }
}
