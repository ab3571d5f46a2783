/*
 * Wraps a list of industry use items from a response; the items share their type with
 * UserCharacterBean's list.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class IndustryUseBean extends BaseResponse implements Serializable {

    private List<UserCharacterItemBean> industryUse;

    public List<UserCharacterItemBean> getIndustryUse() {
        return industryUse;
    }

    public void setIndustryUse(List<UserCharacterItemBean> industryUse) {
        this.industryUse = industryUse;
    }
}
