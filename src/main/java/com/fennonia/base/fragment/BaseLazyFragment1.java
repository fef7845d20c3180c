/*
 * Defers a fragment's one-time setup until its view exists and it is reported visible, then runs
 * initView, obtainData and initEvent together once. Visibility comes from either
 * setUserVisibleHint or onHiddenChanged, and readiness comes from onActivityCreated. All three
 * call the same gate, so whichever arrives last triggers setup. isLoaded stops repeats, and
 * onDestroyView clears it along with isViewReady so a recreated view is set up again.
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

public abstract class BaseLazyFragment1<T extends ViewBinding> extends PermissionsFragment implements IBaseFragment{

    protected T viewBinding;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; it keeps setup from running before
     * the binding exists.
     */
    protected boolean isViewReady = false;
    /**
     * Starts false, so setup waits until one of the visibility callbacks reports the fragment as
     * shown.
     */
    protected boolean isFragmentVisible;
    protected boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = setContentLayout(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        onFragmentVisiable();
    }

    protected abstract T setContentLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initEvent();

    protected abstract void initView();

    protected abstract void obtainData();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden;
        onFragmentVisiable();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is only recorded here; onActivityCreated
        // re-checks it later.
        isFragmentVisible = isVisibleToUser;
        onFragmentVisiable();
    }

    // Runs the one-time setup once the view exists and the fragment is shown.
    private void onFragmentVisiable() {
        // Example: a true hint arrives first, so visible is true but ready is false and setup is
        // skipped; onActivityCreated then sets ready and setup runs; a later hide/show pair is
        // skipped because isLoaded is already true.
        if(isViewReady && isFragmentVisible && !isLoaded) {
            isLoaded = true;
            initView();
            obtainData();
            initEvent();
        }
    }

    protected void setStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int paddingTop = StatusBarUtils.getStatusHeight(getContext());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = paddingTop;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        if(viewBinding != null) {
            viewBinding = null;
        }
        isViewReady = false;
        // Resetting isLoaded lets setup run again for the next view, since the old binding and its
        // views are gone.
        isLoaded = false;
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
