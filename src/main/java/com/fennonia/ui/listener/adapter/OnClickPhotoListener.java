/*
 * Callback for a tap on one image inside a list item, with the URIs and views of that item's
 * images.
 */
package com.fennonia.ui.listener.adapter;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

public interface OnClickPhotoListener {
    void onClickPhoto(int itemPosition, List<Uri> uriList, SparseArray<ImageView> imgArray, int itemImageIndex, String imgUrl);
}
