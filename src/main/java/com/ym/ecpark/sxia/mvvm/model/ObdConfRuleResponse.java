/*
 * Carries default OBD rule items, using the same item type as the detail response.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.util.List;

public class ObdConfRuleResponse extends BaseResponse {
    // Obd默认配置参数规则
    public List<ObdConfDetailResponse.TerminalConfItem> terminalConfItems;
}
