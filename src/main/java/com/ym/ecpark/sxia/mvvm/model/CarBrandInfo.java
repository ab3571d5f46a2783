package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Vehicle brands matching a search (POST /api/common/findVehicleBrand).
 */
public class CarBrandInfo extends BaseResponse {
    private List<BrandBean> vehicleBrand;

    public List<BrandBean> getVehicleBrand() {
        return vehicleBrand;
    }

    /**
     * One brand.
     */
    public static class BrandBean implements Serializable {
        private String brandName;

        public String getBrandName() {
            return brandName;
        }
    }
}
