// Stand-in for bga-qrcode's QRCodeView (the real scanner reads camera frames through native zbar): a camera device that decodes
// the frames it is handed with ZXing core (MultiFormatReader + RGBLuminanceSource + HybridBinarizer) and, while spotting, reports
// the text to its Delegate on the main looper, then stops spotting, as the real view does.
// Frames come from decodeFrame(Bitmap) on a view, or from the static test hook setNextFrame(Bitmap): decoded at once by the view
// that is spotting, else kept for the next view that starts spotting (startSpotAndShowRect(), after startCamera()). The camera opens
// only with the CAMERA permission, else the Delegate gets onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {
    private static Bitmap pendingFrame;
    private static QRCodeView spottingView;
    protected ScanBoxView mScanBoxView;
    private final ImageView preview;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private Map<DecodeHintType, Object> hints;
    private boolean cameraOn, spotting;
    private Boolean dark;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(-1, -1));
        addView(mScanBoxView = new ScanBoxView(context), new LayoutParams(-1, -1));
    }

    /** Test hook: hands a camera frame to the view that is spotting, or keeps it for the next one that starts spotting. */
    public static void setNextFrame(Bitmap frame) {
        if (spottingView != null && spottingView.isAttachedToWindow()) spottingView.decodeFrame(frame);
        else pendingFrame = frame;
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    /** hints: ZXing decode hints; null = every format ZXing reads, trying harder, UTF-8. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> hints) { this.hints = hints; }

    /**
     * Only a permission check and a flag: no camera device is opened here, whereas the library
     * opens the camera and starts its preview in this call.
     */
    public void startCamera() {
        if (cameraOn) return;
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        cameraOn = true;
    }

    public void startSpotAndShowRect() {
        if (!cameraOn) return;
        spotting = true;
        spottingView = this;
        mScanBoxView.setVisibility(VISIBLE);
        Bitmap f = pendingFrame;
        pendingFrame = null;
        if (f != null) decodeFrame(f);
    }

    public void stopCamera() {
        closeFlashlight();
        spotting = cameraOn = false;
        if (spottingView == this) spottingView = null;
        preview.setImageBitmap(null);
        mScanBoxView.setVisibility(INVISIBLE);
    }

    public void onDestroy() { stopCamera(); delegate = null; }

    public void openFlashlight() { torch(true); }

    public void closeFlashlight() { torch(false); }

    /**
     * Switches the torch of the first camera id through CameraManager and drops any error, not the
     * flash of an opened camera as the library does.
     */
    private void torch(boolean on) {
        if (!cameraOn) return;
        try {
            CameraManager m = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
            String[] ids = m.getCameraIdList();
            if (ids.length > 0) m.setTorchMode(ids[0], on);
        } catch (Exception ignored) { }
    }

    /** One camera frame: shown as the preview, checked for brightness and, while spotting, decoded. Returns the text read or null. */
    public String decodeFrame(Bitmap frame) {
        if (!cameraOn || frame == null) return null;
        preview.setImageBitmap(frame);
        int w = frame.getWidth(), h = frame.getHeight();
        int[] px = new int[w * h];
        frame.getPixels(px, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, px);
        long sum = 0;
        byte[] lum = source.getMatrix();
        for (int i = 0; i < lum.length; i += 16) sum += lum[i] & 0xff;
        final boolean isDark = sum * 16 / Math.max(1, lum.length) < 60;
        if (dark == null || dark != isDark) {
            dark = isDark;
            main.post(() -> { if (delegate != null) delegate.onCameraAmbientBrightnessChanged(isDark); });
        }
        if (!spotting) return null;
        Map<DecodeHintType, Object> h2 = hints;
        if (h2 == null) {
            h2 = new EnumMap<>(DecodeHintType.class);
            h2.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            h2.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        }
        final String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), h2).getText();
        } catch (ReaderException e) {
            return null;
        }
        spotting = false;
        if (spottingView == this) spottingView = null;
        main.post(() -> { if (delegate != null) delegate.onScanQRCodeSuccess(text); });
        return text;
    }
}
