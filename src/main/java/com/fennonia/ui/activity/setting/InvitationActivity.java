/*
 * Shows the user's invitation page. It fetches invitation data, shows the invite code and a QR
 * code of the invite URL, then derives a page type from the gender flag, isVip and vipType, and
 * setLayout renders that type. The bottom button opens profile editing, the VIP dialog or
 * InvitationSaveActivity, depending on the type. The title bar's right text opens a rules popup
 * and dims the window until it is dismissed. A "paySuccess" string event refetches after one
 * second, so a new VIP status changes the layout.
 */
package com.fennonia.ui.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.InvitationBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.activity.me.EditDataNewActivity;
import com.fennonia.ui.dialog.VipJoinDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请码
 */

public class InvitationActivity extends SwipeBackActivity {

    private AppCompatTextView iTitle;
    private AppCompatTextView iContent;
    private AppCompatTextView iInvitationTicket;
    private AppCompatImageView iInvitationTicketIv;
    private AppCompatTextView iMemberRewards;
    private AppCompatTextView iInvitationCode;
    private AppCompatImageView iInvitationQr;
    private LinearLayout iVipLayout;
    private LinearLayout iNoVipLayout;
    private AppCompatTextView iNoVipTip;
    private AppCompatTextView iGoInvitation;
    /**
     * The button's original text, kept so setLayout can restore it after types 3 and 4 replace it,
     * because a refetch can change the type.
     */
    private CharSequence goInvitationText;

    private AppCompatTextView baseTitleRightTV;

    /**
     * Null until the first response; setLayout reads counts from it for types 0 to 2.
     */
    private InvitationBean invitationBean;

    private String invitationCode;
    private int type = 0; //0 男VIP    1 男VIP(vipType为3)    2 女    3 男非VIP    4 去完善资料
    /**
     * Kept so onDestroy can recycle the QR bitmap.
     */
    private Bitmap qrBitmap;

