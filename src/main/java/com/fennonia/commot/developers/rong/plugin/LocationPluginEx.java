/*
 * Gives the chat extension's location entry its own icon. The title and the click handling pass
 * through unchanged to the default location plugin.
 */
package com.fennonia.commot.developers.rong.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.fennonia.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.DefaultLocationPlugin;

public class LocationPluginEx extends DefaultLocationPlugin {


    @Override
    public Drawable obtainDrawable(Context context) {
        // The icon is loaded again on each call, because this class keeps no cached drawable.
        return context.getResources().getDrawable(R.drawable.ic_liaotian_faweizhi);
    }

    @Override
    public String obtainTitle(Context context) {
        return super.obtainTitle(context);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);
    }
}
