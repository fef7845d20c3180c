/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: picks pictures (the system picker, or the camera through requestCamera) and
   returns them as JSON {uri: 1} under android.intent.extra.RETURN_RESULT. */
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "android.intent.extra.RETURN_RESULT";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub hands picking to the system content picker (several images allowed) and shows
        // no album grid of its own, unlike IMKit's picture selector, which lists the device's
        // photos in its own screen.
        if (savedInstanceState == null && !getIntent().getBooleanExtra("isOpenCamera", false)) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    protected void requestCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JSONObject result = new JSONObject(true);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICK) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) result.put(data.getClipData().getItemAt(i).getUri().toString(), 1);
                } else if (data.getData() != null) {
                    result.put(data.getData().toString(), 1);
                }
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    result.put(Uri.fromFile(file).toString(), 1);
                } catch (Exception ignored) {
                }
            }
        }
        if (!result.isEmpty()) {
            // sendOrigin is fixed at false here, so picked images are never sent full-size;
            // IMKit's selector lets the user choose to send the original image and reports that
            // choice under the same extra.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result.toJSONString()).putExtra("sendOrigin", false));
        }
        finish();
    }
}
