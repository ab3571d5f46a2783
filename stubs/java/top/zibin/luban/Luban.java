// Small working replacement for Luban image compression (top.zibin:Luban is not served): each loaded image is scaled down
// (long side at most 1920 px) and written as a JPEG of quality 60 in <cache>/luban_disk_cache on a background thread; files of
// at most ignoreBy KB are handed back unchanged. The listener is called on the main thread: onStart, then onSuccess/onError per file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "luban"); t.setDaemon(true); return t; });

    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

        public Builder load(String path) { paths.add(path); return this; }

        public Builder ignoreBy(int kb) { ignoreKb = kb; return this; }

        public Builder setCompressListener(OnCompressListener l) { listener = l; return this; }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener l = listener;
            if (l != null) main.post(l::onStart);
            for (final String path : paths) {
                WORKER.execute(() -> {
                    try {
                        final File out = compress(path);
                        if (l != null) main.post(() -> l.onSuccess(out));
                    } catch (final Throwable e) {
                        if (l != null) main.post(() -> l.onError(e));
                    }
                });
            }
        }

        private File compress(String path) throws IOException {
            File src = path == null ? null : new File(path);
            if (src == null || !src.isFile()) throw new FileNotFoundException("no image file: " + path);
            if (src.length() <= ignoreKb * 1024L) return src;
            byte[] bytes = Files.readAllBytes(src.toPath());
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + path);
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / sample > 1920) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            // The bitmap is written as decoded, with no EXIF rotation. Luban itself turns JPEGs
            // upright by their orientation tag before encoding.
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            if (bmp == null) throw new IOException("cannot decode " + path);
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            dir = new File(dir, "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("cannot encode " + out);
            } finally {
                bmp.recycle();
            }
            return out;
        }
    }
}
