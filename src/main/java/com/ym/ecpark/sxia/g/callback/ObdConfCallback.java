package com.ym.ecpark.sxia.g.callback;

import com.ym.ecpark.sxia.mvvm.model.ObdConfDetailResponse;
import com.ym.ecpark.sxia.mvvm.model.SetObdConfResponse;

import java.util.List;

/**
 * onObdConfLoaded receives only the item list, not the version or protocol from the detail
 * response.
 */
public interface ObdConfCallback {
    void onObdConfLoaded(List<ObdConfDetailResponse.TerminalConfItem> terminalConfItems);
    void onSetObdConfSuccess(SetObdConfResponse setObdConfSuccessResponse);
    /**
     * Reports a successful fault code query.
     * @param faultCodeNum the fault code count, as the server sent it
     */
    void onFaultCodeCountLoaded(String faultCodeNum);
    /**
     * Reports that the update status check was accepted.
     */
    void onDetectUpSent();
    /**
     * Reports that the upgrade command was accepted.
     */
    void onUpgradeSent();
    /**
     * 显示错误信息
     * @param msg 错误信息
     */
    void showError(String msg);

    void onObdConfWritten();
    void onFaultsCleared();
}
