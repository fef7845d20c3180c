/*
 * Receives a crop request in com.kevin.crop's extras and starts the yalantis UCrop screen with the
 * same input, output, aspect ratio and size limits. It then returns that screen's outcome under
 * com.kevin.crop's result keys, so the caller deals only with this activity.
 */
package com.fennonia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kevin.crop.UCrop;
import com.yalantis.ucrop.UCropActivity;

/**
 * 图片裁剪页：com.kevin.crop 的目标页，把裁剪交给 UCropActivity，并按 com.kevin.crop 的格式返回结果
 */
public class CropActivity extends Activity {

    private static final int REQ_CROP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the UCrop screen is already running and its result still arrives here,
        // so it is not started a second time.
        if (savedInstanceState != null) return;
        Intent intent = getIntent();
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.SCALE);
        // Aspect ratio and maximum size are applied only when the caller supplied them; otherwise
        // UCrop's own defaults apply.
        if (intent.hasExtra(UCrop.EXTRA_ASPECT_RATIO_X)) {
            options.withAspectRatio(intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
        }
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        com.yalantis.ucrop.UCrop crop = com.yalantis.ucrop.UCrop.of(source, destination).withOptions(options);
        if (intent.hasExtra(UCrop.EXTRA_MAX_SIZE_X)) {
            crop.withMaxResultSize(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        }
        crop.start(this, REQ_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_CROP) return;
        Intent result = new Intent();
        if (resultCode == RESULT_OK) {
            // The output URI is taken from the original request, which is where UCrop was told to
            // write, not from data.
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, (Uri) getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        } else if (resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR) {
            result.putExtra(UCrop.EXTRA_ERROR, com.yalantis.ucrop.UCrop.getError(data));
        }
        // Cancellation passes through with an empty result and the same result code.
        setResult(resultCode, result);
        finish();
    }
}
