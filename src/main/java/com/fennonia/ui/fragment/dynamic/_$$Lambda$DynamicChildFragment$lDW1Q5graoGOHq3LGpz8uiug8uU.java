/*
 * Holds the arguments gathered in DynamicChildFragment and, when the look-auth-count callback
 * arrives, hands them to that fragment's _lambda$showLookAccountDialog$12$DynamicChildFragment
 * method. The captured values go first, followed by freeCount, useCount and authCount.
 */
package com.fennonia.ui.fragment.dynamic;

import android.util.SparseArray;
import android.widget.ImageView;

import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.model.callback.user.GetLookAuthCountCallBack;

import java.util.List;

// $FF: synthetic class
public final class _$$Lambda$DynamicChildFragment$lDW1Q5graoGOHq3LGpz8uiug8uU implements GetLookAuthCountCallBack {
    /**
     * The fragment that receives the forwarded call.
     */
    public final /* synthetic */ DynamicChildFragment f$0;
    /**
     * f$1 and f$2 are passed through unchanged in the same order as the constructor's z and z2.
     */
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ String labelId;
    public final /* synthetic */ int type;
    public final /* synthetic */ String name;
    public final /* synthetic */ String title;
    public final /* synthetic */ ImageView imageView;
    public final /* synthetic */ int count;
    public final /* synthetic */ List list;
    public final /* synthetic */ SparseArray array;
    public final /* synthetic */ ToolbarBaseActivity activity;

    /**
     * Stores references only, so later changes to subDynamicBeanList or sparseArray show up when
     * the callback fires. The length argument is kept as count.
     */
    public _$$Lambda$DynamicChildFragment$lDW1Q5graoGOHq3LGpz8uiug8uU(DynamicChildFragment fragment, boolean z, boolean z2, String labelId, int type, String name, String title, ImageView imageView, int length, List subDynamicBeanList, SparseArray sparseArray, ToolbarBaseActivity activity) {
        this.f$0 = fragment;
        this.f$1 = z;
        this.f$2 = z2;
        this.labelId = labelId;
        this.type = type;
        this.name = name;
        this.title = title;
        this.imageView = imageView;
        this.count = length;
        this.list = subDynamicBeanList;
        this.array = sparseArray;
        this.activity = activity;
    }

    @Override
    public final void getLookAuthCount(int freeCount, int useCount, int authCount) {
        // Argument order must match the target method's parameter list exactly, because two
        // booleans, several Strings and several ints sit next to each other and a swap would still
        // compile.
        this.f$0._lambda$showLookAccountDialog$12$DynamicChildFragment(this.f$1, this.f$2, this.labelId, this.type, this.name, this.title, this.imageView, this.count, this.list, this.array, this.activity, freeCount, useCount, authCount);
    }
}
