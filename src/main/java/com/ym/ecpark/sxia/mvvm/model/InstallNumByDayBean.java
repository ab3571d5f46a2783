/*
 * Read-only daily install statistics: the two totals as text and one item per day. In each item
 * finishedTime is a numeric long while installNum stays text. The list is null when the reply has
 * none.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Successful installs per day (POST /api/record/countByDay), newest day first.
 */
public class InstallNumByDayBean extends BaseResponse {
    private String totalInstallNum;
    private String todayInstallNum;
    /**
     * Kept in the order received, so index 0 is the latest day.
     */
    private List<InstallNumByDayItemBean> vehicleNumStatVos;

    public String getTotalInstallNum() {
        return totalInstallNum;
    }

    public String getTodayInstallNum() {
        return todayInstallNum;
    }

    public List<InstallNumByDayItemBean> getVehicleNumStatVos() {
        return vehicleNumStatVos;
    }

    /**
     * One day: finishedTime = the day's start in epoch ms.
     */
    public static class InstallNumByDayItemBean implements Serializable {
        private long finishedTime;
        private String installNum;

        public long getFinishedTime() {
            return finishedTime;
        }

        public String getInstallNum() {
            return installNum;
        }
    }
}
