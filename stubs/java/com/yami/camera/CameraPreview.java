// Stand-in for the com.yami SDK's CameraPreview (a private SDK, not served; on a phone it is the camera's preview surface).
// It is the camera device: attached, it starts the preview; detached, it stops and releases the camera. A picture requested with
// Camera.takePicture(..., jpeg) is answered, as the native camera would, by calling that JPEG callback on the main thread with the
// bytes of a JPEG: the image a test set with setNextFrame(File) (used once), else a plain grey image of the preview's size.
// (The framework Camera keeps the callback in its private field mJpegCallback; the preview polls it about 30 times a second.)
package com.yami.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class CameraPreview extends View {
    private static File nextFrame;
    private final Camera camera;
    private final Runnable poll = this::poll;
    private Bitmap shown;
    private File shownFile;

    /** Test hook: the next picture taken is this image (any format BitmapFactory reads), re-encoded as JPEG. */
    public static void setNextFrame(File image) { nextFrame = image; }

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try { camera.startPreview(); } catch (RuntimeException ignored) { }
        postDelayed(poll, 33);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(poll);
        try { camera.stopPreview(); camera.release(); } catch (RuntimeException ignored) { }
        super.onDetachedFromWindow();
    }

    private void poll() {
        Camera.PictureCallback jpeg = null;
        try {
            Field f = Camera.class.getDeclaredField("mJpegCallback");
            f.setAccessible(true);
            jpeg = (Camera.PictureCallback) f.get(camera);
            f.set(camera, null);
        } catch (ReflectiveOperationException | RuntimeException ignored) { }
        if (jpeg != null) jpeg.onPictureTaken(picture(), camera);
        postDelayed(poll, 33);
    }

    private byte[] picture() {
        File f = nextFrame;
        nextFrame = null;
        Bitmap b = decode(f);
        if (b == null) {
            b = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 640, getHeight() > 0 ? getHeight() : 480, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.GRAY);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        invalidate();
        return out.toByteArray();
    }

    private static Bitmap decode(File f) {
        try {
            byte[] b = Files.readAllBytes(f.toPath());
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        if (nextFrame != shownFile) { shownFile = nextFrame; shown = decode(shownFile); }
        if (shown == null) c.drawColor(Color.GRAY);
        else c.drawBitmap(shown, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
