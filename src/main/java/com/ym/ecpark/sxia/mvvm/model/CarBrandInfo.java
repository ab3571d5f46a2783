/*
 * Reply wrapper of the brand search; the only member declared here is the nested read-only
 * BrandBean, which carries one brand name.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;

/**
 * Vehicle brands matching a search (POST /api/common/findVehicleBrand).
 */
public class CarBrandInfo extends BaseResponse {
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
