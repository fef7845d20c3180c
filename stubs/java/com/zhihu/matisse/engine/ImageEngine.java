/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: loads a thumbnail into a grid cell. */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
