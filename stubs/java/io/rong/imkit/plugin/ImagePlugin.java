/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the image plugin; opens the picture selector and sends what it returns. */
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;

import java.util.LinkedHashMap;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.image.PictureSelectorActivity;

public class ImagePlugin implements IPluginModule {
    private static final int REQUEST_IMAGE = 23;
    private Fragment fragment;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_message_content_image);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        fragment = currentFragment;
        currentFragment.startActivityForResult(new Intent(currentFragment.getContext(), PictureSelectorActivity.class), REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || !(fragment instanceof ConversationFragment)) return;
        JSONObject result = JSON.parseObject(data.getStringExtra(PictureSelectorActivity.EXTRA_RESULT));
        LinkedHashMap<String, Integer> medias = new LinkedHashMap<>();
        if (result != null) for (String key : result.keySet()) medias.put(key, result.getInteger(key));
        ((ConversationFragment) fragment).onImageResult(medias, data.getBooleanExtra("sendOrigin", false));
    }
}
