/*
 * Callback passing a tapped video item's position, video URL, videoImg and cover ImageView.
 */
package com.fennonia.ui.listener.adapter;

import android.widget.ImageView;

public interface OnClickVideoListener {
    void onClickPhoto(int position, String videoUrl, String videoImg, ImageView ivCover);
}
