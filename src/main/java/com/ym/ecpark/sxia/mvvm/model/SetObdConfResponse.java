/*
 * Returns the terminal items after a settings write, with regular and faultCodeNum as strings.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.util.List;

public class SetObdConfResponse extends BaseResponse {
    public String regular;

    public String faultCodeNum;

    public List<ObdConfDetailResponse.TerminalConfItem> terminalConfItems;
}
