/*
 * Lists the signed-in account's installation records, filtered by creation date, result and plate
 * number. Every load goes through loadRecords, whether it comes from first open, pull-to-refresh,
 * search, a filter change or the adapter's paging callback. loadRecords always asks for server
 * page 1, sized to pageNum pages of 20 rows. The reply handler then either replaces the rows or
 * appends only those past the ones already shown. Filters persist in fields between loads, and
 * each change resets pageNum to 1.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.ecpark.base.log.core.Logger;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.manager.UserManager;
import com.ym.ecpark.sxia.commons.utils.DateUtils;
import com.ym.ecpark.sxia.commons.utils.DelayHelper;
import com.ym.ecpark.sxia.commons.utils.DensityUtils;
import com.ym.ecpark.sxia.commons.utils.DialogUtils;
import com.ym.ecpark.sxia.commons.utils.LoadingHelper;
import com.ym.ecpark.sxia.commons.http.ApiClient;
import com.ym.ecpark.sxia.commons.http.api.ApiInstallationHistory;
import com.ym.ecpark.sxia.commons.view.HeaderViewHelper;
import com.ym.ecpark.sxia.commons.view.ItemAnimation;
import com.ym.ecpark.sxia.commons.view.SpaceItemDecoration;
import com.ym.ecpark.sxia.commons.wheel.WheelDatePicker;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfoListResponse;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallationDetailActivity;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallationHistoryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.etInputPlateNumber)
    EditText etInputPlateNumber;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvDateSelect)
    TextView tvDateSelect;
    @BindView(R.id.tvResultSelect)
    TextView tvResultSelect;
    @BindView(R.id.rvInstallationHistory)
    RecyclerView rvInstallationHistory;

    private HeaderViewHelper headerViewHelper;
    private RecordAdapter recordAdapter;

    // 列表数据加载相关信息
    private int pageNum = 1;
    /**
     * Filter date in seconds since the epoch. 0 means no date filter and shows the all-dates
     * label.
     */
    private long selectedDate;
    /**
     * Uses the same values as the result picker's item indices: 0 success, 1 failure, 2 any.
     */
    private int resultFilter = 2;// 默认查询全部结果
    /**
     * The page count that every refresh, search and filter change returns to.
     */
    private int defaultPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_installation_history;
    }

    /**
     * 显示Adapter
     */
    private class RecordAdapter extends BaseQuickAdapter<InstallationInfo, BaseViewHolder> {

        RecordAdapter() {
            super(R.layout.list_item_installation_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, InstallationInfo item) {
            // createTime is in seconds, so it is multiplied by 1000 for formatting. The 1000L
            // keeps that product in long arithmetic.
            helper.setText(R.id.tvTime, DateUtils.formatTime(item.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.tvPlantNumber, item.getPlateNumber())
                    .setText(R.id.tvMotorcade, item.getOrgName())
                    .setText(R.id.tvEsn, "ESN: "+ item.getEsn());
            ImageView ivResult = (ImageView) helper.getView(R.id.ivResult);
            // Only state 0 counts as success. Any other value, not only 1, shows the failure icon.
            if (item.getState() == 0) {
                ivResult.setImageResource(R.mipmap.icon_success);
            } else {
                ivResult.setImageResource(R.mipmap.icon_failed);
            }
        }
    }

    @Override
    protected void initData() {
        // initViews must run first because loadRecords reads its views. The adapter must exist
        // before the first reply arrives, since the callback writes to it.
        initViews();
        initAdapter();
        loadRecords();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        headerViewHelper = new HeaderViewHelper(headerView);
        headerViewHelper.setBackVisibility(View.GONE);

        rvInstallationHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInstallationHistory.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(getContext(), 10.0F)));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops back to one page and reloads with the current filters. The
                // reply or failure handler stops the spinner.
                pageNum = defaultPage;
                loadRecords();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color_blue);
        setHeaderTitle("安装记录");
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        recordAdapter = new RecordAdapter();
        recordAdapter.a(new BaseQuickAdapter.a() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                InstallationInfo bean = recordAdapter.a(position);
                if (bean == null) {
                    return;
                }

                // The tapped position's InstallationInfo supplies the id, which is passed to the
                // detail screen under installation_info_id. A null result opens nothing.
                Bundle bundle = new Bundle();
                bundle.putString("installation_info_id", bean.getId());
                openActivity(InstallationDetailActivity.class, bundle);
            }
        });
        recordAdapter.b(true);
        recordAdapter.a(new ItemAnimation());
        recordAdapter.a(new BaseQuickAdapter.c() {
            @Override
            public void a() {
                // Runs through DelayHelper.execute with argument 2, then asks for one more page.
                // Because loads refetch from page 1, pageNum 3 means a request for 60 rows.
                DelayHelper.execute(2, new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        loadRecords();
                    }
                });
            }
        }, rvInstallationHistory);
        recordAdapter.d(R.layout.common_empty_view);
        rvInstallationHistory.setAdapter(recordAdapter);
    }

    /**
     * 加载数据
     */
    private void loadRecords() {
        // The plate filter is read from the text box on every load. Typed but unsearched text
        // therefore also applies on refresh or a filter change.
        String plateNumber = etInputPlateNumber.getText().toString();
        // Rows always come from server page 1, and the size grows with pageNum. For example,
        // pageNum 2 sends pageNum 1 and pageSize 40. The handler later keeps only the rows past
        // those already listed.
        int pageSize = pageNum * 20;
        requestRecords(selectedDate, resultFilter, plateNumber, 1, pageSize);
    }

    /**
     * 请求数据
     *
     * @param date        创建日期
     * @param state       结果状态
     * @param plateNumber 车牌号
     * @param pageNum     当前页
     * @param pageSize    每页显示数据
     */
    private void requestRecords(long date, int state, String plateNumber, int pageNum, int pageSize) {
        // The service is created per request, and the signed-in account is sent alongside the
        // filters.
        ApiInstallationHistory apiService = ApiClient.getInstance().create(ApiInstallationHistory.class);
        String userId = UserManager.getInstance().getAccount();
        // The values follow the order of recordListFields: account, createTime, state,
        // plateNumber, pageNum, pageSize.
        Call<InstallationInfoListResponse> call = apiService.getRecordList(
                ApiClient.buildJsonBody(ApiInstallationHistory.recordListFields, userId, date, state, plateNumber, pageNum, pageSize)
        );
        call.enqueue(new Callback<InstallationInfoListResponse>() {
            @Override
            public void onResponse(Call<InstallationInfoListResponse> call, Response<InstallationInfoListResponse> response) {
                // A reply sized for another page than the current one (a refresh after a
                // load-more) is stale.
                if (pageSize != InstallationHistoryFragment.this.pageNum * 20) {
                    return;
                }
                // Every reply that passes the stale check stops the spinner, error replies
                // included.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    InstallationInfoListResponse recordListResponse = response.body();
                    // A missing body or list ends the load here, before the filter labels below
                    // are updated.
                    if (recordListResponse == null || recordListResponse.getList() == null) {
                        // InstallationHistoryFragment.this.pageNum is the field. The parameter of
                        // the same name shadows it and is always 1. Only page 1 clears the rows.
                        if (InstallationHistoryFragment.this.pageNum > 1) {
                            // 没有更多数据了
                            recordAdapter.g();
                        } else {
                            recordAdapter.a((List) null);
                        }
                        return;
                    }

                    // When one page is wanted, the reply replaces whatever rows were shown.
                    if (InstallationHistoryFragment.this.pageNum == 1) {
                        // 首次加载数据，那么直接显示列表
                        recordAdapter.a(recordListResponse.getList());
                    } else {
                        /**
                         * 后台返回从第一条开始的全部数据，这里只追加尚未显示的部分
                         */
                        int newDataStartPosition = recordListResponse.getList().size();
                        //已加载的数据
                        int listSize = 0;
                        // listSize stays 0 when recordAdapter.j() is null. newDataStartPosition
                        // holds the reply's full row count.
                        if (recordAdapter.j() != null) {
                            listSize = recordAdapter.j().size();
                        }
                        // Worked example: 40 rows shown and a 55-row reply give startIndex 15, so
                        // rows 40 through 54 are appended. A 40-row reply gives 0 and takes the
                        // else branch. With no rows shown, startIndex equals the reply size and
                        // also takes the else branch.
                        int startIndex = newDataStartPosition - listSize;

                        if (startIndex > 0 && startIndex < recordListResponse.getList().size()) {
                            // subList is a view backed by the reply list. The range from listSize
                            // up to the reply size is the tail not yet shown.
                            List<InstallationInfo> list = recordListResponse.getList().subList(listSize, newDataStartPosition);
                            recordAdapter.a((Collection) list);
                            recordAdapter.h();
                        } else {
                            // 没有更多数据了
                            recordAdapter.g();
                        }
                    }
                    // The labels use the date and state sent with this request, so they show the
                    // filters the rows were fetched with. The date is converted from seconds to
                    // milliseconds.
                    if (date == 0) {
                        tvDateSelect.setText("全部日期");
                    } else {
                        tvDateSelect.setText(DateUtils.formatTime(date * 1000, "yyyy-MM-dd"));
                    }
                    if (state == 0) {
                        tvResultSelect.setText("安装成功");
                    } else if (state == 1) {
                        tvResultSelect.setText("安装失败");
                    } else {
                        tvResultSelect.setText("全部结果");
                    }


                } else {
                    // On page 1, an error status leaves the current rows and filter labels as they
                    // were.
                    if (InstallationHistoryFragment.this.pageNum > 1) {
                        // 请求数据失败
                        recordAdapter.g();
                    }
                }
            }

            @Override
            public void onFailure(Call<InstallationInfoListResponse> call, Throwable t) {
                // When recordAdapter.f() is true and more than one page was wanted, this rolls
                // back one page. The next load then asks for 20 fewer rows, for example 40 instead
                // of 60.
                if (recordAdapter.f() && InstallationHistoryFragment.this.pageNum > 1) {
                    InstallationHistoryFragment.this.pageNum--;
                }
                // This path has no stale-reply check. The spinner and LoadingHelper are cleared
                // for any failure.
                recordAdapter.i();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                LoadingHelper.dismiss();
            }
        });
    }

    @OnClick({R.id.tvDateSelect, R.id.tvResultSelect, R.id.tvSearch})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDateSelect:
                showDatePicker();
                break;
            case R.id.tvResultSelect:
                showResultPicker();
                break;
            case R.id.tvSearch:
                pageNum = defaultPage;
                loadRecords();
                break;
            default:
                break;
        }
    }

    /**
     * 选择日期
     */
    private void showDatePicker() {
        final WheelDatePicker picker = new WheelDatePicker(dialogContext);
        picker.show();
        picker.setPickerType(2);
        // Selectable dates run from the epoch to 50 years after now.
        Date minDate = new Date(0);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, 50);
        Date maxDate = cal.getTime();
        picker.setDateRange(minDate, maxDate, true);
        // With no date filter the wheel starts at today; otherwise it starts at the stored seconds
        // converted back to milliseconds.
        if (selectedDate == 0) {
            picker.setSelectedDate(new Date());
        } else {
            picker.setSelectedDate(new Date(selectedDate * 1000));
        }
        // Clear removes the date filter by setting it to 0, then reloads from one page.
        picker.findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(picker);
                selectedDate = 0;
                pageNum = defaultPage;
                loadRecords();
            }
        });

        picker.setPositiveButton("确定", new WheelDatePicker.OnDateSelectListener() {
            @Override
            public boolean onDateSelected(View v, @NonNull Date selectedDate) {
                if (selectedDate == null) {
                    return false;
                }

                // The parameter shadows the field, so the field is written through the outer this.
                // DateUtils.toMillis gives milliseconds, and the field keeps seconds to match the
                // rows' createTime.
                long selectedTime = DateUtils.toMillis(selectedDate);
                Logger.getInstance().log("sxia_track", "InstallationHistoryFragment callBack time = " + selectedTime);
                InstallationHistoryFragment.this.selectedDate = selectedTime / 1000;
                pageNum = defaultPage;
                loadRecords();

                DialogUtils.dismissDialog(picker);
                return true;
            }
        });
    }

    /**
     * 选择结果
     */
    private void showResultPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
        builder.setItems(new String[]{"成功", "失败", "全部结果"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item index maps straight to the filter value. Any other index leaves the
                // filter unchanged, but the list still reloads.
                switch (which) {
                    case 0:
                        resultFilter = 0;
                        break;
                    case 1:
                        resultFilter = 1;
                        break;
                    case 2:
                        resultFilter = 2;
                        break;
                    default:
                        break;
                }

                pageNum = defaultPage;
                loadRecords();
            }
        });
        builder.create().show();
    }

    /**
     * 设置头部标题文字内容
     */
    public void setHeaderTitle(CharSequence title) {
        // headerViewHelper is created in initViews, so a title set before that is dropped.
        if (headerViewHelper != null) {
            headerViewHelper.setTitle(title);
        }
    }
}
