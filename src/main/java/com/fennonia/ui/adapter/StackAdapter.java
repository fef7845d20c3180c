/*
 * Feeds user cards to a swipeable card stack: the CardAdapter parent asks for the count, the item
 * layout, each card's binding and its draggable rectangle. Card views cache an inner ViewHolder in
 * their tag, and that holder fills in avatar, badges, location, age and body data, then routes
 * taps on the bottom bar and the image to OnStackListener. The list is held by reference, so
 * setData swaps it and addDatas appends to whatever list is current.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fennonia.R;
import com.fennonia.commot.bean.StackBean;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.stack_layout.CardAdapter;

import java.util.List;

public class StackAdapter extends CardAdapter {

    /**
     * Shared by reference with the caller; addDatas writes into this same list object.
     */
    private List<StackBean.UserListBean> mData;
    private Context context;
    private OnStackListener onStackListener;

    public void setOnStackListener(OnStackListener onStackListener) {
        this.onStackListener = onStackListener;
    }

    public void setData(List<StackBean.UserListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addDatas(List<StackBean.UserListBean> userListBeans) {
        // Appends to the current list, so the list passed to the constructor or setData grows too.
        mData.addAll(userListBeans);
        notifyDataSetChanged();
    }

    public List<StackBean.UserListBean> getData() {
        return mData;
    }

    public StackAdapter(Context context, List<StackBean.UserListBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void bindView(View view, int position) {
        // Positions past the end of the data hide the card instead of binding it, since getItem
        // would otherwise read past the list.
        if (position < getCount()) {
            Object tag = view.getTag();
            ViewHolder viewHolder;
            // The holder is created once per card view and stored in its tag, so later binds skip
            // the findViewById lookups.
            if (null != tag) {
                viewHolder = (ViewHolder) tag;
            } else {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            viewHolder.bindData(getItem(position), position);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public StackBean.UserListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public Rect obtainDraggableArea(View view) {
        final View content = view.findViewById(R.id.i_s_content);
        final View img = view.findViewById(R.id.i_s_img);
        // The rectangle is the card's bounds shrunk by the padding of both the content container
        // and the image: a card spanning 0 to 1000 horizontally with 20 px content padding and 10
        // px image padding on each side gives left 30 and right 970.
        int left = view.getLeft() + content.getPaddingLeft() + img.getPaddingLeft();
        int right = view.getRight() - content.getPaddingRight() - img.getPaddingRight();
        int top = view.getTop() + content.getPaddingTop() + img.getPaddingTop();
        int bottom = view.getBottom() - content.getPaddingBottom() - img.getPaddingBottom();
        return new Rect(left, top, right, bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_stack;
    }

    /**
     * Inner, not static, so its binds read the adapter's context and current onStackListener.
     */
    public class ViewHolder {
        AppCompatImageView imgBg;
        AppCompatImageView certification;
        AppCompatImageView vip;
        AppCompatTextView userName;
        AppCompatTextView photoNum;
        AppCompatTextView address;
        AppCompatTextView year;
        AppCompatTextView otherInfo;
        View bottomLl;

        public ViewHolder(View view) {
            imgBg = view.findViewById(R.id.i_s_img);
            certification = view.findViewById(R.id.certification);
            vip = view.findViewById(R.id.vip);
            userName = view.findViewById(R.id.userName);
            photoNum = view.findViewById(R.id.i_s_userPhotoNum);
            address = view.findViewById(R.id.address);
            year = view.findViewById(R.id.year);
            otherInfo = view.findViewById(R.id.otherInfo);
            bottomLl = view.findViewById(R.id.i_s_bottom);
        }

        void bindData(final StackBean.UserListBean userListBean, int position) {
            // Photo count and bottom bar are forced visible on every bind whatever their earlier
            // state.
            photoNum.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.VISIBLE);
            String url = userListBean.getHeadPortrait();
            // An empty avatar URL shows a plain rounded white drawable instead of loading an
            // image.
            if (!TextUtils.isEmpty(url)) {
                GlideUtil.loadRound2(context, url, imgBg);
            } else {
                imgBg.setImageResource(R.drawable.round_white_r5);
            }

            userName.setText(userListBean.getName());

            boolean isVip = userListBean.getIsVip() == 1;
            vip.setVisibility(isVip ? View.VISIBLE : View.GONE);

            boolean isApprove = userListBean.getIsApprove() == 1;
            certification.setVisibility(isApprove ? View.VISIBLE : View.GONE);

            photoNum.setText(userListBean.getPhotoAllNum() + "");

            final String country = userListBean.getCountry();
            final String province = userListBean.getProvince();
            final String city = userListBean.getCity();

            // Location is rebuilt from scratch; non-empty parts are appended with a · before
            // province and city, so country A, province B and no city give A·B.
            address.setText("");
            if (!StringUtils.isEmpty(country)) {
                address.append(country);
            }
            if (!StringUtils.isEmpty(province)) {
                address.append("·" + province);
            }
            if (!StringUtils.isEmpty(city)) {
                address.append("·" + city);
            }

            // Sex 1 picks the red background and the ic_zhuye_nv icon; every other value picks
            // blue and ic_zhuye_nan.
            boolean isFemale = userListBean.getSex() == 1;

            year.setBackgroundResource(isFemale ? R.drawable.round_red : R.drawable.round_blue);
            Drawable drawable = ContextCompat.getDrawable(context,
                    isFemale ? R.drawable.ic_zhuye_nv : R.drawable.ic_zhuye_nan);
            year.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            year.setText(userListBean.getAge() + "");

            final StringBuilder builder = new StringBuilder();
            // Zero height or weight is left out: height 170 with weight 0 gives "170cm " with a
            // trailing space, and both zero give an empty line.
            if (userListBean.getHeight() != 0) {
                builder.append(userListBean.getHeight());
                builder.append("cm");
                builder.append(' ');
            }
            if (userListBean.getWeight() != 0) {
                builder.append(userListBean.getWeight());
                builder.append("kg");
            }
            otherInfo.setText(builder.toString());

            // Both listeners capture the position and bean from this bind and read onStackListener
            // only when tapped, so a listener set after binding is still used.
            bottomLl.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View view) {
                    if (onStackListener != null) {
                        onStackListener.onClickPersonal(position, userListBean);
                    }
                }
            });

            imgBg.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View view) {
                    if (onStackListener != null) {
                        onStackListener.onClickItem(position, userListBean);
                    }
                }
            });
        }
    }

    public interface OnStackListener {
        void onClickPersonal(int position, StackBean.UserListBean userListBean);

        void onClickItem(int position, StackBean.UserListBean userListBean);
    }
}
