/*
 * Adapts the look-auth-count callback to the detail activity: the constructor captures eleven
 * values, and when `getLookAuthCount` delivers three counts, it passes the captured values
 * followed by those counts to `DynamicDetailActivity.onLookAuthCountResult`.
 */
package com.fennonia.ui.activity.dynamic;

import android.util.SparseArray;
import android.widget.ImageView;

import com.fennonia.model.callback.user.GetLookAuthCountCallBack;

import java.util.List;

/**
 * Each instance is bound to one request, so the values it captured come back to the activity
 * together with that request's counts, unchanged and in constructor order.
 */
public final class DynamicDetailLookAuthCountCallback implements GetLookAuthCountCallBack {
    public final DynamicDetailActivity activity;
    public final boolean flag1;
    public final boolean flag2;
    public final String text1;
    public final int number;
    public final String text2;
    public final String text3;
    public final ImageView view;
    public final int number2;
    public final List list;
    public final SparseArray array;

    public DynamicDetailLookAuthCountCallback(
          final DynamicDetailActivity activity,
          final boolean flag1,
          final boolean flag2,
          final String text1,
          final int number,
          final String text2,
          final String text3,
          final ImageView view,
          final int number2,
          final List list,
          final SparseArray array
    ) {
          this.activity = activity;
          this.flag1 = flag1;
          this.flag2 = flag2;
          this.text1 = text1;
          this.number = number;
          this.text2 = text2;
          this.text3 = text3;
          this.view = view;
          this.number2 = number2;
          this.list = list;
          this.array = array;
    }

    @Override
    public final void getLookAuthCount(final int first, final int second, final int third) {
          // The three counts arrive in the `first`, `second`, `third` order and are appended last
          // in the same order.
          activity.onLookAuthCountResult(flag1, flag2, text1, number, text2, text3, view, number2, list, array, first, second, third);
    }
}
