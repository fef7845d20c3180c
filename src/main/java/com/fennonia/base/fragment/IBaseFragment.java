/*
 * Lookups of a color, string or drawable by resource ID, implemented by the base fragments.
 */
package com.fennonia.base.fragment;

import android.graphics.drawable.Drawable;

public interface IBaseFragment {

    int getResourceColor(int id);

    String getResourceString(int id);

    Drawable getResourceDrawable(int id);

}
