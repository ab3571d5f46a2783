/*
 * Reports a request outcome: the base response on success, a message otherwise.
 */
package com.ym.ecpark.sxia.g.callback;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

public interface ResultCallback {
    void onSuccess(BaseResponse response);
    void onError(String msg);
}
