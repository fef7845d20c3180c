/*
 * Renders a view into a bitmap and writes bitmaps as full-quality JPEG into the shared Pictures
 * folder. From Android 10 the image goes through a MediaStore insert. Before that it is written as
 * a file under the public Pictures directory, and a media-scan broadcast makes it visible to
 * galleries. Both paths report failure as false rather than throwing.
 */
package com.fennonia.commot.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapUtils {

    public static Bitmap getViewBitmap(View view) {
        // Uses the view's current laid-out size; before layout the width or height is 0, and
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以 JPEG 存入系统相册的 Pictures 目录
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null || fileName == null) return false;
        // The check ignores case, so "a.JPG" is kept as is while "a.png" becomes "a.png.jpg".
        if (!fileName.toLowerCase().endsWith(".jpg")) fileName += ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert gives null when the provider refuses the row; nothing has been written at
                // that point.
                if (uri == null) return false;
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // Returns from inside the Q branch, so the file-based path below runs only on
                    // older versions.
                    return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            // Pre-Q path, which writes directly to public storage and so needs
            // WRITE_EXTERNAL_STORAGE on those versions.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) return false;
            File file = new File(dir, fileName);
            boolean ok;
            try (OutputStream out = new FileOutputStream(file)) {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Asks the media scanner to index the new file so gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