    /**
     * Built once by initPop in initView; the click handler in initEvent assumes it already exists.
     */
    private PopupWindow popupView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_invitation);
    }

    @Override
    protected void initView() {
        MobClickAgentUtils.onEvent("FT4_5_1", "我的_赠送邀请函页面曝光量");
        showTitleView();
        setDarkStatusIcon(false);
        setBaseRootClipToPadding(false);
        setBaseRootClip(false);
        // Dark title bar with white back icon and right text.
        setTitleViewBg(0xff1A1A1A);
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
        getBaseBack().setRotation(0);
        baseTitleRightTV = getBaseTitleRightTV();
        baseTitleRightTV.setText(R.string.Invitation_rules);
        baseTitleRightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        baseTitleRightTV.setVisibility(View.VISIBLE);
        baseTitleRightTV.setTextColor(0xffffffff);

        iTitle = findViewById(R.id.i_title);
        iContent = findViewById(R.id.i_content);
        iInvitationTicket = findViewById(R.id.i_invitationTicket);
        iInvitationTicketIv = findViewById(R.id.i_invitationTicketIv);
        iMemberRewards = findViewById(R.id.i_memberRewards);
        iInvitationCode = findViewById(R.id.i_invitationCode);
        iInvitationQr = findViewById(R.id.i_invitationQr);
        iVipLayout = findViewById(R.id.i_vipLayout);
        iNoVipLayout = findViewById(R.id.i_noVipLayout);
        iNoVipTip = findViewById(R.id.i_noVipTip);
        iGoInvitation = findViewById(R.id.i_goInvitation);
        goInvitationText = iGoInvitation.getText();

        initPop();
    }

    @Override
    protected void initEvent() {
        baseTitleRightTV.setOnClickListener(view -> {
            // The popup drops below the right title text, aligned to the end, and the window
            // behind it is dimmed to 0.4 until the dismiss listener restores it.
            popupView.showAsDropDown(baseTitleRightTV, 0, 0, Gravity.END);
            backgroundAlpha(0.4f);
        });
        iGoInvitation.setOnClickListener(view -> {
            if (type == 4) {  //去完善信息
                EditDataNewActivity.startThis(getContext());
            } else if (type == 3) { //开通VIP
                MobClickAgentUtils.onEvent("FT4_5_2", "我的_赠送邀请函页面_开通VIP按钮点击量");
                new VipJoinDialog(this).changePager(0).show();
            } else if (type == 0 || type == 1 || type == 2) { //去邀请
                MobClickAgentUtils.onEvent("FT4_5_3", "我的_赠送邀请函页面_去邀请按钮点击量");
                Intent intent = new Intent(InvitationActivity.this, InvitationSaveActivity.class);
                intent.putExtra("invitationCode", invitationCode);
                intent.putExtra("name", UserSp.getSingleton().readName());
                startActivity(intent);
                // Slide-up transition; InvitationSaveActivity applies the same pair when it
                // closes.
                overridePendingTransition(R.anim.bottom_to_top, R.anim.top_to_bottom);
            }
        });
    }

    @Override
    protected void obtainData() {
        boolean isBoy = SugarConst.USER_IsBoy;
        invitations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the QR bitmap's pixel memory when the screen is destroyed.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    //邀请信息
    private void invitations() {
        OkHttpUtils.get(true, "v8/user/invitations", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                invitationBean = JSON.parseObject(response, InvitationBean.class);
                invitationCode = invitationBean.getInviteCode();

                iInvitationCode.setText(invitationCode);
                // The QR side is the dp100 dimension in pixels, and the invite code is appended to
                // the URL as a query parameter.
                qrBitmap = QRCodeEncoder.syncEncodeQRCode("https://www.app-host.example/#/invite?inviteCode=" + invitationCode, (int) getDimension(R.dimen.dp100));
                iInvitationQr.setImageBitmap(qrBitmap);
                // Any female user gets type 2 whatever her VIP state. A male VIP gets 1 when
                // vipType is 3 and 0 otherwise. A male whose isVip is not 1 gets 3.
                boolean isInvitee = invitationBean.getVipType() == 3;
                if (SugarConst.USER_IsBoy) {
                    boolean isVip = invitationBean.getIsVip() == 1;
                    if (isVip) {
                        if (isInvitee) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                    } else {
                        type = 3;
                    }
                } else {
                    type = 2;
                }
                setLayout();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    //设置页面
    private void setLayout() {
        // Shared views are reset first, so switching type after a refetch does not keep the
        // previous type's layout or button text.
        iGoInvitation.setVisibility(View.VISIBLE);
        iGoInvitation.setText(goInvitationText);
        iVipLayout.setVisibility(View.GONE);
        iNoVipLayout.setVisibility(View.GONE);
        switch (type) {
            case 0:
                iVipLayout.setVisibility(View.VISIBLE);
                iTitle.setText(R.string.give_invitation);

                iContent.setText(R.string.invitation_content);
                // Numbers are turned into strings because setText with an int would be read as a
                // resource id.
                iInvitationTicket.setText("" + invitationBean.getInviteNumber());
                iMemberRewards.setText("" + invitationBean.getVipCumulative());
                break;
            case 1:
                iVipLayout.setVisibility(View.VISIBLE);
                iTitle.setText(R.string.give_invitation);

                // These strings carry HTML markup, so they are parsed before display.
                iContent.setText(Html.fromHtml(getString(R.string.invitation_content2)));
                iMemberRewards.setText("" + invitationBean.getVipCumulative());
                iInvitationTicketIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                iVipLayout.setVisibility(View.VISIBLE);
                iTitle.setText(R.string.give_invitation);

                iContent.setText(Html.fromHtml(getString(R.string.invitation_content3)));
                iMemberRewards.setText("" + invitationBean.getVipCumulative());
                iInvitationTicketIv.setVisibility(View.VISIBLE);
                break;
            case 3:
                iNoVipLayout.setVisibility(View.VISIBLE);
                iTitle.setText(R.string.No_invitation_to_participate);

                iContent.setText(R.string.invitation_content4);
                iNoVipTip.setText(R.string.invitation_tip);

                iGoInvitation.setText(R.string.open_vip);
                break;
            case 4:
                iNoVipLayout.setVisibility(View.VISIBLE);
                iTitle.setText(R.string.No_invitation_to_participate);

                iContent.setText(R.string.invitation_content5);
                iNoVipTip.setText(R.string.invitation_tip2);

                iGoInvitation.setText(R.string.to_refine_data);
                break;
        }
    }

    private void initPop() {
        // Popup content shows the top part and gender-specific rules text.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popup_vip_why, null);
        inflate.findViewById(R.id.vw_top).setVisibility(View.VISIBLE);
        AppCompatTextView vwContent = inflate.findViewById(R.id.vw_content);
        // Adds 10 px of extra line spacing with a multiplier of 1.
        vwContent.setLineSpacing(10, 1);
        vwContent.setText(getString(SugarConst.USER_IsBoy ? R.string.invitation_boy : R.string.invitation_girl));
        popupView = new PopupWindow(getContext());
        popupView.setContentView(inflate);
        popupView.setWidth((int) getDimension(R.dimen.dp250));

        //判断语言环境
        String language = SysSp.readLanguage();
        boolean isZh = language.equals(Constant.arr_language[0]);
        popupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps and focus are enabled and a transparent background is set, so tapping
        // outside or pressing back dismisses the popup.
        popupView.setOutsideTouchable(true);
        popupView.setTouchable(true);
        popupView.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        popupView.setBackgroundDrawable(dw);
        // Restores full window brightness whenever the popup closes, however it was dismissed.
        popupView.setOnDismissListener(() -> backgroundAlpha(1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String event) {
        // Waits one second before refetching; the no-argument Handler posts to the main looper
        // because this subscriber runs on the main thread.
        if (event.equals("paySuccess")) {
            // 支付成功
            new Handler().postDelayed(() -> invitations(), 1000);
        }
    }

}
