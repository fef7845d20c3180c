/* Stand-in for Luban (top.zibin.luban), which no registry serves: on a background thread, decodes each image with an
   inSampleSize that keeps its long side near 1280 px and writes it as JPEG into the target folder; files the predicate
   refuses or that are no bigger than ignoreBy KB are handed back unchanged. onStart is called by launch(), the
   other callbacks arrive on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreByKb = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        this.ignoreByKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onStart is called once, on the calling thread, before any file is handled; Luban instead
     * posts it through its main-thread handler for each file. With no paths loaded, this stub
     * stops after onStart, while Luban reports onError with a NullPointerException.
     */
    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) listener.onStart();
        new Thread(() -> {
            for (String path : paths) {
                try {
                    File result = compress(path);
                    if (listener != null) main.post(() -> listener.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    if (listener != null) main.post(() -> listener.onError(e));
                }
            }
        }, "luban").start();
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreByKb * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("Cannot decode " + path);
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File target = File.createTempFile("luban_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
