/* Stand-in for IMKit's copy of Universal-Image-Loader (io.rong.imageloader), which no registry serves: loads a bitmap from a file,
   content or http(s) uri. */
package io.rong.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;

import io.rong.imlib.RongIMClient;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * No init call is needed here, whereas Universal-Image-Loader throws IllegalStateException
     * when loadImageSync runs before the loader has been configured.
     */
    public Bitmap loadImageSync(String uri) {
        if (uri == null) return null;
        Uri u = Uri.parse(uri);
        String scheme = u.getScheme();
        try {
            if (scheme == null || "file".equals(scheme)) {
                return BitmapFactory.decodeFile(scheme == null ? uri : u.getPath());
            }
            InputStream in = "content".equals(scheme) || "android.resource".equals(scheme)
                    ? RongIMClient.getInstance().getContext().getContentResolver().openInputStream(u)
                    : new URL(uri).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
