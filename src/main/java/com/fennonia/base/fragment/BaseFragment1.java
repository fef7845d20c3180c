/*
 * Base for view-binding fragments. onCreateView asks the subclass for its binding and returns that
 * binding's root. onActivityCreated then runs the subclass hooks in a fixed order: initView,
 * obtainData, initEvent. The binding is dropped in onDestroyView, and resource lookups return 0 or
 * null while the fragment is not attached.
 */
package com.fennonia.base.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.fennonia.commot.utils.StatusBarUtils;

public abstract class BaseFragment1<T extends ViewBinding> extends PermissionsFragment implements IBaseFragment{

    protected T viewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass must return a non-null binding here, because its root view is handed
        // straight back to the framework.
        viewBinding = setContentLayout(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are set up first and listeners are attached last, so obtainData and initEvent run
        // against views that are already initialized.
        initView();
        obtainData();
        initEvent();
    }

    protected void setStatusBar(View view) {
        // On API 19 and up, sets the view's height to the status bar height; the view must already
        // carry layout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int paddingTop = StatusBarUtils.getStatusHeight(getContext());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = paddingTop;
            view.setLayoutParams(layoutParams);
        }
    }

    protected abstract T setContentLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initEvent();

    protected abstract void initView();

    protected abstract void obtainData();

    @Override
    public void onDestroyView() {
        if(viewBinding != null) {
            // After this, viewBinding stays null until the next onCreateView, so hooks must not
            // touch it between destroy and recreate.
            viewBinding = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getResourceColor(int color) {
        return isAdded() ? ResourcesCompat.getColor(getResources(), color, null) : 0;
    }

    @Override
    public String getResourceString(int res) {
        return isAdded() ? getResources().getString(res) : null;
    }

    @Override
    public Drawable getResourceDrawable(int res) {
        return isAdded() ? ResourcesCompat.getDrawable(getResources(), res, null) : null;
    }

    protected float getDimension(int dp) {
        // The values -1 and -2 pass through unchanged. Any other value is read as a dimension
        // resource id and converted to pixels, so an id for 8dp gives 8 times the display density.
        if(dp == -1) {
            return -1;
        } else if(dp == -2) {
            return -2;
        }else {
            return getResources().getDimension(dp);
        }
    }

    protected void startActivity(Class aClass) {
        Intent intent = new Intent(getContext(), aClass);
        startActivity(intent);
    }

}
