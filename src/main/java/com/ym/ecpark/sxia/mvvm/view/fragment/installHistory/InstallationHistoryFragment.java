/*
 * Lists installation records page by page, with three filters: a day (selectedDate), a result
 * state (resultState) and the plate text. Each filter change, search or pull-to-refresh resets
 * pageNum to 1 and calls loadData, which sends requestInstallList with a page size of 20.
 * Scrolling to the end raises pageNum after a delay and asks for the next page. The reply callback
 * drops answers that arrive after the view is destroyed or belong to a page that is no longer
 * current. Otherwise it replaces installList on page 1, appends to it on later pages, and
 * refreshes the date label. Tapping a row opens a screen chosen by the record's state.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment.installHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiInstallationHistory;
import com.ym.ecpark.sxia.commons.view.ChoiceDialogs;
import com.ym.ecpark.sxia.commons.view.CustomLoadMoreView;
import com.ym.ecpark.sxia.commons.view.HeaderViewHelper;
import com.ym.ecpark.sxia.commons.view.SpaceItemDecoration;
import com.ym.ecpark.sxia.commons.wheel.DatePickerDialog;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.DateUtils;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.util.DisplayUtils;
import com.ym.ecpark.sxia.util.ThreadUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfoListResponse;
import com.ym.ecpark.sxia.mvvm.view.activity.CarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallAddCarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallationDetailActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.RecordInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.fragment.BaseFragment;

import logcore.LogManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallationHistoryFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rvInstallationHistory)
    RecyclerView rvInstallationHistory;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bar_bg)
    ImageView barBg;

    @BindView(R.id.tvDateSelect)
    TextView tvDateSelect;
    @BindView(R.id.tvResultSelect)
    TextView tvResultSelect;
    @BindView(R.id.etInputPlateNumber)
    EditText etInputPlateNumber;

    /**
     * Created in initAdapter; the response callback drops replies while it is still null.
     */
    private InstallationHistoryAdapter adapter;
    private HeaderViewHelper headerViewHelper;

    /**
     * The 1-based page of the latest request. Filter changes, searches and refreshes reset it to
     * 1, load-more raises it, and a failed load-more lowers it again.
     */
    private int pageNum = 1;

    /**
     * 查询的安装结果，2 为全部结果
     */
    private int resultState = 2;
    /**
     * Labels in picker order, with the all-results label last. Picker index and state differ:
     * showResultPicker maps indexes 2, 3 and 4 to states 3, 4 and 5, and index 5 to state 2, and
     * requestInstallList maps each state back to its label.
     */
    private String[] resultNames = {"安装成功", "安装失败", "等待检测", "检测通过", "检测失败", "全部结果"};

    /**
     * Start of the chosen day in seconds, taken as DateUtils.startOfDayMillis divided by 1000; 0
     * means no date filter.
     */
    private long selectedDate;

    /**
     * Rows loaded so far: a page-1 reply replaces its content, and later pages append to it.
     */
    List<InstallationInfo> installList = new ArrayList<>();


    private void initAdapter() {
        adapter = new InstallationHistoryAdapter();
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                /*
                 * 点击跳转
                 * click jump
                 * */
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Reads through the field, because the callback's raw adapter parameter shadows
                // it.
                InstallationInfo installationInfo = InstallationHistoryFragment.this.adapter.getItem(position);
                if (installationInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // States 2 to 7 pass the record's esn rather than its id, to one of four screens;
                // any other state opens nothing.
                switch (installationInfo.getState()) {
                    case 0:
                    case 1:
                        /*
                         *  0：安装成功，1：安装失败，
                         * */
                        bundle.putString("installation_info_id", installationInfo.getId());
                        //安装详情
                        openActivity(InstallationDetailActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putString("esn", installationInfo.getEsn());
                        openActivity(CarInfoActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putString("esn", installationInfo.getEsn());
                        openActivity(InstallActivity.class, bundle);
                        break;
                    case 4:
                    case 5:
                        bundle.putString("esn", installationInfo.getEsn());
                        openActivity(InstallAddCarInfoActivity.class, bundle);
                        break;
                    case 6:
                    case 7:
                        bundle.putString("esn", installationInfo.getEsn());
                        openActivity(RecordInfoActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setEnableLoadMore(true);
        //加载更多样式
        adapter.setLoadMoreView(new CustomLoadMoreView());
        //上拉加载
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised inside the delayed task, so it changes only when the request
                // actually goes out.
                ThreadUtils.runDelayed(MSG_LOAD_MORE, (new Runnable() {
                    @Override
                    public void run() {
                        pageNum += 1;
                        loadData();
                    }
                }));
            }
        }, rvInstallationHistory);

        adapter.setEmptyView(R.layout.feed_empty);
        rvInstallationHistory.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.tvDateSelect, R.id.tvResultSelect, R.id.btnSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDateSelect:
                showDatePicker();
                break;
            case R.id.tvResultSelect:
                showResultPicker();
                break;
            case R.id.btnSearch:
                // Search keeps the date and result filters, rereads the plate text and restarts at
                // page 1, so the list is replaced rather than extended.
                pageNum = 1;
                loadData();
                break;
            default:
                break;
        }
    }


    private void setupViews() {
        // Sizes the bar background to the notch or status-bar height plus 74dp.
        setStatusBarPadding(barBg);
        headerViewHelper = new HeaderViewHelper(rootView);
        headerViewHelper.setHeaderStyle(View.GONE);
        rvInstallationHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInstallationHistory.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dpToPx(getContext(), 10.0F)));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_blue);
        // Called after headerViewHelper exists, because setTitle does nothing while it is null.
        setTitle("安装记录");
    }

    private void loadData() {
        // The plate text is read when a request is sent, so typing alone triggers nothing. A
        // load-more also uses whatever text is in the box at that moment, even if it was edited
        // after the search.
        String plateNum = etInputPlateNumber.getText().toString();
        requestInstallList(selectedDate, resultState, plateNum, pageNum, 20);
    }

    private void showDatePicker() {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context);
        datePickerDialog.show();
        datePickerDialog.setMode(2);
        // The selectable range runs from the epoch to fifty years ahead.
        Date minDate = new Date(0);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 50);
        Date maxDate = calendar.getTime();
        datePickerDialog.setRange(minDate, maxDate, true);
        // With no filter the picker starts on today; otherwise the stored seconds are turned back
        // into milliseconds.
        if (selectedDate == 0) {
            datePickerDialog.setSelectedDate(new Date());
        } else {
            datePickerDialog.setSelectedDate(new Date(selectedDate * 1000));
        }
        // Clearing drops only the date filter; the result and plate filters stay as they are.
        datePickerDialog.findViewById(R.id.tvDateClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(datePickerDialog);
                selectedDate = 0;
                pageNum = 1;
                loadData();
            }
        });
        datePickerDialog.setPositiveButton("确定", new DatePickerDialog.DateSelectListener() {
            @Override
            public boolean onDateSelected(View view, Date date) {
                // When no date was picked, the handler returns false and leaves the filter
                // untouched.
                if (date == null) {
                    //未选择
                    return false;
                }
                // The value is stored in seconds; the picker and the label multiply it by 1000 to
                // get milliseconds back.
                long time = DateUtils.startOfDayMillis(date);
                LogManager.getInstance().info("sxia_track", "InstallationHistoryFragment callBack time = " + time);
                selectedDate = time / 1000;
                pageNum = 1;
                loadData();
                DialogUtils.dismissDialog(datePickerDialog);
                return true;
            }
        });

    }

    private void showResultPicker() {
        ChoiceDialogs.showArrayChoice(getActivity(), resultNames, new ChoiceDialogs.ItemSelectedListener() {
            @Override
            public void onItemSelected(int which) {
                // Any other index keeps the previous state but still reloads page 1.
                switch (which) {
                    case 0:
                        resultState = 0;
                        break;
                    case 1:
                        resultState = 1;
                        break;
                    case 2:
                        resultState = 3;
                        break;
                    case 3:
                        resultState = 4;
                        break;
                    case 4:
                        resultState = 5;
                        break;
                    case 5:
                        resultState = 2;
                        break;
                    default:
                        break;
                }
                pageNum = 1;
                loadData();
            }
        });
    }

    private static final int MSG_LOAD_MORE = 2;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout. Binding here keeps the Unbinder so that
        // onDestroyView can clear the views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, and the request callbacks check for that to
        // ignore late replies.
        unbinder.unbind();
    }

    Unbinder unbinder;

    @Override
    protected void initViews() {
        // loadData must come after initAdapter, because a reply that arrives while adapter is null
        // is dropped.
        setupViews();
        initAdapter();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_installation_history;
    }

    private void requestInstallList(final long timestamp, int result, String plateNum, int page, int pageSize) {
        ApiInstallationHistory service = HttpClient.getInstance().createService(ApiInstallationHistory.class);
        String account = LoginManager.getInstance().getAccount();
        // Updates the result label before the request is sent. State 2 shows the last label, and
        // states above 2 use index state-1, so state 3 shows resultNames[2]. States 0 and 1 use
        // their own index.
        if (result <= resultNames.length) {
            if (result == 2) {
                tvResultSelect.setText(resultNames[resultNames.length - 1]);
            } else if (result > 2) {
                tvResultSelect.setText(resultNames[result - 1]);
            } else {
                tvResultSelect.setText(resultNames[result]);
            }

        }
        String requestBody = HttpClient.buildJsonParams(ApiInstallationHistory.historyKeys, account,
                timestamp, result, plateNum, page, pageSize);
        Call<InstallationInfoListResponse> resultCall = service.getRecordList(requestBody);
        resultCall.enqueue(new Callback<InstallationInfoListResponse>() {
            @Override
            public void onResponse(Call<InstallationInfoListResponse> call, Response<InstallationInfoListResponse> response) {
                // unbind nulls these fields in onDestroyView, so a response that arrives after the
                // view is gone is ignored, as is one for a later page that is no longer the current
                // one. A page-1 reply always counts, even when a load-more fired while it loaded.
                if (getActivity() == null || adapter == null || tvDateSelect == null || swipeRefreshLayout == null || (page != pageNum && page != 1)) {
                    return;
                }
                // The spinner stops for every reply that passes the check, whether it succeeded or
                // not.
                swipeRefreshLayout.setRefreshing(false);

                if (response.isSuccessful()) {
                    if (installList == null) {
                        installList = new ArrayList<>();
                    }
                    InstallationInfoListResponse installationInfoList = response.body();

                    if (installationInfoList != null && installationInfoList.getList() != null) {

                        if (page == 1) {
                            // Resetting pageNum to 1 undoes a load-more that raised it while this
                            // page was in flight.
                            pageNum = 1;
                            installList.clear();
                            installList.addAll(installationInfoList.getList());
                            adapter.setNewData(installList);
                        } else {
                            installList.addAll(installationInfoList.getList());
                            // Only later pages set load-more from hasNextPage; page 1 leaves it
                            // open.
                            if (installationInfoList.isHasNextPage()) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The date label changes only after a reply with a list, so it names the
                        // filter the rows belong to. A value of 0 shows the all-dates text; any
                        // other value is converted from seconds to milliseconds and formatted as
                        // yyyy-MM-dd.
                        if (timestamp == 0) {
                            tvDateSelect.setText("全部日期");
                        } else {
                            tvDateSelect.setText(DateUtils.formatMillis(timestamp * 1000, "yyyy-MM-dd"));
                        }
                    } else {
                        // A missing list clears the adapter's data on page 1; past it load-more
                        // ends and the rows shown stay.
                        if (page > 1) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setNewData(null);
                        }
                    }
                } else if (page > 1) {
                    // Reached only for a non-2xx reply on a later page; on page 1, such a reply
                    // keeps the current rows.
                    adapter.loadMoreEnd();
                }

            }

            @Override
            public void onFailure(Call<InstallationInfoListResponse> call, Throwable t) {

                // Unlike onResponse, this runs whatever page the failed request was for.
                if (swipeRefreshLayout == null || adapter == null) {
                    return;
                }
                // Undoes the increment of a failed load-more: from page 3 it falls back to 2, so
                // the next load-more asks for page 3 again.
                if (adapter.isLoading() && pageNum > 1) {
                    pageNum--;
                }
                // loadMoreFail runs for every failure, page 1 included.
                adapter.loadMoreFail();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else if (page == 1) {
                    // After a filter change or search the rows shown belong to the previous
                    // filter, which no longer matches the one shown and stored. A pulled refresh
                    // keeps its rows.
                    adapter.setNewData(null);
                }
                ToastUtils.showToast(t.getMessage());
            }
        });
    }

    public void setTitle(CharSequence text) {
        // Does nothing until setupViews has created the helper.
        if (headerViewHelper != null) {
            headerViewHelper.setTitle(text);
        }
    }
}
