/*
 * Extends the Rong IM image plugin, overriding its click handler only to pass straight through to
 * the parent's behaviour.
 */
package com.fennonia.commot.developers.rong.plugin;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;

public class ImagePluginEx extends ImagePlugin {

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);
    }
}
