/*
 * Binds per-day installation counts into rows of the rv_statistic layout. Each row shows the
 * item's finished time as a year-month-day date next to its install number, and the raw time is
 * logged on every bind.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.Adapters;

import android.util.Log;

import com.ym.ecpark.sxia.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.ecpark.sxia.util.DateUtils;
import com.ym.ecpark.sxia.mvvm.model.InstallNumByDayBean;

public class StatisticAdapter extends BaseQuickAdapter<InstallNumByDayBean.InstallNumByDayItemBean, BaseViewHolder> {

    public StatisticAdapter() {
        super(com.ym.ecpark.sxia.R.layout.rv_statistic);
    }


    @Override
    protected void convert(BaseViewHolder helper, InstallNumByDayBean.InstallNumByDayItemBean item) {
        Log.d("tag", "convert: " + item.getFinishedTime());
        // The setters return the holder, so both texts are set in one chain.
        helper.setText(R.id.time, DateUtils.formatMillis(item.getFinishedTime(), "yyyy-MM-dd"))
                .setText(com.ym.ecpark.sxia.R.id.installNumber, item.getInstallNum());

    }
}
