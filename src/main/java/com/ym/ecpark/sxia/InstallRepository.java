/*
 * Wraps the install-related HTTP endpoints behind one lazily created shared instance. Each method
 * gets a Retrofit service from HttpClient, builds a call and enqueues it, then turns the reply
 * into a single callback. A body that reports success goes to onSuccess. Anything else goes to
 * onFailure with a toast: the server message for a failed body, a default error for an empty body,
 * or the exception message on a transport failure. ActionCallback serves calls that return no
 * payload; DataCallback<T> serves calls that return a body.
 */
package com.ym.ecpark.sxia;

import com.ym.ecpark.sxia.api.ApiCarInfo;
import com.ym.ecpark.sxia.api.ApiConfig;
import com.ym.ecpark.sxia.api.ApiInstall;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.GsonUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.RecordInstallInfo;
import com.ym.ecpark.sxia.mvvm.model.UploadInstallInfoResponese;
import com.ym.ecpark.sxia.mvvm.model.VehicalInfo;
import com.ym.ecpark.sxia.mvvm.model.address.AddressListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallRepository {
    /**
     * Shared instance, set on the first getInstance call.
     */
    private static InstallRepository instance;

    public interface ActionCallback {
        void onFailure();

        void onSuccess();
    }

    public interface DataCallback<T> {
        void onFailure();

        void onSuccess(T t);
    }

    /**
     * synchronized so that two threads calling it for the first time cannot each create an
     * instance.
     */
    public static synchronized InstallRepository getInstance() {
        if (instance == null) {
            instance = new InstallRepository();
        }
        return instance;
    }

    /**
     * Fetches installation info for the esn. If callback is null, the call is built but never
     * enqueued, so no request is sent.
     */
    public void queryEsnInfo(String esn, final DataCallback<InstallationInfo> callback) {
        Call<InstallationInfo> call = HttpClient.getInstance().createService(ApiCarInfo.class).getEsnInfo(esn);
        if (callback != null) {
            call.enqueue(new Callback<InstallationInfo>() {
                @Override
                public void onResponse(Call<InstallationInfo> call, Response<InstallationInfo> response) {
                    // In this method onFailure runs before the toast; deleteInstall and
                    // queryAddressList show the toast first.
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                callback.onSuccess(response.body());
                                return;
                            }
                            callback.onFailure();
                            ToastUtils.show(response.body().getMsg());
                            return;
                        }
                        callback.onFailure();
                        ToastUtils.showDefaultError();
                    }
                }

                @Override
                public void onFailure(Call<InstallationInfo> call, Throwable error) {
                    // On a transport failure the toast shows the throwable's message.
                    callback.onFailure();
                    ToastUtils.show(error.getMessage());
                }
            });
        }
    }

    /**
     * Serializes the object by its runtime type, as InstallationInfo or RecordInstallInfo, and
     * posts the JSON. Unlike the query methods, it enqueues the request even when callback is
     * null, so the save is sent regardless.
     */
    public void saveInstallInfo(Object object, final DataCallback<UploadInstallInfoResponese> callback) {
        String json = "";
        // For example, a RecordInstallInfo fails the first instanceof and is serialized here with
        // its own class. A null or any other type leaves json as the empty string, and that empty
        // string is still sent.
        if (object == null || !(object instanceof InstallationInfo)) {
            if (object != null && (object instanceof RecordInstallInfo)) {
                json = GsonUtils.toJson(object, RecordInstallInfo.class);
            }
        } else {
            json = GsonUtils.toJson(object, InstallationInfo.class);
        }
        Call<UploadInstallInfoResponese> call = HttpClient.getInstance().createService(ApiCarInfo.class).setupSave(json);
        call.enqueue(new Callback<UploadInstallInfoResponese>() {
            @Override
            public void onResponse(Call<UploadInstallInfoResponese> call, Response<UploadInstallInfoResponese> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // With a null callback, a failed or empty body ends silently, with no
                            // toast shown.
                            if (callback != null) {
                                callback.onSuccess(response.body());
                                return;
                            }
                            return;
                        } else if (callback != null) {
                            ToastUtils.show(response.body().getMsg());
                            callback.onFailure();
                            return;
                        } else {
                            return;
                        }
                    } else if (callback != null) {
                        ToastUtils.showDefaultError();
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadInstallInfoResponese> call, Throwable error) {
                if (callback != null) {
                    callback.onFailure();
                }
                // This toast is shown even when callback is null.
                ToastUtils.show(error.getMessage());
            }
        });
    }

    /**
     * Posts the vehicle info as JSON, following the same flow as saveInstallInfo. The call is
     * always enqueued, and each callback use is guarded by a null check.
     */
    public void saveVehicleInfo(VehicalInfo vehicalInfo, final DataCallback<UploadInstallInfoResponese> callback) {
        Call<UploadInstallInfoResponese> call = HttpClient.getInstance().createService(ApiCarInfo.class).saveVehicleInfo(GsonUtils.toJson(vehicalInfo, VehicalInfo.class));
        call.enqueue(new Callback<UploadInstallInfoResponese>() {
            @Override
            public void onResponse(Call<UploadInstallInfoResponese> call, Response<UploadInstallInfoResponese> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(response.body());
                                return;
                            }
                            return;
                        } else if (callback != null) {
                            ToastUtils.show(response.body().getMsg());
                            callback.onFailure();
                            return;
                        } else {
                            return;
                        }
                    } else if (callback != null) {
                        ToastUtils.showDefaultError();
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadInstallInfoResponese> call, Throwable error) {
                // Here the transport-failure toast comes before onFailure, the reverse of
                // saveInstallInfo.
                ToastUtils.show(error.getMessage());
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Fetches the install auth data for the esn from the config service. As in queryEsnInfo,
     * nothing is sent when callback is null.
     */
    public void queryInstallAuth(String esn, final DataCallback<InstallAuthBean> callback) {
        Call<InstallAuthBean> call = HttpClient.getInstance().createService(ApiConfig.class).getAuth(esn);
        if (callback != null) {
            call.enqueue(new Callback<InstallAuthBean>() {
                @Override
                public void onResponse(Call<InstallAuthBean> call, Response<InstallAuthBean> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                callback.onSuccess(response.body());
                                return;
                            }
                            callback.onFailure();
                            ToastUtils.show(response.body().getMsg());
                            return;
                        }
                        callback.onFailure();
                        ToastUtils.showDefaultError();
                    }
                }

                @Override
                public void onFailure(Call<InstallAuthBean> call, Throwable error) {
                    callback.onFailure();
                    ToastUtils.show(error.getMessage());
                }
            });
        }
    }

    /**
     * Deletes the install record for the id and esn; ActionCallback reports only success or
     * failure. With a null callback the call is never enqueued, so the delete request is not sent.
     */
    public void deleteInstall(String id, String esn, final ActionCallback callback) {
        Call<BaseResponse> call = HttpClient.getInstance().createService(ApiInstall.class).deleteInstall(id, esn);
        if (callback != null) {
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                callback.onSuccess();
                                return;
                            }
                            // Shows the server message before onFailure, so the toast appears even
                            // if the callback closes the screen.
                            ToastUtils.show(response.body().getMsg());
                            callback.onFailure();
                            return;
                        }
                        ToastUtils.showDefaultError();
                        callback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable error) {
                    ToastUtils.show(error.getMessage());
                    callback.onFailure();
                }
            });
        }
    }

    /**
     * Fetches the address list without arguments, with the same null-callback and toast rules as
     * deleteInstall.
     */
    public void queryAddressList(final DataCallback<AddressListResponse> callback) {
        Call<AddressListResponse> call = HttpClient.getInstance().createService(ApiInstall.class).getAddress();
        if (callback != null) {
            call.enqueue(new Callback<AddressListResponse>() {
                @Override
                public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                callback.onSuccess(response.body());
                                return;
                            }
                            ToastUtils.show(response.body().getMsg());
                            callback.onFailure();
                            return;
                        }
                        ToastUtils.showDefaultError();
                        callback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<AddressListResponse> call, Throwable error) {
                    ToastUtils.show(error.getMessage());
                    callback.onFailure();
                }
            });
        }
    }
}
