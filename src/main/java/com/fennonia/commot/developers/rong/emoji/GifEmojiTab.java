/*
 * Shows the GIF sticker list as an emoticon-board tab: a ViewPager of grids with eight stickers
 * per page and a row of indicator dots. The page and dot counts are fixed from the list size at
 * construction. obtainTabPager must run before any page is built, since it sets the inflater and
 * cell size that the grids use. Tapping a sticker asks GifEmojiManager for its local file. When a
 * file exists, it is sent as an image in a private conversation with the id given through
 * setTargetId.
 */
package com.fennonia.commot.developers.rong.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.R;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.RcExtGifEmojiPagerBinding;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imlib.model.Conversation;

import java.util.Collections;
import java.util.List;

public class GifEmojiTab implements IEmoticonTab {
    /**
     * Stickers per page; the page count, each page's start and the index of a tapped sticker all
     * depend on it.
     */
    private final int num = 8;
    private List<String> list;
    /**
     * Index of the page the ViewPager last reported as selected; the grid click handler reads it
     * to find the tapped sticker.
     */
    private int selected = 0;
    private RcExtGifEmojiPagerBinding binding;
    private String mTargetId;
    private final int size, page;
    private LayoutInflater mLayoutInflater;
    private int imgViewSize;

    /**
     * The list must not be null. The page count is the size divided by eight, rounded up: 17
     * stickers give 2 + 1 = 3 pages, and an empty list gives 0.
     */
    public GifEmojiTab(List<String> list) {
        this.list = list;
        size = list.size();
        page = size / num + (size % num == 0 ? 0 : 1);
    }

    public void setTargetId(String mTargetId) {
        this.mTargetId = mTargetId;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ic_sixin_biaoqingbao);
    }

    @Override
    public View obtainTabPager(Context context) {
        int height = context.getResources().getDimensionPixelOffset(R.dimen.rc_extension_board_height);
        int bottomHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp120);
        // Each sticker cell is a square whose side is half of the board height left after
        // subtracting the dp120 dimension.
        imgViewSize = (height - bottomHeight) / 2;
        mLayoutInflater = LayoutInflater.from(context);
        binding = RcExtGifEmojiPagerBinding.inflate(LayoutInflater.from(context));
        binding.viewPager.setAdapter(new EmojiPagerAdapter(page));
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets the dot of the previous page before highlighting the new one.
                onIndicatorChanged(selected, position);
                selected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setOffscreenPageLimit(1);
        initIndicator(page, binding.indicator);
        // With no previous page (-1), only the first dot is highlighted; with zero pages nothing
        // changes.
        onIndicatorChanged(-1, 0);
        return binding.getRoot();
    }


    /**
     * Adds one unselected dot per page; relies on mLayoutInflater already being set.
     */
    private void initIndicator(int page, LinearLayout indicator) {
        for (int i = 0; i < page; i++) {
            ImageView imageView = (ImageView) mLayoutInflater.inflate(R.layout.rc_ext_indicator, null);
            imageView.setImageResource(R.drawable.rc_ext_indicator);
            indicator.addView(imageView);
        }
    }

    @Override
    public void onTableSelected(int i) {

    }

    /**
     * Does nothing unless both indices are below the dot count. A negative index is skipped, so -1
     * means there is nothing to reset.
     */
    private void onIndicatorChanged(int oldSelectedItem, int selectedItem) {
        int size = binding.indicator.getChildCount();
        if (size > 0 && oldSelectedItem < size && selectedItem < size) {
            if (oldSelectedItem >= 0) {
                ImageView oldView = (ImageView) binding.indicator.getChildAt(oldSelectedItem);
                oldView.setImageResource(R.drawable.rc_ext_indicator);
            }

            if (selectedItem >= 0) {
                ImageView newView = (ImageView) binding.indicator.getChildAt(selectedItem);
                newView.setImageResource(R.drawable.rc_ext_indicator_hover);
            }

        }
    }

    private class EmojiPagerAdapter extends PagerAdapter {
        int count = 0;

        public EmojiPagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView gridView = (GridView) mLayoutInflater.inflate(R.layout.rc_ext_gif_emoji_grid_view, null);
            // Each page starts at its position times eight; the adapter limits itself to the
            // stickers that remain.
            gridView.setAdapter(new EmojiAdapter(position * num, size));
            gridView.setOnItemClickListener((parent, view, position1, id) -> {
                // Uses selected rather than this grid's own page position: item 3 while page 1 is
                // selected gives 3 + 8 = 11.
                int index = position1 + selected * num;
                String url = list.get(index);
                GifEmojiManager.getInstance().getUrlToFile(url, file -> {
                    // A null or missing file, as after a failed download, sends nothing and shows
                    // nothing.
                    if (file != null && file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        SendImageManager.getInstance().sendImages(Conversation.ConversationType.PRIVATE, mTargetId, Collections.singletonList(uri), true);
                    }
                });
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so a data-set change rebuilds all pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class ViewHolder {
        ImageView emojiIV;
    }

    private class EmojiAdapter extends BaseAdapter {
        int index, count;

        EmojiAdapter(int start, int size) {
            // Holds eight stickers, or fewer on the last page: 17 stickers starting at 16 give
            // min(8, 1) = 1.
            this.count = Math.min(num, size - start);
            this.index = start;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public String getItem(int position) {
            if (CollectionUtils.isEmpty(list)) {
                return null;
            }
            int index = this.index + position;
            if (index >= GifEmojiTab.this.size) {
                return null;
            }
            return list.get(index);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final View view;
            // The cell is sized to imgViewSize only when it is first inflated; recycled views keep
            // that size.
            if (convertView == null) {
                holder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.rc_ext_gif_emoji_item, null);
                holder.emojiIV = view.findViewById(R.id.rc_ext_emoji_item);
                ViewGroup.LayoutParams layoutParams = holder.emojiIV.getLayoutParams();
                layoutParams.width = imgViewSize;
                layoutParams.height = imgViewSize;
                holder.emojiIV.setLayoutParams(layoutParams);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            String item = getItem(position);
            GlideUtil.load(view.getContext(), item, imgViewSize, imgViewSize, holder.emojiIV, true);
            return view;
        }
    }
}
