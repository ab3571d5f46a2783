/*
 * Records the outcome of one device installation and sends it to the server. When the page starts,
 * initTitleAndList builds the header, footer and three-column photo grid, and only then does
 * loadInstallationData get the installation and auth data. Those data come from intent extras or,
 * when the extras are missing, from two chained queries keyed by the ESN. refreshDetectionInfo
 * then fills the header and builds imageItems, the slot list shared by the grid, the upload
 * callback and submission. A tapped slot goes through the camera or the crop picker, then
 * onActivityResult, cropping and uploadImage, which writes the server path back into that slot.
 * submitRecord joins the uploaded paths, checks the starred slots and remarks, and saves the
 * record.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltanor.GrantResult;
import com.peltanor.PermissionListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ym.ecpark.sxia.InstallRepository;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.json.OcrUploader;
import com.ym.ecpark.sxia.util.BitmapUtils;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.util.DisplayUtils;
import com.ym.ecpark.sxia.util.FileUtils;
import com.ym.ecpark.sxia.util.NetworkUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.util.UriUtils;
import com.ym.ecpark.sxia.commons.view.DeviceUnbindDialog;
import com.ym.ecpark.sxia.mvvm.model.FileUploadResponse;
import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.RecordInstallInfo;
import com.ym.ecpark.sxia.mvvm.model.TempImageInfo;
import com.ym.ecpark.sxia.mvvm.model.UploadInstallInfoResponese;
import com.ym.ecpark.sxia.mvvm.view.activity.adapter.DeviceListAdapter;
import com.ym.ecpark.sxia.mvvm.viewmodel.DisplayFormatter;
import logcore.LogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 安装结果记录页面
 */
public class RecordInfoActivity extends BaseActivity implements View.OnClickListener, DeviceUnbindDialog.DeviceUnbindListener{

