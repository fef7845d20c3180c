/*
 * Shows a shareable invitation card with the user's name, the invite code and a QR code of the
 * invite URL. Save asks for permission with request code 3. Once it is granted, the card view is
 * captured into a bitmap on the main thread and written to the gallery on a worker thread, with a
 * toast for the result. bitmapLock keeps onDestroy from recycling that bitmap while the worker
 * uses it. Every exit plays the same slide transition used to open the screen.
 */
package com.fennonia.ui.activity.setting;

import android.graphics.Bitmap;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.utils.BitmapUtils;
import com.fennonia.commot.utils.ToastUtils;

/**
 * 保存邀请图片
 */

public class InvitationSaveActivity extends SwipeBackActivity {

    private RelativeLayout isCardRl;
    private AppCompatTextView isInvitationCode;
    private AppCompatImageView isInvitationQr;
    private AppCompatTextView isSaveImg;
    private AppCompatTextView isCancel;

    private String invitationCode;
    private Bitmap qrBitmap;
    /**
     * Snapshot of the card, captured on the first granted save and reused for later saves.
     */
    private Bitmap bitmap;
    /**
     * Guards bitmap between the save thread and onDestroy.
     */
    private final Object bitmapLock = new Object();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_invitation_save);
    }

    @Override
    protected void initView() {
        setDarkStatusIcon(false);
        invitationCode = getIntent().getStringExtra("invitationCode");
        isCardRl = findViewById(R.id.is_cardRl);
        isInvitationCode = findViewById(R.id.is_invitationCode);
        isInvitationQr = findViewById(R.id.is_invitationQr);
        isSaveImg = findViewById(R.id.is_saveImg);
        isCancel = findViewById(R.id.is_cancel);
    }

    @Override
    protected void initEvent() {
        isSaveImg.setOnClickListener(view -> {
            MobClickAgentUtils.onEvent("FT4_5_4", "我的_赠送邀请函页面_保存图片按钮点击量");
            // Request code 3 must match the check in authorizationSuccess.
            requestPermissions(3, externals);
        });
        isCancel.setOnClickListener(view -> finish());
    }

    @Override
    protected void obtainData() {
        //姓名   邀请码
        isInvitationCode.setText(getIntent().getStringExtra("name") + "   " + invitationCode);
        // Same URL form as InvitationActivity, so both screens show the same QR code for one
        // invite code.
        qrBitmap = QRCodeEncoder.syncEncodeQRCode("https://www.app-host.example/#/invite?inviteCode=" + invitationCode, (int) getDimension(R.dimen.dp100));
        isInvitationQr.setImageBitmap(qrBitmap);
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        super.authorizationSuccess(requestCode);
        if (requestCode == 3) {
            // The view is captured on the main thread because drawing a view needs it; only the
            // disk write runs on the worker.
            if (bitmap == null) {
                bitmap = BitmapUtils.getViewBitmap(isCardRl);
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean save;
                    synchronized (bitmapLock) {
                        // The null check inside the lock covers a destroy between thread start and
                        // lock; save is then false and the failure toast shows.
                        save = bitmap != null && BitmapUtils.saveImageToGallery(getContext(), bitmap, invitationCode);
                    }
                    if (save) {
                        ToastUtils.show(getString(R.string.save_img_success));
                    } else {
                        ToastUtils.show(getString(R.string.save_fail));
                    }
                }
            }.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (bitmapLock) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onBackPressed and finish both apply the transition, so the cancel button, which calls
        // finish, animates the same way.
        overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom);
    }

}
