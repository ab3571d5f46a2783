/*
 * Runs a device-installation flow that starts from an ESN typed or scanned into a text field. The
 * ESN is looked up through InstallRepository, and the returned state decides what comes next: a
 * confirm dialog, an enterprise-code scan, a car-info screen, or an authorisation fetch followed
 * by one of three activities. The main path is ESN lookup, then an optional enterprise scan, then
 * an enterprise check, plate number entry, a plate check, industry and usage choice, and finally
 * bindCar, which leads to InstallActivity. The field installationInfo is shared by all these
 * steps, so every later step needs an earlier lookup to have succeeded. Results from the scanner,
 * camera and cropper come back through onActivityResult and go into the ESN field, the enterprise
 * query or the plate dialog.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltanor.GrantResult;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yami.TypeEnum;
import com.ym.ecpark.sxia.InstallRepository;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiInstall;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.commons.view.BindDeviceDialog;
import com.ym.ecpark.sxia.commons.view.InstallConfirmDialog;
import com.ym.ecpark.sxia.commons.view.MessageDialog;
import com.ym.ecpark.sxia.commons.view.PlateNumberDialog;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.json.OcrUploader;
import com.ym.ecpark.sxia.mvvm.model.CarNumResponse;
import com.ym.ecpark.sxia.mvvm.model.EnterpriseCodeInfo;
import com.ym.ecpark.sxia.mvvm.model.IndustryUseBean;
import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.activity.CameraActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.CarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallAddCarInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.RecordInfoActivity;
import com.ym.ecpark.sxia.mvvm.view.activity.ScanActivity;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.util.UriUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Logger;

public class InstallationFragment extends BaseFragment {
    /**
     * Filled in by the generated view binding; queryInstallation sends its text as the ESN, and
     * scan results with request code 9999 overwrite it.
     */
    @BindView(R.id.etEsn)
    EditText mEsnEt;

    /**
     * Replaced on each showPlateNumberDialog call and null before the first one; the OCR results
     * from the album and camera routes are written into its plate input only while it is set.
     */
    private PlateNumberDialog plateDialog;

    /**
     * Created in showIndustryUseDialog; until then queryIndustryUse only caches its response, and
     * after that it also pushes the response into this dialog.
     */
    private BindDeviceDialog industryDialog;
    /**
     * Set by the ESN lookup, amended by the enterprise query and the plate check, and replaced
     * wholesale by a successful bindCar response.
     */
    private InstallationInfo installationInfo;
    /**
     * Holds the last successful industry-use response, so showIndustryUseDialog can show it right
     * away without another request.
     */
    private IndustryUseBean industryUse;

    /**
     * Copied out of installationInfo before bindCar, because the bindCar response replaces
     * installationInfo and these two values are then restored onto the new object.
     */
    private String bsjToken;
    private int vehicleType;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_installation;
    }

    @Override
    protected void initViews() {
        // Prefetches the industry-use list with an empty licence and item 0; no dialog exists yet,
        // so the response is only cached in industryUse.
        queryIndustryUse("", 0);
    }

    @OnClick({R.id.ivScan, R.id.btnSubmit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivScan:
                // Request code 9999 sends the scanned text into the ESN field in onActivityResult.
                startScan(9999);
                break;
            case R.id.btnSubmit:
                if (TextUtils.isEmpty(mEsnEt.getText().toString())) {
                    ToastUtils.show("请先输入esn");
                    return;
                }
                queryInstallation();
                break;
            default:
                break;
        }
    }

    private void queryInstallation() {
        showLoading();
        // Asynchronous; the loading indicator stays up until one of the two callbacks hides it.
        InstallRepository.getInstance().queryEsnInfo(mEsnEt.getText().toString(), new InstallRepository.DataCallback<InstallationInfo>() {
            @Override
            public void onSuccess(InstallationInfo info) {
                hideLoading();
                installationInfo = info;
                if (installationInfo != null) {
                    //根据终端状态跳转
                    switch (installationInfo.getState()) {
                        case 0:
                            showInstallConfirm(installationInfo, false);
                            break;
                        case 1:
                            showEsnDialog(installationInfo);
                            break;
                        case 2:
                        case 8:
                            openCarInfo(installationInfo);
                            break;
                        case 3:
                            loadAuthAndNavigate(3);
                            break;
                        case 4:
                        case 5:
                            loadAuthAndNavigate(4);
                            break;
                        case 6:
                        case 7:
                            loadAuthAndNavigate(6);
                            break;
                        default:
                            // Any state outside 0 to 8 shows the server's message instead of
                            // navigating.
                            ToastUtils.show(installationInfo.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailure() {
                // On failure the indicator is hidden and nothing else happens here.
                hideLoading();
            }
        });
    }

    private void startScan(int requestCode) {
        // Camera permission is requested first; the scanner opens only from the result callback,
        // and requestCode is carried through to onActivityResult.
        com.peltanor.PermissionRequest permissionRequest = com.peltanor.PermissionRequest.with(getActivity());
        permissionRequest.permissions(Manifest.permission.CAMERA);
        permissionRequest.request(new com.peltanor.PermissionListener() {
                    @Override
                    public void onDenied(String permission) {

                    }

                    @Override
                    public void onResult(Map<String, GrantResult> results) {
                        // Only an explicit GRANT for CAMERA opens ScanActivity; a missing entry or
                        // any other result ends the scan attempt silently.
                        if (results.get(Manifest.permission.CAMERA) != null && results.get(Manifest.permission.CAMERA)== GrantResult.GRANT) {
                            Intent it = new Intent(getActivity(), ScanActivity.class);
                            startActivityForResult(it, requestCode);
                        }
                    }
                });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches are separate ifs keyed on request code: 9999 from the ESN scan, 9988 from
        // the enterprise scan, the cropper's own code from the album route, and 2005 from the
        // camera route.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            mEsnEt.setText(result);
        }
        if (requestCode == 9988 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            // The scanned text is treated as the organisation code for the enterprise lookup.
            queryEnterpriseCode(result);
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Album route: a successful crop is resolved to a file path, compressed with Luban,
            // then uploaded for plate recognition.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                if (result != null && result.getUri() != null) {
                    String imagePath = UriUtils.getPath(context, result.getUri());
                    top.zibin.luban.Luban.Builder lubanBuilder = top.zibin.luban.Luban.with(getActivity());
                    lubanBuilder.load(imagePath);
                    // Luban's ignoreBy threshold is in KB, so images under 500 KB are passed
                    // through without compression.
                    lubanBuilder.ignoreBy(500);
                    lubanBuilder.setCompressListener(new top.zibin.luban.OnCompressListener() {//设置回调
                        @Override
                        public void onStart() {// 开始压缩前调用
                            // Shows the recognising indicator when compression starts; the upload
                            // success, upload error and compression error paths each hide it.
                            showLoadingById(R.string.recognizing);
                        }

                        @Override
                        public void onSuccess(File file) {
                            String filePath = file.getAbsolutePath();
                            long size = file.length();

                            // The size is logged in whole KB, for example 204800 bytes logs as
                            // 200KB.
                            Log.d("lubanLog", "new/图片的大小为：" + (size / 1024) + "KB");
                            OcrUploader ocrUploader = new OcrUploader();
                            ocrUploader.uploadCarNumber(filePath, new OcrUploader.UploadCallback<CarNumResponse>() {
                                @Override
                                public void onSuccess(CarNumResponse response) {
                                    hideLoading();
                                    if (response != null) {
                                        // The recognised plate is written only if a plate dialog
                                        // and its input still exist; otherwise the result is
                                        // dropped.
                                        if (plateDialog != null && plateDialog.getPlateInput() != null) {
                                            plateDialog.getPlateInput().setText(response.getPlateNum());
                                        }
                                    } else {
                                        ToastUtils.show("图片识别失败，请重试！");
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    hideLoading();
                                    ToastUtils.show(error);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {// 当压缩过程出现问题时调用
                            Logger.error("压缩错误",e.getMessage());
                            hideLoading();
                        }
                    });
                    lubanBuilder.launch();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                ToastUtils.show("获取图片失败");
            }
        }
        // Camera route from showPhotoPicker; resultCode is not checked here, so the outcome
        // depends on whether data carries a CarNumResponse under imageOCRData.
        if (requestCode == 2005 && data != null) {
            if(plateDialog!=null && plateDialog.getPlateInput()!=null){
                Serializable serializableExtra = data.getSerializableExtra("imageOCRData");
                // The instanceof test already fails for null, so a missing extra and a wrong type
                // both show the retry message.
                if(serializableExtra!=null && serializableExtra instanceof CarNumResponse){
                    CarNumResponse carNumResponse = (CarNumResponse) serializableExtra;
                    plateDialog.getPlateInput().setText(carNumResponse.getPlateNum());
                }else {
                    ToastUtils.show("车牌识别失败，请按示意图拍摄方式再试一次");
                }
            }else {
                ToastUtils.show("车牌识别失败，请按示意图拍摄方式再试一次");
            }

        }
    }

    private void showEsnDialog(InstallationInfo installationInfo) {
        // Shows the ESN in a non-cancelable message; confirming starts the enterprise-code scan
        // under request code 9988.
        MessageDialog msgDialog = new MessageDialog(getContext(), installationInfo.getEsn(), new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                startScan(9988);
            }
        });
        DialogBuilder builder = DialogBuilder.with(getActivity());
        builder.setCancelable(false);
        builder.setContentView(msgDialog);
        builder.build().show();
    }

    /**
     * 准备安装确认Dialog
     */
    private void showInstallConfirm(InstallationInfo installationInfo, boolean isScanNotSave) {
        // The dialog receives this fragment so it can call back into it; isScanNotSave is true
        // only when reached from queryEnterpriseCode after a scan.
        InstallConfirmDialog confirmDialog = new InstallConfirmDialog(getContext(),this, installationInfo, isScanNotSave);
        DialogBuilder builder = DialogBuilder.with(getActivity());
        builder.setCancelable(false);
        builder.setContentView(confirmDialog);
        builder.build().show();
    }

    private void openInstallActivity(InstallationInfo installationInfo, InstallAuthBean installAuthBean) {
        // Each target activity gets its own extra keys, and those keys must match what that
        // activity reads.
        Intent intent = new Intent(getActivity(), InstallActivity.class);
        intent.putExtra("info", installationInfo);
        intent.putExtra("data", installAuthBean);
        getActivity().startActivity(intent);
    }

    private void openAddCarInfo(InstallationInfo installationInfo, InstallAuthBean installAuthBean) {
        Intent intent = new Intent(getActivity(), InstallAddCarInfoActivity.class);
        intent.putExtra("INSTALL_ADD_CARINFO", installationInfo);
        intent.putExtra("INSTALL_ADD_CARINFO_AUTH", installAuthBean);
        startActivity(intent);
    }

    private void openRecordInfo(InstallationInfo info, InstallAuthBean installAuthBean) {
        Intent intent = new Intent(getActivity(), RecordInfoActivity.class);
        intent.putExtra("installation_info", info);
        intent.putExtra("data", installAuthBean);
        startActivity(intent);
    }

    private void openCarInfo(InstallationInfo installationInfo) {
        Intent intent = new Intent(getActivity(), CarInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", installationInfo);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Needs installationInfo to be set already, because a successful response copies the
     * organisation name and id into it before the confirm dialog reopens with the scan flag true.
     */
    public void queryEnterpriseCode(final String orgCode) {
        showLoading();
        HttpClient.getInstance().createService(ApiInstall.class).getScanEnterpriseCode(orgCode).enqueue(new Callback<EnterpriseCodeInfo>() {
            @Override
            public void onResponse(Call<EnterpriseCodeInfo> call, Response<EnterpriseCodeInfo> response) {
                hideLoading();
                if(response==null) return;
                if(response.body()!=null){
                    if(response.body().isSuccess()){
                        EnterpriseCodeInfo data = response.body();
                        installationInfo.setOrgName(data.getOrgName());
                        installationInfo.setOrgId(data.getId());
                        showInstallConfirm(installationInfo, true);
                    }else {
                        // A body that reports failure shows its message, and a missing body shows
                        // the generic request error.
                        ToastUtils.show(response.body().getMsg());
                    }
                }else {
                    ToastUtils.showRequestError();
                }
            }
            @Override
            public void onFailure(Call<EnterpriseCodeInfo> call, Throwable t) {
                ToastUtils.show(t.getMessage());
                hideLoading();
            }
        });
    }

    /**
     * carLicense and whichButtonItem are captured by the callback and passed back into
     * industryDialog with the result; carLicense is sent as the industryUse parameter.
     */
    public void queryIndustryUse(String carLicense, int whichButtonItem) {
        HttpClient.getInstance().createService(ApiInstall.class).getIndustryUse(HttpClient.buildJsonParams(new String[]{"industryUse"},carLicense)).enqueue(new Callback<IndustryUseBean>() {
            @Override
            public void onResponse(Call<IndustryUseBean> call, Response<IndustryUseBean> response) {
                if(response==null) return;
                if(response.body()!=null && response.body().isSuccess()){
                    industryUse = response.body();
                    if(industryDialog!=null){
                        industryDialog.bindIndustryUse(carLicense, response.body(),whichButtonItem);
                    }
                }else {
                    if(response.body()!=null){
                        ToastUtils.show(response.body().getMsg());
                    }else {
                        // With no body, the HTTP status message is shown instead.
                        ToastUtils.show(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<IndustryUseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Server check of this ESN against the chosen organisation; success moves the flow to plate
     * number entry.
     */
    public void checkEnterpriseForInstall(String esn, String orgId) {
        showLoading();
        HttpClient.getInstance().createService(ApiInstall.class).getScanEnterpriseCodeForInstall(esn, orgId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoading();
                if(response==null) return;
                if(response.body()!=null){
                    if(response.body().isSuccess()){
                        showPlateNumberDialog();
                    }else {
                        ToastUtils.show(response.body().getMsg());
                    }
                }else {
                    ToastUtils.showRequestError();
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.show(t.getMessage());
                hideLoading();
            }
        });
    }

    /**
     * Checks the plate against the current ESN; a successful response with an empty result means
     * the plate is free, and any non-empty result means another device has it.
     */
    public void checkPlateNumber(final String carLicense) {
        showLoading();
        HttpClient.getInstance().createService(ApiInstall.class).checkPlateNo(installationInfo.getEsn(), carLicense).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response==null) return;
                hideLoading();
                if(response.body()!=null && response.body().isSuccess()){
                    if(StringUtils.isEmpty(response.body().getResult())){
                        // The plate is stored on installationInfo before the dialog opens, because
                        // bindCar later reads it from there.
                        installationInfo.setPlateNumber(carLicense);
                        showIndustryUseDialog();
                    }else {
                        showBoundWarning(carLicense);
                    }
                }else {
                   // A failure with no body shows nothing.
                   if (response.body()!=null){
                       ToastUtils.show(response.body().getMsg());
                   }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.show(t.getMessage());
                hideLoading();
            }
        });
    }

    /**
     * Only a confirm button is shown, since the cancel text is null; the flow stops there.
     */
    private void showBoundWarning(String carLicense) {
        DialogBuilder builder = DialogBuilder.with(getActivity());
        builder.setCancelable(false);
        builder.setConfirmText("我知道了");
        builder.setConfirmTextColor(getActivity().getResources().getColor(R.color.colorAlert));
        builder.setCancelText(null);
        builder.setMessage("车辆 【 " + carLicense + " 】 已被其他设ESN号绑定，请联系销售人员将车辆解绑后再进行安装。");
        builder.build().show();
    }

    private void showIndustryUseDialog() {
        // Listener wiring: choosing an industry re-queries the list for that licence and button
        // index, and confirming runs bindCar with the chosen usage and industry.
        industryDialog = new BindDeviceDialog(getContext(), installationInfo, new InstallActionListener() {
            @Override
            public void onIndustryChosen(String carLicense, int whichButtonItem) {
                queryIndustryUse(carLicense,whichButtonItem);
            }

            @Override
            public void onCarBind(String usageStr, String industryStr) {
                bindCar(usageStr,industryStr);
            }
        });
        DialogBuilder builder = DialogBuilder.with(getActivity());
        builder.setCancelable(false);
        builder.setContentView(industryDialog);
        builder.build().show();

        // Fills the new dialog at once from the cached prefetch with an empty licence and index 0;
        // if the prefetch has not succeeded, industryUse is still null at this point.
        industryDialog.bindIndustryUse("",industryUse,0);
    }

    private void bindCar(String usageStr, String industryStr) {
        // Sends the ESN and the plate stored by checkPlateNumber, together with a fixed "1.5.3"
        // argument and the chosen usage and industry.
        Call<InstallationInfo> call = HttpClient.getInstance().createService(ApiInstall.class).bindCar(installationInfo.getEsn(),installationInfo.getPlateNumber(),"1.5.3",usageStr,industryStr);
        bsjToken = installationInfo.getBsjToken();
        vehicleType = installationInfo.getVehicleType();
        call.enqueue(new Callback<InstallationInfo>() {
            @Override
            public void onResponse(Call<InstallationInfo> call, Response<InstallationInfo> response) {
                if(response==null) return;
                // bindCar never calls showLoading itself, so this hides any indicator still
                // showing from an earlier step.
                hideLoading();
                if(response.body()!=null && response.body().isSuccess()){
                    installationInfo = response.body();
                    // Each text field that StringUtils.isEmpty reports as empty is reset to "", so
                    // later screens get a non-null string for every field listed.
                    installationInfo.setVin(StringUtils.isEmpty(installationInfo.getVin())?"":installationInfo.getVin());
                    installationInfo.setVehicleModel(StringUtils.isEmpty(installationInfo.getVehicleModel())?"":installationInfo.getVehicleModel());
                    installationInfo.setOwner(StringUtils.isEmpty(installationInfo.getOwner())?"":installationInfo.getOwner());
                    installationInfo.setOwnerPhone(StringUtils.isEmpty(installationInfo.getOwnerPhone())?"":installationInfo.getOwnerPhone());
                    installationInfo.setBaseQuality(StringUtils.isEmpty(installationInfo.getBaseQuality())?"":installationInfo.getBaseQuality());
                    installationInfo.setEnginePower(StringUtils.isEmpty(installationInfo.getEnginePower())?"":installationInfo.getEnginePower());
                    installationInfo.setEmissionStage(StringUtils.isEmpty(installationInfo.getEmissionStage())?"":installationInfo.getEmissionStage());
                    installationInfo.setOilType(StringUtils.isEmpty(installationInfo.getOilType())?"":installationInfo.getOilType());
                    installationInfo.setManufacturerName(StringUtils.isEmpty(installationInfo.getManufacturerName())?"":installationInfo.getManufacturerName());
                    installationInfo.setEngineTorque(StringUtils.isEmpty(installationInfo.getEngineTorque())?"":installationInfo.getEngineTorque());
                    installationInfo.setReagentVolume(StringUtils.isEmpty(installationInfo.getReagentVolume())?"":installationInfo.getReagentVolume());
                    // Restores the token and vehicle type saved before the call and records the
                    // chosen industry; target 0 then opens InstallActivity.
                    installationInfo.setBsjToken(bsjToken);
                    installationInfo.setVehicleType(vehicleType);
                    installationInfo.setIndustryUse(industryStr);
                    loadAuthAndNavigate(0);
                }else {
                    if(response.body()!=null){
                        ToastUtils.show(response.body().getMsg());
                    }else {
                        ToastUtils.show(response.message());
                    }
                }
            }
            @Override
            public void onFailure(Call<InstallationInfo> call, Throwable t) {
                ToastUtils.show(t.getMessage());
                hideLoading();
            }
        });
    }

    /**
     * Target codes: 0 and 3 open InstallActivity, 4 and 5 open add-car-info, 6 opens record info,
     * and anything else just hides the indicator; the screen receives installationInfo as it
     * stands when the auth response arrives.
     */
    private void loadAuthAndNavigate(final int target) {
        showLoading();
        InstallRepository.getInstance().queryInstallAuth(installationInfo.getEsn(), new InstallRepository.DataCallback<InstallAuthBean>() {
            @Override
            public void onSuccess(InstallAuthBean authBean) {
                hideLoading();
                switch (target) {
                    case 0:
                        openInstallActivity(installationInfo, authBean);
                        break;
                    case 3:
                        openInstallActivity(installationInfo, authBean);
                        break;
                    case 4:
                    case 5:
                        openAddCarInfo(installationInfo, authBean);
                        break;
                    case 6:
                        openRecordInfo(installationInfo, authBean);
                        break;
                    default:break;
                }
            }

            @Override
            public void onFailure() {
                // On failure the indicator is hidden and no screen opens.
                hideLoading();
            }
        });
    }

    public void showPlateNumberDialog() {
        // Each call builds a new dialog and replaces the plateDialog reference, so OCR results
        // always go to the newest dialog; the dialog receives this fragment for callbacks.
        plateDialog = new PlateNumberDialog(getContext(), this);
        DialogBuilder builder = DialogBuilder.with(getActivity());
        builder.setCancelable(false);
        builder.setContentView(plateDialog);
        builder.build().show();
    }

    public void showPhotoPicker() {
        // Offers three choices: the camera opens CameraActivity with code 2005 and the plate
        // layer, the album opens the cropper whose result arrives under its own request code, and
        // cancel only closes the picker.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_photo_picker);
        dialog.findViewById(R.id.tvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(dialog);
                CameraActivity.startFromFragment(InstallationFragment.this, 2005, TypeEnum.LayerType.CAR_NO_CARD);
            }
        });
        dialog.findViewById(R.id.tvAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(dialog);
                CropImage.activity().start(getContext(), InstallationFragment.this);
            }
        });
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        DialogUtils.show(dialog);
    }

    /**
     * Callbacks from BindDeviceDialog: a new industry choice triggers a re-query with the licence
     * and button index, and a bind request triggers bindCar with the chosen usage and industry
     * strings.
     */
    public interface InstallActionListener {
        void onIndustryChosen(String carLicense, int whichButtonItem);
        void onCarBind(String usageStr,String industryStr);
    }
}
