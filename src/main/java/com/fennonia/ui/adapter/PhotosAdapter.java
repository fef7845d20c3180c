/*
 * Manages an editable grid of photo tiles backed by path strings, where an empty string is the
 * trailing add tile. The constructor appends that tile, insertItem places photos before it and
 * drops it once maxSize photos exist, and removeItem brings it back when a slot frees. Taps go out
 * through OnPhotosListener, bound photo views are kept by position in a SparseArray, and getPhotos
 * or getPhotoList read the photos back without the add tile.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerBaseAdapter<String> {

    /**
     * Photo capacity; changing it later does not trim the current list, it only affects later
     * inserts and removals.
     */
    private int maxSize = 6;

    private final int imgW;

    private OnPhotosListener onPhotosListener;

    private SparseArray<ImageView> imageViewSparseArray;

    public PhotosAdapter(Context c, List<String> datas) {
        super(c, datas);
        // Three tiles per row share the width left after the dp75 margin: on a 1080 px screen with
        // that dimension at 225 px, each tile is 285 px.
        this.imgW = (UIUtil.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.dp75)) / 3;
        // Uses the base two-argument insert at an explicit index, so the add tile goes last
        // without the maxSize trimming of the overridden insertItem.
        insertItem("", getItemCount());
        imageViewSparseArray = new SparseArray<>();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public SparseArray<ImageView> getImageViewSparseArray() {
        return imageViewSparseArray;
    }

    public void setOnPhotosListener(OnPhotosListener onPhotosListener) {
        this.onPhotosListener = onPhotosListener;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, String photo, int position) {
        final AppCompatImageView i_p_image = holder.getView(R.id.i_p_image);
        final AppCompatImageView i_p_close = holder.getView(R.id.i_p_close);

        final ViewGroup.LayoutParams layoutParams = i_p_image.getLayoutParams();
        layoutParams.height = imgW;
        layoutParams.width = imgW;
        i_p_image.setLayoutParams(layoutParams);

        if (photo.equals("")) {
            i_p_close.setVisibility(View.GONE);
            i_p_image.setImageResource(R.drawable.btn_shangchuantupian);
            i_p_image.setOnClickListener(v -> {
                if (onPhotosListener != null) {
                    onPhotosListener.onAdd(position);
                }
            });
        } else {
            imageViewSparseArray.put(position, i_p_image);

            i_p_close.setVisibility(View.VISIBLE);
            GlideUtil.loadRound(getContext(), photo, R.dimen.dp100, i_p_image);
            i_p_image.setOnClickListener(v -> {
                if (onPhotosListener != null) {
                    onPhotosListener.onLook(getPhotos(), position);
                }
            });
        }

        i_p_close.setOnClickListener(v -> removeItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = getView(R.layout.item_photos, viewGroup);
        return new ViewHolder(view);
    }

    @Override
    public void insertItem(String data) {
        // Inserts just before the last item, which is the add tile while it exists. With maxSize
        // 6, the sixth photo makes seven items, so index 6, the add tile, is removed;
        // removeItem(6) then skips re-adding it because 6 is not below maxSize.
        super.insertItem(data, getItemCount() - 1);
        if (getItemCount() > maxSize) {
            removeItem(maxSize);
        }
    }

    @Override
    public void removeItem(int index) {
        super.removeItem(index);

        removeAndShiftKeys(imageViewSparseArray, index);

        // Re-adds the add tile only when photos fill the list: removing one of six photos leaves a
        // photo last, so an empty string is appended; if the add tile is already last, nothing is
        // added.
        if (index < maxSize) {
            final String photos = getItem(getItemCount() - 1);
            if (!photos.equals("")) {
                insertItem("", getItemCount());
            }
        }
    }

    public List<String> getPhotoList() {
        final List<String> list = new ArrayList<>();
        for (String s : getDataList()) {
            if (!StringUtils.isEmpty(s)) {
                list.add(s);
            }
        }

        return list;
    }

    public String getPhotos() {
        final StringBuilder builder = new StringBuilder();
        for (String s : getDataList()) {
            if (!StringUtils.isEmpty(s)) {
                // A comma goes before every kept entry but the first, so ["a", "b", ""] yields
                // "a,b" and a list holding only the add tile yields an empty string.
                if (!builder.toString().equals("")) {
                    builder.append(",");
                }
                builder.append(s);
            }
        }

        return builder.toString();
    }

    public interface OnPhotosListener {
        void onAdd(int i);

        void onLook(String photos, int i);
    }
}
