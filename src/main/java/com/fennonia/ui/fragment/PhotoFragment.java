package com.fennonia.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.fennonia.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one photo. Loading waits until the view exists and the page is visible, and happens at
 * most once per instance.
 */
public class PhotoFragment extends Fragment {
    private PhotoView mPhotoView;
    private String url;

    //记录Fragment是否可见
    private boolean isShow = false;
    private boolean isInit = false;
    private ProgressBar i_pro;
    private boolean isLoad = false;
    private boolean canPrivatePhoto;

    public static PhotoFragment newInstance(String url, boolean canPrivatePhoto) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("canPrivatePhoto", canPrivatePhoto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        canPrivatePhoto = getArguments().getBoolean("canPrivatePhoto", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img, container, false);
        mPhotoView = view.findViewById(R.id.photoview);
        i_pro = view.findViewById(R.id.i_pro);
        isInit = true;
        loadImg();
        return view;
    }

    /**
     * 表示当前是否是可见的Fragment
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isShow = isVisibleToUser;
        loadImg();
    }

    private void loadImg() {
        // Called from both onCreateView and setUserVisibleHint because either can come first.
        // isLoad keeps the request from being sent a second time.
        if (isShow && isInit && !isLoad) {
            isLoad = true;
            // The BannerBlur prefix marks an image that stays blurred unless canPrivatePhoto is
            // set. The prefix is stripped from the field itself, so isLoad must stop this branch
            // from running again.
            if (url.startsWith("BannerBlur")) {
                url = url.replace("BannerBlur", "");
                if (canPrivatePhoto) {
                    //有权限时显示清晰图
                    load(getContext(), url, mPhotoView);
                } else {
                    loadBlur(getContext(), url, mPhotoView);
                }
            } else {
                load(getContext(), url, mPhotoView);
            }
        }
    }

    private void load(Context context, String url, PhotoView imageView) {
        // Activity 正在结束时不加载
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.a_moren_fang)
                .placeholder(R.drawable.a_moren_fang);
        Logger.d(url);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    private void loadBlur(Context context, String url, PhotoView imageView) {
        // Activity 正在结束时不加载
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.a_moren_fang)
                .placeholder(R.drawable.a_moren_fang);
        // Only http URLs get the blur query; any other URL loads unblurred. The blur step must
        // come first in the query, so every "?" is replaced and the old parameters follow after
        // "|". For example, a.jpg?x=1 becomes a.jpg?imageMogr2/blur/50x60|x=1, and a.jpg becomes
        // a.jpg?imageMogr2/blur/50x60.
        if (url.startsWith("http")) {
            if (url.contains("?")) {
                url = url.replace("?", "?imageMogr2/blur/" + 50 + "x" + 60 + "|");
            } else {
                url = url + "?imageMogr2/blur/" + 50 + "x" + 60;
            }
        }
        Logger.d(url);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

}
