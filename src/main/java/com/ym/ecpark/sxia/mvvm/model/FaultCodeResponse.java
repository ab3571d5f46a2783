/*
 * Carries the fault code count as text on a common response.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

public class FaultCodeResponse extends BaseResponse {
    public String faultCodeNum;
}
