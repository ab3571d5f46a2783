/*
 * Wraps device queries: toggling the rear flashlight, reading screen width and height, and reading
 * an activity's declared launch mode. Below API 23 the flashlight uses the legacy Camera API,
 * holding the opened camera in a static field between the on and off calls. From API 23 on it uses
 * CameraManager torch mode. Null contexts and failures give quiet defaults rather than exceptions.
 */
package com.ym.ecpark.sxia.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * 功能说明：系统设置操作类
 */
public class SystemUtils {

	/**
	 * Below API 23, the camera that holds the torch on; it is released when the torch is turned off.
	 */
	private static Camera torchCamera;
	
	/**
	 * 打开手电筒
     */
	public static void setFlashlight(Context context, boolean open){
	    // Errors are printed, not thrown, so a busy or missing camera leaves the torch unchanged
	    // with no signal to the caller.
	    if(context == null)return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            Camera camera = torchCamera;
	        try {
                // Below API 23 the legacy Camera stays open while the torch is on, since releasing
                // it turns the flash off; it is released when the torch is turned off.
                torchCamera = null;
                // Reuses the camera held from an earlier on call, otherwise opens the default
                // camera. The field was cleared above, so a failure cannot leave a released camera
                // stored.
                if (camera == null) camera = Camera.open();
                if (open){
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    torchCamera = camera;
                    return;
                }else{
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
                // Reached only on the off path, which sets the flash off before releasing.
                camera.release();
            } catch (Exception e) {
                if (camera != null) camera.release();
                e.printStackTrace();
            }
        }else {
            try {
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                if(cameraManager == null)return;
                String[] cameraIds = cameraManager.getCameraIdList();
                if(cameraIds == null)return;
                for (String id : cameraIds) {
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                    Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    // Skips cameras without a flash unit, with unknown facing, or not facing back.
                    // Every remaining back camera is switched, not only the first.
                    if ((flashAvailable == null || !flashAvailable || lensFacing == null) ||
                            lensFacing != CameraCharacteristics.LENS_FACING_BACK) {
                        continue;
                    }
                    cameraManager.setTorchMode(id, open);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
	    // Returns 0 without a context; otherwise the width of the default display in pixels.
	    if(context == null)return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if(context == null)return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 获取启动模式
     */
    public static int getLaunchMode(Context context, Class<?> clazz){
        // Returns -1 for a null context or when the class is not a declared activity of the
        // context's package. Otherwise it returns one of the ActivityInfo launch mode constants.
        if(context == null)return -1;
        PackageManager pm = context.getPackageManager();
        ActivityInfo info = null;
        try {
            info = pm.getActivityInfo(new ComponentName(
                    context,
                    clazz), 0);
            if(info == null)return -1;
            return info.launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
