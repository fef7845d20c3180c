/*
 * Manages an editable list of picked media paths in which an empty string acts as a trailing "add"
 * tile. The overridden insert, remove, replace and clear methods keep that tile at the end until
 * the list reaches maxPhotosNum. They do not restore it when the first path ends in .mp4.
 * bindDataForView draws the add tile, a video tile with a play badge, or a photo tile whose
 * ImageView is cached by position, and it forwards taps to OnPhotosListener. getPhotos,
 * getPhotosUri and getRealCount read the list back without the placeholder.
 */
package com.fennonia.ui.adapter.dynamic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemDynamicPhotoBinding;

import java.util.ArrayList;
import java.util.List;

public class DynamicPhotoAdapter extends RecyclerBaseAdapter<String> {

    private OnPhotosListener onPhotosListener;

    /**
     * Caps the number of entries. setMaxPhotosNum changes it only for later inserts, removals and
     * replacements; items already present are not trimmed.
     */
    private int maxPhotosNum = 9;
    /**
     * Set by removeAll, insertItem(String) and removeItem, and never reset in this class.
     */
    private boolean isChanged = false;

    /**
     * onChange fires after an add or a close tap with the real item count, onAdd fires for the
     * placeholder, onVideo passes the tapped view, and onLook passes every photo URI with the
     * tapped position.
     */
    public interface OnPhotosListener{
        void onChange(int num, boolean isAdd, String path, int position);
        void onAdd(int position);
        void onVideo(String path, View targetView);
        void onLook(List<Uri> uris, int position);
    }

    /**
     * The tile width is a third of the screen width left after two dp15 and two dp10 insets. On a
     * 1080 px screen with dp15 = 45 px and dp10 = 30 px this gives (1080 - 150) / 3 = 310, and
     * imgH is (int)(310 * 1.2) = 372.
     */
    private final int imgW = (UIUtil.getScreenWidth(getContext())-
            (2*getDimen(R.dimen.dp15)+2*getDimen(R.dimen.dp10)))/3;
    private final int imgH = (int) (imgW*1.2f);

    /**
     * Maps adapter positions to photo tiles only; video and placeholder tiles are never put here.
     */
    private SparseArray<ImageView> imageViewSparseArray;

