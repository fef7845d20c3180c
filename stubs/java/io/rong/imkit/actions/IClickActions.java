/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: an action of the multi-select bar. */
package io.rong.imkit.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public interface IClickActions {
    Drawable obtainDrawable(Context context);

    void onClick(Fragment currentFragment);
}
