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
     * 显示消息
     * @param msg 消息
     */
    void showToast(String msg);
    /**
     * 显示loading
     */
    void showLoading();
    /**
     * 关闭loading
     */
    void dismissLoading();
    /**
     * 显示错误信息
     * @param msg 错误信息
     */
    void showError(String msg);

    void onRequestStart();
    void onRequestFinish();
}
