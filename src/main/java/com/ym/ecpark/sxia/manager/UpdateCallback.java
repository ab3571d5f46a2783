/*
 * Receives an update check result: the server data on success, or a network error.
 */
package com.ym.ecpark.sxia.manager;

import com.ym.ecpark.sxia.json.NetworkError;
import com.ym.ecpark.sxia.mvvm.model.UpdateInfoBean;

public interface UpdateCallback{
    void onUpdateAvailable(UpdateInfoBean data);
    void onUpdateError(NetworkError error);
}