    public DynamicPhotoAdapter(Context context, List<String> dataList) {
        super(context, dataList);
        // The placeholder goes in through the base two-argument insertItem, which is not
        // overridden here, so no limit check or onChange call happens at construction.
        insertItem("",getItemCount());
        imageViewSparseArray = new SparseArray<>();
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setMaxPhotosNum(int maxPhotosNum) {
        this.maxPhotosNum = maxPhotosNum;
    }

    public SparseArray<ImageView> getImageViewSparseArray() {
        return imageViewSparseArray;
    }

    public void setOnPhotosListener(OnPhotosListener onPhotosListener) {
        this.onPhotosListener = onPhotosListener;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, String path, int position) {
        ItemDynamicPhotoBinding viewBinding = (ItemDynamicPhotoBinding) holder.viewBinding;

        ViewGroup.LayoutParams layoutParams = viewBinding.image.getLayoutParams();
        layoutParams.height = imgH;
        layoutParams.width = imgW;
        viewBinding.image.setLayoutParams(layoutParams);

        // An empty path is the add tile; its tap reports the tile position to onAdd.
        if (path.equals("")){
            viewBinding.close.setVisibility(View.GONE);
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.image.setImageResource(R.mipmap.ic_dongtai_tianjiazhaopian);
            viewBinding.image.setOnClickListener(v -> {
                if (onPhotosListener != null) onPhotosListener.onAdd(position);
            });
        }else {
            viewBinding.close.setVisibility(View.VISIBLE);

            // A video is detected only by the .mp4 suffix, the same test the list-shaping methods
            // apply to the first item.
            boolean isVideo = path.endsWith(".mp4");

            GlideUtil.loadRound(getContext(),path,imgW, imgH,viewBinding.image);

            if (isVideo){
                viewBinding.play.setVisibility(View.VISIBLE);
                viewBinding.image.setOnClickListener(v -> {
                    if (onPhotosListener != null) onPhotosListener.onVideo(path,v);
                });
            }else {
                viewBinding.play.setVisibility(View.GONE);
                imageViewSparseArray.put(position,viewBinding.image);
                viewBinding.image.setOnClickListener(v -> {
                    if (onPhotosListener != null) onPhotosListener.onLook(getPhotosUri(),position);
                });
            }
        }

        // onChange runs before the removal, so it receives a count that still includes the tile
        // being closed. On the add tile the close button is GONE and cannot be tapped.
        viewBinding.close.setOnClickListener(v -> {
            if (onPhotosListener != null) onPhotosListener.onChange(getRealCount(),false,path,position);
            removeItem(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDynamicPhotoBinding binding = ItemDynamicPhotoBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void removeAll() {
        super.removeAll();
        // Putting the add tile back leaves one item, which insertItem(String) needs.
        insertItem("",getItemCount());
        isChanged = true;
    }

    @Override
    public void replaceData(List<String> mDataList) {
        super.replaceData(mDataList);
        if (getItemCount() <= 0) {
            insertItem("", getItemCount());
        }else {
            String item = getItem(0);
            boolean hasVideo = false;
            if (!TextUtils.isEmpty(item) && item.endsWith(".mp4")) {
                hasVideo = true;
            }
            // A placeholder is appended only when there is no leading video, the last entry is not
            // already empty and the size is below the limit. With a limit of 9, eight photos gain
            // the tile and nine stay as they are.
            boolean flag = !getItem(getItemCount()-1).equals("");
            if (!hasVideo && flag && getItemCount()<maxPhotosNum){
                insertItem("",getItemCount());
            }
        }
    }

    @Override
    public void insertItem(String t) {
        // A new path goes before the current last item, normally the add tile. This needs at least
        // one item, and the constructor, removeAll, replaceData and removeItem keep at least one.
        int position = getItemCount()-1;
        super.insertItem(t, position);
        String item = getItem(0);
        // With a leading video, index 1 is dropped, so [video, ""] becomes [video]. Otherwise an
        // overflow drops the last entry: with a limit of 9, eight photos plus the tile become 10,
        // and the tile at 9 is removed. removeItem does not re-add it because 9 is not below 9.
        if (!TextUtils.isEmpty(item) && item.endsWith(".mp4")){
            removeItem(1);
        }else if (getItemCount()>maxPhotosNum){
            removeItem(getItemCount()-1);
        }

        if (onPhotosListener != null) onPhotosListener.onChange(getRealCount(),true,t,position);
        isChanged = true;
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        removeAndShiftKeys(imageViewSparseArray, position);
        if (getItemCount() <= 0) {
            insertItem("", getItemCount());
        }else {
            String item = getItem(0);
            boolean hasVideo = false;
            if (!TextUtils.isEmpty(item) && item.endsWith(".mp4")) {
                hasVideo = true;
            }
            boolean flag = !getItem(getItemCount()-1).equals("");
            // The check uses the removed position, not the new size. With a limit of 9 and nine
            // photos, closing position 3 leaves eight, and the add tile is appended again.
            if (!hasVideo && flag && position<maxPhotosNum) {
                insertItem("", getItemCount());
            }
        }
        isChanged = true;
    }

    public List<String> getPhotos(){
        // Returns null rather than an empty list when only the add tile remains; otherwise empty
        // strings are filtered out. getPhotosUri follows the same rule.
        if (getItemCount() == 1 && TextUtils.isEmpty(getItem(0))) return null;
        List<String> paths = new ArrayList<>();
        for (String path : getDataList()) {
            if (!StringUtils.isEmpty(path))paths.add(path);
        }
        return paths;
    }
    public List<Uri> getPhotosUri(){
        if (getItemCount() == 1 && TextUtils.isEmpty(getItem(0))) return null;
        List<Uri> paths = new ArrayList<>();
        for (String path : getDataList()) {
            if (!StringUtils.isEmpty(path))paths.add(Uri.parse(path));
        }
        return paths;
    }

    public int getRealCount() {
        // Subtracts one only when the last entry is the add tile, so ["a", "b", ""] gives 2 and
        // nine photos with no tile give 9.
        return getItemCount()-(getItem(getItemCount()-1).equals("")?1:0);
    }

}