    @BindView(R.id.bar_bg)
    ImageView barBg;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.fl_title_left)
    FrameLayout flTitleLeft;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_record_info)
    RecyclerView rvRecordInfo;
    /**
     * Holds the header, the remark footer and the photo slots, and receives imageItems itself
     * through setNewData.
     */
    private DeviceListAdapter imageAdapter;

    /**
     * Kept after inflation because refreshDetectionInfo looks up the sensor and oil views inside
     * it later.
     */
    private View headerView;
    private View resultBar;
    private TextView resultText;

    TextView esnText;
    private LinearLayout tempSenseLayout;
    private LinearLayout oilSenseLayout;

    TextView orgNameText;
    TextView plateNumberText;

    private View remarkLayout;
    private EditText remarkEdit;
    private ImageView remarkHintIcon;
    private TextView submitButton;

    /**
     * Null until it is read from the intent or the ESN query succeeds. submitRecord overwrites its
     * state with 0 or 1 before it is passed on.
     */
    private InstallationInfo installationInfo;

    /**
     * Created on the first submit and reused on later attempts, so an image string set earlier
     * stays in place when a later attempt has none.
     */
    private RecordInstallInfo recordInfo;
    /**
     * The starred slots come first, in the order of requiredImageIndexes, followed by add slots of
     * type 1. refreshDetectionInfo replaces this list, and the adapter then holds the same list
     * object.
     */
    private List<TempImageInfo> imageItems = new ArrayList<>();
    /**
     * The grid position of the last tapped slot. The asynchronous upload callback reads it, so the
     * slot that gets updated is whichever one was tapped most recently.
     */
    private int selectedImageIndex;
    /**
     * The tapped slot's maxSize, which for starred slots holds the image code. It is sent as the
     * upload type.
     */
    private int selectedImageType;
    /**
     * Set just before the camera opens and cleared once its result has been handled.
     */
    private String cameraImagePath;
    private InstallAuthBean authBean;
    /**
     * Codes of required images, in ascending order, matching the starred items at the head of
     * imageItems. Empty until the auth data arrive.
     */
    private List<Integer> requiredImageIndexes = new ArrayList<>();

    /**
     * Copied in refreshDetectionInfo and passed to every upload; null until that method runs.
     */
    private String installationId;
    private boolean authLoaded;
    private String esn;

    /**
     * Builds a string of entries like "code#url", joined by ";", from every slot that has an
     * upload URL. For example, slots with codes 0 and 3 and URLs a and b, plus an empty add slot,
     * give "0#a;3#b". It returns null when there are fewer slots than required codes, and an empty
     * string when nothing has been uploaded.
     */
    private String buildImagesUrl() {
        if (imageItems == null || imageItems.size() < requiredImageIndexes.size()) {
            return null;
        }

        StringBuffer url = new StringBuffer();
        for (int i = 0; i < imageItems.size(); i++) {
            TempImageInfo info = imageItems.get(i);
            if (!TextUtils.isEmpty(info.getUploadUrl())) {
                // The separator goes only between entries, so there is neither a leading nor a
                // trailing ";".
                if (url.length() > 0) {
                    url.append(";");
                }
                url.append(info.getMaxSize() + "#");
                url.append(info.getUploadUrl());
            }
        }
        return url.toString();
    }

    /**
     * 加载安装信息
     */
    private void loadInstallationData() {
        // The info comes from the "installation_info" extra and the auth bean from the "data"
        // extra. Either one may be absent.
        installationInfo = (InstallationInfo) getIntent().getSerializableExtra("installation_info");
        authBean = (InstallAuthBean) getIntent().getExtras().getSerializable("data");

        // Without the info extra, the ESN is looked up first and the auth query runs only after
        // that succeeds. The header is therefore filled only when both queries succeed, and any
        // failure just hides the progress.
        if (installationInfo == null) {
            esn = getIntent().getStringExtra("esn");

            showProgress();
            InstallRepository.getInstance().queryEsnInfo(esn, new InstallRepository.DataCallback<InstallationInfo>() {
                @Override
                public void onSuccess(InstallationInfo data) {
                    installationInfo = data;

                    InstallRepository.getInstance().queryInstallAuth(esn, new InstallRepository.DataCallback<InstallAuthBean>() {
                        @Override
                        public void onSuccess(InstallAuthBean data) {
                            dismissProgress();
                            authBean = data;
                            authLoaded = true;
                            refreshDetectionInfo();
                        }

                        @Override
                        public void onFailure() {
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    dismissProgress();
                }
            });
        } else {
            // This path hides the back arrow, and the header is filled synchronously.
            ivTitleLeft.setVisibility(View.GONE);
            refreshDetectionInfo();
        }
    }

    /**
     * Must run before any call to refreshDetectionInfo, because it creates the header and footer
     * views that method writes to.
     */
    private void initTitleAndList() {
        tvTitleCenter.setText("信息记录");
        setStatusHeight(barBg);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("退出安装");
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_install_record_header, null);
        resultBar = headerView.findViewById(R.id.record_result_bar);
        resultText = headerView.findViewById(R.id.record_result_text);
        orgNameText = headerView.findViewById(R.id.record_bind_orgName);
        plateNumberText = headerView.findViewById(R.id.record_bind_plateNumber);
        esnText = headerView.findViewById(R.id.record_device_esn);
        tempSenseLayout = headerView.findViewById(R.id.record_temp_sense_layout);
        oilSenseLayout = headerView.findViewById(R.id.record_oil_sense_layout);
        imageAdapter = new DeviceListAdapter();
        // Keeps the result and sensor header above the photo slots inside the same RecyclerView.
        imageAdapter.addHeaderView(headerView);

        remarkLayout = LayoutInflater.from(context).inflate(R.layout.layout_install_record_footer, null);
        remarkEdit = remarkLayout.findViewById(R.id.record_remark_edit);
        remarkHintIcon = remarkLayout.findViewById(R.id.record_remark_hint_icon);
        submitButton = remarkLayout.findViewById(R.id.record_submit_button);
        submitButton.setOnClickListener(this);
        // Puts the remark box and submit button below all the photo slots.
        imageAdapter.addFooterView(remarkLayout);

        // A slot with no local photo opens the source picker, and a slot with one opens the
        // preview. A starred slot filled only from the server's image list has no local path, so
        // tapping it opens the picker.
        imageAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                LogManager.getInstance().info("sxia_track","RecordInfoActivity onItemClick mSelectImageIndex = "+selectedImageIndex);
                selectedImageIndex = position;
                // Positions outside imageItems are ignored, so taps on the header or footer do
                // nothing here.
                if(position >= 0 && position <= imageItems.size() - 1) {
                    TempImageInfo info = imageItems.get(position);
                    if (info == null) {
                        return;
                    }
                    selectedImageType = info.getMaxSize();
                    if(TextUtils.isEmpty(info.getLocalPath())){
                        showPhotoPickerDialog();
                    } else {
                        showImagePreview(info, position);
                    }
                }
            }
        });
        // Three columns. The orientation constant has the same value as the vertical orientation
        // of LinearLayoutManager.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        rvRecordInfo.setLayoutManager(layoutManager);
        rvRecordInfo.setAdapter(imageAdapter);

    }

    /**
     * Fills the header from installationInfo, and from authBean when it is present, then rebuilds
     * the photo slots. Without installationInfo it does nothing.
     */
    private void refreshDetectionInfo() {
        if (installationInfo == null) {
            return;
        }

        installationId = installationInfo.getId();
        String plateNumber = installationInfo.getPlateNumber();

        // States 4 and 6 are shown as success, and every other state is shown as failure with the
        // remark hint icon.
        if (installationInfo.getState() == 4
                || installationInfo.getState() == 6) {
            // The bar's tint is the text colour with an alpha of 0x0F, so it is a faint version of
            // the same hue.
            resultBar.setBackgroundColor(0x0F1C9800);
            resultText.setTextColor(0xFF1C9800);

            resultText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_install_result_success), null, null, null);
            resultText.setText(String.format("本设备与车辆【%s】绑定检测成功！请记录详细信息！", plateNumber));

            remarkEdit.setHint("请输入其他信息");
            remarkHintIcon.setVisibility(View.GONE);
        } else {
            resultBar.setBackgroundColor(0x0FFF3A00);
            resultText.setTextColor(0xFFFF3A00);

            resultText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_install_result_fail), null, null, null);
            resultText.setText(String.format("本设备与车辆【%s】绑定检测失败！", plateNumber));

            remarkEdit.setHint("请记录失败原因");
            remarkHintIcon.setVisibility(View.VISIBLE);
        }

        resultBar.setVisibility(View.VISIBLE);

        // Info
        esnText.setText(installationInfo.getEsn());
        orgNameText.setText(installationInfo.getOrgName());
        plateNumberText.setText(installationInfo.getPlateNumber());

        // Without authBean the header is filled but sensors and images are left as they are.
        // imageItems then keeps its initial empty list, and requiredImageIndexes stays empty.
        if (authBean == null) {
            // When authBean is absent, imageItems keeps whatever it held before and the required
            // codes stay unchanged.
            return;
        }

        // Temp Sense
        if (authBean.getDetectionInfo() != null && installationInfo.getTempSenseConfInfo() != null
                && StringUtils.isNotEmpty(authBean.getDetectionInfo().getTempSenseTemp())) {
            tempSenseLayout.setVisibility(View.VISIBLE);

            LinearLayout sensorLayout = headerView.findViewById(R.id.record_sensor_layout);
            TextView hostSignalText = headerView.findViewById(R.id.record_host_signal_text);
            hostSignalText.setText(installationInfo.getTempSenseConfInfo().getInterfaceType());

            List<InstallationInfo.TempSenseProbe> probes = installationInfo.getTempSenseConfInfo().getTempSenseProbes();
            // Probes without a number are skipped. Each remaining probe adds one row, and rows are
            // appended, not replaced.
            for (int i = 0; i < probes.size(); i++) {
                if (StringUtils.isNotEmpty(probes.get(i).getpNo())) {
                    View sensorView = View.inflate(this, R.layout.layout_install_record_temp_sensor_item, null);
                    TextView sensorNameText = sensorView.findViewById(R.id.record_sensor_name_text);
                    TextView sensorSignalText = sensorView.findViewById(R.id.record_sensor_signal_text);

                    String name = probes.get(i).getpName();
                    String num = probes.get(i).getpNo();
                    sensorNameText.setText(name);
                    sensorSignalText.setText(num);
                    sensorLayout.addView(sensorView);
                }
            }
        }

        // Oil Sense
        if (authBean.getDetectionInfo() != null && StringUtils.isNotEmpty(authBean.getDetectionInfo().getOilSenseVolume())) {
            oilSenseLayout.setVisibility(View.VISIBLE);

            TextView protocolText = headerView.findViewById(R.id.record_oil_sense_text);
            TextView oilTankShapeText = headerView.findViewById(R.id.record_oil_tank_shape_text);
            TextView oilHeightText = headerView.findViewById(R.id.record_oil_height_text);
            TextView oilVolumeText = headerView.findViewById(R.id.record_oil_volume_text);
            if (installationInfo.getOilSenseConfInfo() != null) {

                protocolText.setText(installationInfo.getOilSenseConfInfo().getInterfaceType());

                // The tank shape text is fixed and does not come from the configuration.
                oilTankShapeText.setText("长方形");
                oilHeightText.setText(installationInfo.getOilSenseConfInfo().getOilTankHeight());
                oilVolumeText.setText(installationInfo.getOilSenseConfInfo().getOilTankVolume());
            } else {
                protocolText.setText("- -");
                oilTankShapeText.setText("- -");
                oilHeightText.setText("- -");
                oilVolumeText.setText("- -");
            }
        }

        // 图片
        imageItems = buildImageItems();
        imageAdapter.setNewData(imageItems);
    }

    /**
     * Checks run in a fixed order: network, installation data, starred images, then the remark for
     * state 1. The state is rewritten only after all of them pass.
     */
    private void submitRecord() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show("请先连接网络");
            return;
        }
        if (installationInfo == null) {
            return;
        }

        if (recordInfo == null) {
            recordInfo = new RecordInstallInfo();
        }

        recordInfo.setId(installationInfo.getId());
        recordInfo.setVersion(installationInfo.getVersion());
        recordInfo.setPlateNumber(installationInfo.getPlateNumber());
        recordInfo.setEsn(installationInfo.getEsn());

        // With no required codes, no image check is made.
        if (requiredImageIndexes != null && requiredImageIndexes.size() > 0) {

            if (!allRequiredImagesFilled()) {
                ToastUtils.show("有星星的图片必须上传完整");
                return;
            }
        }

        String imagesUrl = buildImagesUrl();
        // An empty or null string leaves the image field of recordInfo unchanged.
        if (!TextUtils.isEmpty(imagesUrl)) {
            recordInfo.setImgsUrl(imagesUrl);
        }

        String remarks = remarkEdit.getText().toString();
        // The remark is required only for state 1. Because a failed save has already rewritten the
        // state, a second attempt can demand it. For example, state 2 becomes 1, the save fails,
        // and the retry now needs a remark.
        if (installationInfo.getState() == 1 && TextUtils.isEmpty(remarks)) {
            ToastUtils.show("备注必须填写");
            return;
        }
        recordInfo.setRemarks(remarks);
        // Without the auth data (their lookup failed) no auth id is sent.
        recordInfo.setAuthId(authBean == null ? null : authBean.getId());

        // States 4, 6 and 0 are sent as 0, and all other states as 1. For example, 6 becomes 0 and
        // 3 becomes 1. The same value is written into installationInfo for the result page.
        if (!(installationInfo.getState() == 4
                || installationInfo.getState() == 6
                || installationInfo.getState() == 0)) {
            // 其它状态都是失败
            recordInfo.setState(1);
            installationInfo.setState(1);
        } else {
            recordInfo.setState(0);
            installationInfo.setState(0);
        }


        showProgress();
        InstallRepository.getInstance().saveInstallInfo(recordInfo, new InstallRepository.DataCallback<UploadInstallInfoResponese>() {
            @Override
            public void onSuccess(UploadInstallInfoResponese data) {
                dismissProgress();
                ToastUtils.show("提交成功");
                // The result is set before the result page opens and this page finishes. The page
                // receives installationInfo, with its rewritten state, under
                // "INSTALLINFO_FOR_RESULT".
                setResult(RESULT_OK);
                Bundle bundle = new Bundle();
                bundle.putSerializable("INSTALLINFO_FOR_RESULT", installationInfo);
                launchActivity(InstallResultActivity.class, bundle);

                finish();
            }

            @Override
            public void onFailure() {
                dismissProgress();
            }
        });
    }


    /**
     * 选择拍照或者相册
     */
    private void showPhotoPickerDialog() {
        // Offers three choices: the camera, the crop library's own image source, or cancel.
        final Dialog dialog = new Dialog(context, R.style.costom_dialog_style);
        dialog.setContentView(R.layout.layout_photo_picker);

        TextView cameraText = dialog.findViewById(R.id.photo_picker_camera);
        TextView albumText = dialog.findViewById(R.id.photo_picker_album);

        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(dialog);
                takePhoto();
            }
        });

        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(dialog);
                cropPhotoFromDialog();
            }
        });

        TextView photoCancel = dialog.findViewById(R.id.photo_cancel);
        photoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        DialogUtils.show(dialog);
    }

    /**
     * 相机拍照
     */
    private void takePhoto() {
        // Asks for the camera permission first. A denial, or a result without a grant, does
        // nothing.
        com.peltanor.PermissionRequest permissionRequest = com.peltanor.PermissionRequest.with(this);
        permissionRequest.permissions(Manifest.permission.CAMERA);
        permissionRequest.request(new PermissionListener() {
            @Override
            public void onResult(Map<String, GrantResult> resultMap) {
                if (resultMap.get(Manifest.permission.CAMERA) != null
                        && resultMap.get(Manifest.permission.CAMERA) == GrantResult.GRANT) {
                    RecordInfoActivity activity = RecordInfoActivity.this;
                    try {
                        // The photo is written to the public DCIM folder under a name taken from
                        // the current time in milliseconds, so each capture gets a new file.
                        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
                        String fileName = System.currentTimeMillis() + ".jpeg";

                        File folder = new File(folderPath);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        // 记下拍照文件路径，返回后按路径读取
                        cameraImagePath = folderPath + File.separator + fileName;

                        Uri imageUri;
                        File file = new File(folderPath, fileName);
                        // From Android N on, file URIs cannot be handed to another app. The
                        // content URI therefore comes from FileProvider, and its authority must
                        // match a provider declared with that name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 设置授权
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // 334 is the request code that onActivityResult matches to handle the
                        // photo.
                        activity.startActivityForResult(intent, 334);
                    } catch (Exception e) {
                        // Any failure in preparing or launching the camera, such as having no
                        // camera app, ends in this toast.
                        ToastUtils.show(R.string.click_address_no_camera);
                    }
                }

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    /**
     * Without a source URI, the crop library lets the user pick an image itself. Its result comes
     * back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop() {
        CropImage.ActivityBuilder cropBuilder = CropImage.activity();
        cropBuilder.setGuidelines(CropImageView.Guidelines.ON);

        cropBuilder.start(this);
    }


    /**
     * Callers ignore the returned value.
     */
    private boolean cropPhotoFromDialog() {
        startCrop();
        return false;
    }

    private void onSubmitClicked() {
        submitRecord();
    }

    /**
     * Checks only the first N slots, where N is the number of required codes, which relies on
     * buildImageItems putting the starred slots first. For example, codes [0, 3] mean that slots 0
     * and 1 need an upload URL.
     */
    private boolean allRequiredImagesFilled() {
        if (imageItems == null || imageItems.size() < requiredImageIndexes.size()) {
            return false;
        }

        for (int i = 0; i < requiredImageIndexes.size(); i++) {
            TempImageInfo info = imageItems.get(i);
            if (TextUtils.isEmpty(info.getUploadUrl())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Type 1 marks the trailing add slot. uploadImage turns it into a normal slot once a photo is
     * stored in it.
     */
    private TempImageInfo createEmptyImageItem() {
        TempImageInfo item = new TempImageInfo();
        item.setType(1);
        item.setHasStar(false);
        return item;
    }

    /**
     * Rebuilds requiredImageIndexes from authBean, so it must only be called while authBean is
     * non-null. Each starred slot is pre-filled with the server image whose code matches, and when
     * several images match, the last one wins.
     */
    private List<TempImageInfo> buildImageItems() {
        List<TempImageInfo> items = new ArrayList<>();
        requiredImageIndexes = new ArrayList<>();
        collectRequiredImageIndexes();
        List<InstallationInfo.Image> imageList = installationInfo.getImgList();
        for(int i=0;i<requiredImageIndexes.size();i++){
            int index = requiredImageIndexes.get(i);
            TempImageInfo item = new TempImageInfo();
            item.setType(0);
            item.setHasStar(true);
            if(imageList != null){
                for(InstallationInfo.Image image : imageList){
                    if(image.getCode() == index){
                        item.setUploadUrl(image.getImgPath());
                    }
                }
            }

            // maxSize carries the image code. The tap handler and buildImagesUrl read it back.
            item.setMaxSize(requiredImageIndexes.get(i));
            int id = 0;
            // Codes 0 to 9 get their own placeholder icons, and codes 10 to 13 keep a default id
            // of 0.
            switch (requiredImageIndexes.get(i)){
                case 0:
                    id = R.mipmap.ic_install_record_serial;
                    break;
                case 1:
                    id = R.mipmap.ic_install_record_iccid;
                    break;
                case 2:
                    id = R.mipmap.ic_install_record_terminal_cover;
                    break;
                case 3:
                    id = R.mipmap.ic_install_record_power_line;
                    break;
                case 4:
                    id = R.mipmap.ic_install_record_fuel;
                    break;
                case 5:
                    id = R.mipmap.ic_install_record_ground_line;
                    break;
                case 6:
                    id = R.mipmap.ic_install_record_signal;
                    break;
                case 7:
                    id = R.mipmap.ic_install_record_camera;
                    break;
                case 8:
                    id = R.mipmap.ic_install_record_tempsensor;
                    break;
                case 9:
                    id = R.mipmap.ic_install_record_environment;
                    break;
            }
            item.setDefaultId(id);
            items.add(item);
        }

        // One add slot always follows the starred slots, even when no codes are required.
        items.add(createEmptyImageItem());
        return items;
    }

    /**
     * 获取必须的图片索引
     */
    private void collectRequiredImageIndexes() {
        // Each non-empty indexN field adds the code N, from 0 to 13, so the list is ascending.
        // Without image info the list stays empty.
        InstallAuthBean.ImgInfoBean imgInfo = authBean.getImgInfo();
        if (imgInfo == null) {
            return;
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex0())) {
            requiredImageIndexes.add(0);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex1())) {
            requiredImageIndexes.add(1);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex2())) {
            requiredImageIndexes.add(2);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex3())) {
            requiredImageIndexes.add(3);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex4())) {
            requiredImageIndexes.add(4);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex5())) {
            requiredImageIndexes.add(5);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex6())) {
            requiredImageIndexes.add(6);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex7())) {
            requiredImageIndexes.add(7);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex8())) {
            requiredImageIndexes.add(8);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex9())) {
            requiredImageIndexes.add(9);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex10())) {
            requiredImageIndexes.add(10);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex11())) {
            requiredImageIndexes.add(11);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex12())) {
            requiredImageIndexes.add(12);
        }

        if (StringUtils.isNotEmpty(imgInfo.getIndex13())) {
            requiredImageIndexes.add(13);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;

        if (requestCode == 334) {
            // When the capture is missing, for example after the camera was cancelled, the path is
            // cleared and nothing else happens.
            if (TextUtils.isEmpty(cameraImagePath) || !FileUtils.exists(cameraImagePath)) {
                cameraImagePath = null;
                return;
            }
            long fileSize = FileUtils.getFileSize(new File(cameraImagePath));
            // The limit is 1024 × 1024 = 1,048,576 bytes. A 2 MB photo is decoded at reduced size
            // and saved again at quality 60 as a new DCIM file, while an 800 KB photo is cropped
            // as it is.
            if (fileSize > 1024 * 1024) {
                Bitmap bitmap = BitmapUtils.decodeScaledBitmap(this, cameraImagePath);
                if (bitmap == null) {
                    ToastUtils.show("获取图片失败");
                } else {
                    try {
                        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
                        String fileName = System.currentTimeMillis() + ".jpeg";
                        File folder = new File(folderPath);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        if (!BitmapUtils.saveBitmap(bitmap, folderPath, fileName, 60)) {
                            ToastUtils.show("获取图片失败");
                            return;
                        }
                        File file = new File(folderPath, fileName);
                        uri = FileUtils.getUriForFile(context, file);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                uri = FileUtils.getUriForFile(context, new File(cameraImagePath));
            }

            if (uri == null) {
                ToastUtils.show("获取图片失败");
            } else {
                DisplayUtils.dpToPx(context, 106.0F);

                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.start(this);
            }

            // Cleared so that a later result without a new capture fails the check above.
            cameraImagePath = null;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // A cancelled crop, which is neither OK nor the error code, is ignored without a
            // message.
            if (resultCode == RESULT_OK) {
                if (result == null) {
                    return;
                }
                if (result.getUri() != null) {
                    uri = result.getUri();
                    String path = UriUtils.getPath(context, uri);
                    // The type is the selected slot's code as text; for example, code 3 is sent as
                    // "3".
                    uploadImage("" + selectedImageType, installationId, path);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                ToastUtils.show("获取图片失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        if(v.getId() == R.id.record_submit_button){
            onSubmitClicked();
        }
    }

    @Override
    protected void initData() {
        // The views must exist first, because loadInstallationData can fill them straight away
        // when the info comes in the intent.
        initTitleAndList();
        loadInstallationData();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_recordinfo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回箭头
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                //退出安装
                unbindDevice();
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by touch or back. This activity, as the DeviceUnbindListener,
     * is passed into it.
     */
    public void unbindDevice() {
        DeviceUnbindDialog content = new DeviceUnbindDialog(this, 1);

        DialogBuilder dialog = DialogBuilder.with(this);
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.setGravity(Gravity.CENTER_VERTICAL);
        dialog.build().show();
    }

    /**
     * 上传图片
     */
    private void uploadImage(String type, String installationId, final String localPath) {
        // A missing path or file ends the call silently, with no progress shown and no message.
        if (TextUtils.isEmpty(localPath)) {
            return;
        } else {
            if (!new File(localPath).exists()) {
                return;
            }
        }

        showProgress(R.string.loading);
        new OcrUploader().uploadFile(type, installationId, localPath, new OcrUploader.UploadCallback<FileUploadResponse>() {
            @Override
            public void onSuccess(FileUploadResponse data) {
                dismissProgress();

                if (data == null || TextUtils.isEmpty(data.getPath())) {
                    return;
                }
                // The server path is stored in the slot the user tapped last. An add slot becomes
                // a normal slot, and a new add slot is appended only while the list has fewer than
                // 15 entries. For example, 14 entries grow to 15, and at 15 no add slot remains.
                int itemSize = imageItems.size();
                if(selectedImageIndex >= 0 && selectedImageIndex <= itemSize - 1) {
                    TempImageInfo item = imageItems.get(selectedImageIndex);
                    item.setLocalPath(localPath);
                    item.setUploadUrl(data.getPath());
                    // 添加项上传成功后变为普通项，并追加新的添加项
                    if (item.getType() == 1) {
                        item.setType(0);
                        if (itemSize < 15) {
                            imageItems.add(createEmptyImageItem());
                        }
                    }
                    // Refreshes the grid with the same list object after the change.
                    imageAdapter.setNewData(imageItems);
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Decodes the full local file for display. The delete button clears the slot's path and URL
     * but keeps the slot, so tapping it again opens the picker.
     */
    private void showImagePreview(final TempImageInfo item, int position) {
        if (item == null) {
            return;
        }

        String localPath = item.getLocalPath();
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        Bitmap bitmap = BitmapUtils.decodeBitmapFile(localPath);
        if (bitmap == null) {
            ToastUtils.show("加载图片失败");
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.costom_dialog_style);
        dialog.setContentView(R.layout.layout_image_preview);

        // 设置对话框铺满全屏
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView previewImage = dialog.findViewById(R.id.image_preview_bitmap);
        previewImage.setImageBitmap(bitmap);

        ImageView previewCancel = dialog.findViewById(R.id.image_preview_cancel);
        previewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(dialog);
            }
        });

        ImageView previewDelete = dialog.findViewById(R.id.image_preview_delete);
        previewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(dialog);
                item.setUploadUrl(null);
                item.setLocalPath(null);
                imageAdapter.notifyDataSetChanged();
            }
        });

        TextView tipText = dialog.findViewById(R.id.image_preview_tip);
        // The caption is built from the slot's code by DisplayFormatter.
        tipText.setText(DisplayFormatter.format(item.getMaxSize()));
        DialogUtils.show(dialog);
    }

    @Override
    public void onUnbindConfirm() {
        if(installationInfo != null){
            showProgress();
            InstallRepository.getInstance().deleteInstall(installationInfo.getId(), installationInfo.getEsn(), new InstallRepository.ActionCallback() {
                @Override
                public void onFailure() {
                    dismissProgress();
                }

                @Override
                public void onSuccess() {
                    dismissProgress();
                    RecordInfoActivity.this.finish();
                }
            });
        }

    }

}
