/*
 * Captures one document photo with the back camera, saves it as a JPEG, and can send it to an
 * image crop screen first. It then compresses the file with Luban and uploads it for recognition,
 * handing the parsed response back to the caller as the "imageOCRData" extra with RESULT_OK. The
 * static start methods request storage and camera permissions, then launch the activity for a
 * result with the layer type in the "MongolianLayerType" extra; initData reads that type back,
 * builds the views and shows an overlay dialog. The screen switches between a live preview layout
 * and a captured-photo layout, with takingPhoto and photoData carrying the state between shutter,
 * retake and confirm. onResume opens the camera and onStop releases it, and tap-to-focus shares
 * the focusing flag and a timeout runnable with the autofocus callback.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yami.TypeEnum;
import com.yami.camera.CameraPreview;
import com.yami.camera.OverCameraView;
import com.yami.camera.PermissionHelper;
import com.yami.layer.EidLayerListener;
import com.yami.layer.LayerListener;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.json.OcrUploader;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.util.UriUtils;
import com.ym.ecpark.sxia.mvvm.model.CarNumResponse;
import com.ym.ecpark.sxia.mvvm.model.LicenseBackResponse;
import com.ym.ecpark.sxia.mvvm.model.LicenseFontResponse;
import com.ym.ecpark.sxia.mvvm.model.OcrTextResponse;

import util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Every button click lands in onClick, which dispatches by view id; the listeners are attached in
 * bindClickListeners.
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private FrameLayout previewContainer;
    private RelativeLayout livePreviewLayout;
    private RelativeLayout photoResultLayout;
    private ImageView takePhotoButton;
    private ImageView retakeButton;
    private ImageView flashButton;
    private ImageView confirmButton;
    private ImageView layerIcon;
    private ConstraintLayout controlLayout;
    private RelativeLayout layerContainer;
    private ImageView cropButton;
    private ImageView passportIcon;
    /**
     * Null when the launching intent has no "MongolianLayerType" extra; then no overlay is shown
     * and recognizeImage uploads nothing.
     */
    private TypeEnum.LayerType layerType;
    /**
     * Opened in onResume and released and set to null in onStop; toggleFlash, takePhoto and
     * retakePhoto call it directly, so they expect the activity to sit between those two calls.
     */
    private Camera camera;
    private CameraPreview cameraPreview;
    /**
     * JPEG bytes of the last capture: set in the takePicture callback, cleared by retakePhoto, and
     * written to disk by saveCapturedPhoto.
     */
    private byte[] photoData;
    private boolean flashOn = false;
    /**
     * True from the shutter press until retakePhoto or the next onResume; onClick ignores further
     * shutter taps and onTouchEvent starts no focus while it is set.
     */
    private boolean takingPhoto = false;
    /**
     * True from an accepted touch until the autofocus callback or the 3 second timeout clears it;
     * touches in between are passed on without starting a new focus.
     */
    private boolean focusing = false;
    private OverCameraView focusView;
    /**
     * Built on the thread that creates the activity, so the posted timeout runs on that same
     * thread and can show a toast and change views.
     */
    private Handler handler = new Handler();
    /**
     * Replaced on each accepted touch; the autofocus callback and the next timeout only ever see
     * the most recent one.
     */
    private Runnable focusTimeoutRunnable;

    /**
     * Ends a focus attempt whether or not it succeeded, so the focus rectangle is hidden either
     * way.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusing = false;
            focusView.setFoucuing(false);
            focusView.hideFocusRect();
            camera.cancelAutoFocus();
            // Removing the pending timeout keeps its toast from appearing after focus has already
            // finished.
            handler.removeCallbacks(focusTimeoutRunnable);
        }
    };

    /**
     * Writes photoData to DCIM/Camera as IMG_yyyyMMdd_HHmmss.jpg. The name has one-second
     * resolution, so two saves within the same second target the same file, and FileOutputStream
     * replaces it. A failed write returns null, so the callers go no further; a failed close
     * still returns the Uri.
     */
    private Uri saveCapturedPhoto() {
        // 设置保存路径：/sdcard/DCIM/Camera
        String dirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
        // If the directory can't be created, the FileOutputStream below throws and the method
        // returns null.
        File dir = new File(dirPath);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // 构造文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
        String filePath = dir.getAbsolutePath() + File.separator + fileName;

        File photoFile = new File(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
            // photoData is null when no photo was captured; write then throws and the catch turns
            // that into a null return.
            fos.write(photoData);
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return and closes the stream if it was
            // opened.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Result code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the
                    // caller can tell this outcome apart.
                    setResult(1);
                    e.printStackTrace();
                    finish();
                }
            }
        }
        return Uri.fromFile(photoFile);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        retakeButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
    }

    /**
     * The flag and icon flip before the camera is touched, so if setParameters throws, only the
     * toast differs and flashOn keeps its new value.
     */
    private void toggleFlash() {
        flashOn = !flashOn;
        flashButton.setImageResource(flashOn ? R.mipmap.oncn_ecpark_icon_flash_light_on : R.mipmap.oncn_ecpark_icon_flash_light_off);
        com.newland.springdialog.a.a(flashButton).a(120.0F, 360.0F);
        try {
            Camera.Parameters parameters = camera.getParameters();
            // FLASH_MODE_TORCH keeps the light on continuously during preview, not only at the
            // moment of capture.
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }

    }

    private void takePhoto() {
        // Set before takePicture so that a second shutter tap during capture is ignored by
        // onClick.
        takingPhoto = true;
        // Only the JPEG callback is given; the shutter, raw and postview callbacks are null. It
        // shows the result layout, keeps the bytes and stops preview so the frame stays frozen
        // until retakePhoto restarts it.
        camera.takePicture(null, null, null, (data, cam) -> {
            livePreviewLayout.setVisibility(View.GONE);
            photoResultLayout.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.GONE);
            com.newland.springdialog.a.a(photoResultLayout).a(120.0F, 360.0F);
            photoData = data;
            camera.stopPreview();
        });
    }

    /**
     * Undoes takePhoto: the preview layout and controls return, the camera preview restarts, and
     * photoData and takingPhoto are cleared so the shutter and tap-to-focus work again.
     */
    private void retakePhoto() {
        livePreviewLayout.setVisibility(View.VISIBLE);
        photoResultLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
        com.newland.springdialog.a.a(livePreviewLayout).a(120.0F, 360.0F);
        camera.startPreview();
        photoData = null;
        takingPhoto = false;
    }

    /**
     * Maps each layer type to its overlay icon; ID card, EID card and car number card share one
     * drawable. Any type not listed, such as PASSPORT_ENTRY_AND_EXIT, gets 0, which initViews
     * avoids by taking a separate branch for that type.
     */
    private int getLayerIconRes() {
        if (layerType == TypeEnum.LayerType.BANK_CARD) {
            return R.mipmap.oncn_ecpark_ic_bank_card_white;
        } else if (layerType == TypeEnum.LayerType.HK_MACAO_TAIWAN_PASSES_POSITIVE) {
            return R.mipmap.oncn_ecpark_ic_hmtp_positive;
        } else if (layerType == TypeEnum.LayerType.HK_MACAO_TAIWAN_PASSES_NEGATIVE) {
            return R.mipmap.oncn_ecpark_ic_hmtp_negative;
        } else if (layerType == TypeEnum.LayerType.IDCARD_POSITIVE) {
            return R.drawable.ic_id;
        } else if (layerType == TypeEnum.LayerType.IDCARD_NEGATIVE) {
            return R.drawable.ic_id;
        } else if (layerType == TypeEnum.LayerType.PASSPORT_PERSON_INFO) {
            return R.mipmap.oncn_ecpark_ic_passport;
        } else if (layerType == TypeEnum.LayerType.EID_CARD) {
            return R.drawable.ic_id;
        } else if (layerType == TypeEnum.LayerType.CAR_NO_CARD) {
            return R.drawable.ic_id;
        }
        return 0;
    }

    /**
     * Has to run after setLayout has set the content view and after initData has read layerType,
     * because both the lookups and the branch below depend on them.
     */
    private void initViews() {
        backButton = findViewById(R.id.backButton);
        previewContainer = findViewById(R.id.previewContainer);
        livePreviewLayout = findViewById(R.id.livePreviewLayout);
        photoResultLayout = findViewById(R.id.photoResultLayout);
        takePhotoButton = findViewById(R.id.takePhotoButton);
        retakeButton = findViewById(R.id.retakeButton);
        confirmButton = findViewById(R.id.confirmButton);
        flashButton = findViewById(R.id.flashButton);
        layerIcon = findViewById(R.id.layerIcon);
        controlLayout = findViewById(R.id.controlLayout);
        layerContainer = findViewById(R.id.layerContainer);
        cropButton = findViewById(R.id.cropButton);
        passportIcon = findViewById(R.id.passportIcon);
        // With no layer type there is no icon, no overlay container and no overlay dialog.
        if (layerType == null) {
            layerIcon.setVisibility(View.GONE);
            layerContainer.setVisibility(View.GONE);
        } else {
            // Passport entry-and-exit uses the dedicated passportIcon view in place of the
            // Glide-loaded layer icon.
            if (layerType != TypeEnum.LayerType.PASSPORT_ENTRY_AND_EXIT) {
                Glide.with(this).load(getLayerIconRes()).into(layerIcon);
            } else {
                layerIcon.setVisibility(View.GONE);
                passportIcon.setVisibility(View.VISIBLE);
            }
            // Every non-null layer type gets the overlay dialog, passport entry-and-exit included.
            initCameraOverlay();
        }

    }

    /**
     * The progress dialog opens before compression. Only recognizeImage dismisses it; a compression
     * error finishes the activity instead.
     */
    public void compressImage(String filePath) {
        showProgress(R.string.dialog_url_data);
        Luban.Builder builder = Luban.with(this);
        builder.load(filePath);
        // 500 is Luban's size threshold in KB, below which the file is left as it is.
        builder.ignoreBy(500);
        builder.setCompressListener(new OnCompressListener() {
            /**
             * 压缩成功后调用，返回压缩后的图片文件
             *
             * @param file 压缩后的图片文件
             */
            @Override
            public void onSuccess(File file) {
                // The compressed file goes straight to recognizeImage, whose callbacks dismiss the
                // progress dialog and finish the activity.
                recognizeImage(file);
            }

            /**
             * 当压缩过程出现问题时调用
             *
             * @param e 异常信息
             */
            @Override
            public void onError(Throwable e) {
                Logger.error("压缩错误", e.getMessage());
                // No result is set here, so the caller receives RESULT_CANCELED unless
                // saveCapturedPhoto already set code 1.
                finish();
            }

            /**
             * 压缩开始前调用，可以在方法内启动 loading UI
             */
            @Override
            public void onStart() {

            }
        });
        builder.launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != data && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            String filePath = UriUtils.getPath(context, result.getUri());

            Luban.Builder builder = Luban.with(this);
            builder.load(filePath);
            // Unlike compressImage, the progress dialog opens in onStart, and a compression error
            // dismisses it and keeps the activity open so the user can shoot again.
            builder.ignoreBy(500);
            builder.setCompressListener(new OnCompressListener() {
                /**
                 * 当压缩过程出现问题时调用
                 */
                @Override
                public void onError(Throwable e) {
                    Logger.error("压缩错误", e.getMessage());
                    dismissProgress();
                }

                /**
                 * 在压缩开始前调用，可以用于启动 loading UI
                 */
                @Override
                public void onStart() {
                    showProgress(R.string.dialog_url_data);
                }

                /**
                 * 压缩成功后调用，返回压缩后的图片文件
                 */
                @Override
                public void onSuccess(File file) {
                    // From here the flow is the same as confirming without cropping: recognition,
                    // then a result and finish.
                    recognizeImage(file);
                }
            });
            builder.launch();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.backButton) {
            finish();
        } else if (viewId == R.id.takePhotoButton) {
            // Prevents a second takePicture call while a capture is pending or its result is on
            // screen.
            if (!takingPhoto) takePhoto();
        } else if (viewId == R.id.flashButton) {
            toggleFlash();
        } else if (viewId == R.id.confirmButton) {
            // Confirm saves, compresses and uploads; a null Uri means the write failed, and the
            // screen stays on the captured photo.
            Uri uri = saveCapturedPhoto();
            if (uri != null) {
                compressImage(uri.getPath());
            }
        } else if (viewId == R.id.retakeButton) {
            retakePhoto();
        } else if (viewId == R.id.cropButton) {
            // The cropped image returns through onActivityResult, which Android calls before
            // onResume resets this screen to live preview.
            Uri uri = saveCapturedPhoto();
            if (uri != null) {
                cropImage(uri);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the preview's visibility changes here; the camera stays open until onStop.
        if (cameraPreview != null) {
            cameraPreview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every resume resets the UI to live preview and opens a new back camera. It adds fresh
     * preview and focus views, which onStop removes, releasing the camera. This resets the screen
     * after returning from the crop screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        livePreviewLayout.setVisibility(View.VISIBLE);
        photoResultLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
        takingPhoto = false;

        // The facing constant, whose value is 0, is passed as the camera id, so this opens camera
        // id 0.
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        cameraPreview = new CameraPreview(this, camera);
        focusView = new OverCameraView(this);
        // The focus view is added after the preview so it draws on top of it.
        previewContainer.addView(cameraPreview);
        previewContainer.addView(focusView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // These are the same instances onResume added, so each resume–stop cycle leaves the
        // container empty again.
        if (previewContainer != null) {
            previewContainer.removeView(cameraPreview);
            previewContainer.removeView(focusView);
        }
        // onResume opens the camera again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //手指按下时触发对焦
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }

        if (focusing) {
            return super.onTouchEvent(event);
        }

        //获取点击的坐标
        float x = event.getX();
        float y = event.getY();
        // Set even when no focus starts because the camera is null or a photo is pending; in that
        // case only the timeout clears it, 3 seconds later.
        focusing = true;
        if (camera != null && !takingPhoto) {
            focusView.startFocus(camera, autoFocusCallback, x, y);
        }

        focusTimeoutRunnable = () -> {
            Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
            focusing = false;
            focusView.setFoucuing(false);
            focusView.hideFocusRect();
        };

        // If autofocus hasn't reported within 3000 ms, the timeout shows a toast and resets the
        // focus state.
        handler.postDelayed(focusTimeoutRunnable, 3000);
        return super.onTouchEvent(event);
    }

    @Override
    protected void initData() {
        // The cast yields null when the extra is missing, which initViews and recognizeImage both
        // handle.
        layerType = (TypeEnum.LayerType) getIntent().getSerializableExtra("MongolianLayerType");
        initViews();
        // Runs after initViews because it needs the view fields that initViews fills in.
        bindClickListeners();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.oncn_ecpark_fragment_camera);
    }

    /**
     * Called from initViews only when layerType is non-null, and builds and shows a new cancelable
     * overlay dialog on each call.
     */
    public void initCameraOverlay() {
        DialogBuilder dialogBuilder;
        // EID_CARD gets its own listener; every other non-null type passes layerType to
        // LayerListener. Color.TRANSPARENT has zero alpha, so the dialog background is fully
        // transparent.
        if (layerType == TypeEnum.LayerType.EID_CARD) {
            EidLayerListener eidLayerListener = new EidLayerListener(this);
            dialogBuilder = DialogBuilder.with(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setLayerListener(eidLayerListener);
            dialogBuilder.setPadding(20);
            dialogBuilder.setBackgroundColor(Color.TRANSPARENT);
            dialogBuilder.build().show();
        } else {
            LayerListener layerListener = new LayerListener(this, layerType);
            dialogBuilder = DialogBuilder.with(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setLayerListener(layerListener);
            dialogBuilder.setPadding(20);
            dialogBuilder.setBackgroundColor(Color.TRANSPARENT);
            dialogBuilder.build().show();
        }
    }

    /**
     * Both permission groups are requested; only on grant is the activity launched with
     * requestCode, so the caller's onActivityResult receives the recognition result.
     */
    public static void startFromActivity(final Activity activity, final int requestCode, final TypeEnum.LayerType layerType) {
        PermissionHelper.request(activity, new PermissionHelper.Callback() {
            @Override
            public void onGranted(Context originContext) {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("MongolianLayerType", layerType);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(Context context) {
                // The system settings screen opens only when both camera and storage are
                // permanently denied; the explanatory toast appears on every denial.
                if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.CAMERA)
                        && AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                    AndPermission.with(context).runtime().setting().start(requestCode);
                }
                Toast.makeText(context, context.getString(R.string.oncn_ecpark_camera_rational_permission), Toast.LENGTH_SHORT).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);

    }

    public static void startFromFragment(final Fragment fragment, final int requestCode, final TypeEnum.LayerType layerType) {
        // A null fragment returns silently, without asking for permissions.
        if (fragment == null) {
            return;
        }

        PermissionHelper.request(fragment.getActivity(), new PermissionHelper.Callback() {
            @Override
            public void onGranted(Context originContext) {
                Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
                intent.putExtra("MongolianLayerType", layerType);
                // Starting from the fragment sends the result to the fragment's onActivityResult,
                // not the hosting activity's.
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(Context context) {
                if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.CAMERA)
                        && AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
                    AndPermission.with(context).runtime().setting().start(requestCode);
                }
                Toast.makeText(context, context.getString(R.string.oncn_ecpark_camera_rational_permission), Toast.LENGTH_SHORT).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    /**
     * Starts the library crop screen for a result with CROP_IMAGE_ACTIVITY_REQUEST_CODE, the code
     * onActivityResult checks; guidelines stay visible over the crop area.
     */
    public void cropImage(Uri uri) {
        try {
            CropImage.ActivityBuilder cropImageBuilder = CropImage.activity(uri);
            cropImageBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropImageBuilder.start(this);
        } catch (Exception ex) {
        }
    }

    /**
     * Only CAR_NO_CARD, EID_CARD, IDCARD_POSITIVE and IDCARD_NEGATIVE start an upload. For any
     * other type, including null, nothing is sent and the activity finishes without a result.
     * Each callback finishes the activity.
     */
    public void recognizeImage(File file) {
        if (layerType == TypeEnum.LayerType.CAR_NO_CARD) {
            // Each branch uploads the path to its own endpoint and handles the reply the same way:
            // a non-null response goes back under "imageOCRData" with RESULT_OK, while a null
            // response or an error shows a toast and finishes, so the caller sees RESULT_CANCELED.
            new OcrUploader().uploadCarNumber(file.getPath(), new OcrUploader.UploadCallback<CarNumResponse>() {
                @Override
                public void onSuccess(CarNumResponse result) {
                    dismissProgress();
                    if (result != null) {
                        Intent intent = new Intent();
                        intent.putExtra("imageOCRData", result);
                        //返回值
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show("图片识别失败，请重试！");
                        finish();
                    }
                }

                @Override
                public void onError(String message) {
                    dismissProgress();
                    ToastUtils.show(message);
                    finish();
                }
            });
        } else if (layerType == TypeEnum.LayerType.EID_CARD) {
            new OcrUploader().uploadOcrText(file.getPath(), new OcrUploader.UploadCallback<OcrTextResponse>() {
                @Override
                public void onSuccess(OcrTextResponse result) {
                    dismissProgress();
                    if (result != null) {
                        Intent intent = new Intent();
                        intent.putExtra("imageOCRData", result);
                        //返回值
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show("图片识别失败，请重试！");
                        finish();
                    }
                }

                @Override
                public void onError(String message) {
                    dismissProgress();
                    ToastUtils.show(message);
                    finish();
                }
            });
        } else if (layerType == TypeEnum.LayerType.IDCARD_POSITIVE) {
            // The front side of the ID card goes to uploadLicenseFont; the back side in the next
            // branch goes to uploadLicenseBack.
            new OcrUploader().uploadLicenseFont(file.getPath(), new OcrUploader.UploadCallback<LicenseFontResponse>() {
                @Override
                public void onSuccess(LicenseFontResponse result) {
                    dismissProgress();
                    if (result != null) {
                        Intent intent = new Intent();
                        intent.putExtra("imageOCRData", result);
                        //返回值
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show("图片识别失败，请重试！");
                        finish();
                    }
                }

                @Override
                public void onError(String message) {
                    dismissProgress();
                    ToastUtils.show(message);
                    finish();
                }
            });
        } else if (layerType == TypeEnum.LayerType.IDCARD_NEGATIVE) {
            new OcrUploader().uploadLicenseBack(file.getPath(), new OcrUploader.UploadCallback<LicenseBackResponse>() {
                @Override
                public void onSuccess(LicenseBackResponse result) {
                    dismissProgress();
                    if (result != null) {
                        Intent intent = new Intent();
                        intent.putExtra("imageOCRData", result);
                        //返回值
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show("图片识别失败，请重试！");
                        finish();
                    }
                }

                @Override
                public void onError(String message) {
                    dismissProgress();
                    ToastUtils.show(message);
                    finish();
                }
            });
        } else {
            // With no matching upload, the progress dialog opened by the compression step is
            // closed here before finishing.
            dismissProgress();
            finish();
        }
    }
}
