/*
 * Wraps a list of use character items from a response; IndustryUseBean carries its list with the
 * same item type.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UserCharacterBean extends BaseResponse implements Serializable {

    private List<UserCharacterItemBean> userCharacter;

    public List<UserCharacterItemBean> getUserCharacter() {
        return userCharacter;
    }

    public void setUserCharacter(List<UserCharacterItemBean> userCharacter) {
        this.userCharacter = userCharacter;
    }
}
