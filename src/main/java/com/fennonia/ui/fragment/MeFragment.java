/*
 * Shows the signed-in user's own profile page and runs the save step of profile editing. Each time
 * the page resumes, becomes visible or gets a refresh event, getUserSimInfo fetches a summary from
 * the server, stores parts of it in preferences and redraws the avatar, name, VIP or certification
 * card, badges and unread counts. A single click listener sends each row to its screen. When an
 * EditDataBus event arrives, uploadPhotos gets an upload token and starts a Qiniu upload for every
 * local photo or video. uploadQiNiu writes each returned URL back into the shared lists and counts
 * finished uploads, and saveUserAllInfo posts the whole profile once the last one finishes.
 * EventBus registration in initView must be paired with the unregister in destroy.
 */
package com.fennonia.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;
import com.fennonia.R;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.bean.EditDataBus;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.help.QiNiuHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.FragmentMeBinding;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.activity.dynamic.DynamicListActivity;
import com.fennonia.ui.activity.me.CertifiedCenterActivity;
import com.fennonia.ui.activity.me.EditDataNewActivity;
import com.fennonia.ui.activity.me.FeedbackActivity;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.me.PrivateSpaceActivity;
import com.fennonia.ui.activity.setting.SettingActivity;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<FragmentMeBinding> {

    /**
     * Non-null while a summary request is in flight. getUserSimInfo returns early in that case, so
     * the overlapping triggers from onResume, visibility changes and events never stack requests.
     */
    private Call getUserSimInfoCall;
    /**
     * The latest edit payload. saveUserAllInfo reads the user JSON, the private JSON and the head
     * path from it after the uploads finish.
     */
    private EditDataBus editDataBus;

    /**
     * Photo entries are either local paths or remote URLs starting with "http". Uploads replace
     * local entries in place, by index, with their remote URL.
     */
    private List<String> publicUrl;
    private List<String> privateUrl;
    /**
     * Upload progress fraction for each file, indexed by the order in which the uploads were
     * started.
     */
    private List<Double> percents;
    /**
     * Private video path. It becomes the remote URL after a successful upload.
     */
    private String priVideo;

    /**
     * Number of uploads in the current batch that have reported back, whether they succeeded or
     * failed.
     */
    private int curUploadPhoto = 0;
    /**
     * Number of uploads started in the current batch. It is also the next free slot in percents
     * and the total used for the progress average.
     */
    private int downloadIndex = 0;
    /**
     * Set by any failed upload. The batch is then reported as failed and the save is skipped.
     */
    private boolean uploadFailed = false;

    /**
     * One listener is shared by every clickable row wired in initEvent, and dispatches on the view
     * id.
     */
    private OnClickListenerEx listener = new OnClickListenerEx() {
        @Override
        public void onOverClick(View v) {
            switch (v.getId()){
                case R.id.myCoins:
                    MyCoinActivity.startActivity(getContext());
                    break;
                case R.id.myPhoto:
                    EditDataNewActivity.startThis(getContext(), 1);
                    break;
                case R.id.editData:
                    EditDataNewActivity.startThis(getContext());
                    break;
                case R.id.m_vipRl:
                    PowerHelp.getPowerManager().startVipActivity(8, false);
                    break;
                case R.id.certificationCenter:
                    Intent intent = new Intent(getContext(), CertifiedCenterActivity.class);
                    startActivityForResult(intent, 2);
                    break;
                case R.id.privateSpace:
                    intent = new Intent(getContext(), PrivateSpaceActivity.class);
                    startActivity(intent);
                    // Hides the unread badge as soon as the space is opened. The next summary
                    // refresh shows it again if the server still reports unread items.
                    viewBinding.privateSpaceUnRead.setVisibility(View.GONE);
                    break;
                case R.id.feedback1:
                    startActivity(FeedbackActivity.class);
                    break;
                case R.id.dynamic:
                    // Opens the dynamic list with the negated gender flag and the current user's
                    // own id.
                    DynamicListActivity.startThis(getContext(), !SugarConst.USER_IsBoy, SugarConst.USER_USERID);
                    break;
                case R.id.useRules:
                    new Alert2Dialog(getContext()).setTopImg(0)
                    .setTitle("").setCenterButtonMin(R.dimen.dp135, R.dimen.dp58)
                    .setMessage(getString(R.string.certification_status3))
                    .setMessageGravity(Gravity.LEFT)
                    .setCenterButton(getContext().getString(R.string.Know_it), R.drawable.round_vip_8border, null).show();
                    break;
                case R.id.userProfile:
                    PersonalActivity.startThis(getContext(), SugarConst.USER_USERID);
                    break;
                case R.id.m_setting:
                    intent = new Intent(getContext(), SettingActivity.class);
                    startActivityForResult(intent, 3);
                    break;
                    //帮助反馈
                case R.id.m_feedback:
                    intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", "http://h5ft.help-center.example/CommonProblems/index.html");
                    intent.putExtra("title", getString(R.string.Feedback));
                    startActivity(intent);
                    break;
                case R.id.datingTechniques:
                    // The help page is chosen by the current user's gender flag.
                    WebActivity.startThis(getContext(), SugarConst.USER_IsBoy
                            ? "http://h5.dating-guide.example/secretDatingMan.html"
                            : "http://h5.dating-guide.example/secretDatingWoman.html");
                    break;
                case R.id.m_language:
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
                    // Adds one sheet item per language entry. js copies the loop index because the
                    // lambda can only capture an effectively final value.
                    for (int i = 0, length = Constant.arr_language.length; i < length; i++) {
                        final int js = i;
                        actionSheetDialog.addItem(Constant.arr_language[i], v1 -> {
                            // The global filter object is cleared to null before the language at
                            // index js is applied.
                            SugarConst.FILTERBUS = null;
                            SugarConst.changeLanguage(getActivity(), js, true);
                        });
                    }
                    actionSheetDialog.show(getChildFragmentManager());
                    break;
            }
        }
    };

    @Override
    protected FragmentMeBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentMeBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Registration here is what lets strings and uploadData receive events. destroy undoes it.
        EventBusUtils.register(this);

        String meUserId = SugarConst.USER_USERID;
        // Only the first 8 characters are shown, upper-cased. For example, an id of "abcdef123456"
        // is displayed as "ID:ABCDEF12". A shorter id is shown whole.
        if(!StringUtils.isEmpty(meUserId) && meUserId.length() > 8){
            meUserId = meUserId.substring(0, 8);//只显示前8位
        }
        if(!TextUtils.isEmpty(meUserId)) viewBinding.meUserId.setText("ID:" + meUserId.toUpperCase());
    }

    @Override
    protected void initEvent() {
        viewBinding.userProfile.setOnClickListener(listener);
        viewBinding.feedback1.setOnClickListener(listener);
        viewBinding.editData.setOnClickListener(listener);
        viewBinding.myPhoto.setOnClickListener(listener);
        viewBinding.dynamic.setOnClickListener(listener);
        viewBinding.useRules.setOnClickListener(listener);
        viewBinding.certificationCenter.setOnClickListener(listener);
        viewBinding.privateSpace.setOnClickListener(listener);
        viewBinding.mVipRl.setOnClickListener(listener);
        viewBinding.mSetting.setOnClickListener(listener);
        viewBinding.myCoins.setOnClickListener(listener);
        viewBinding.mFeedback.setOnClickListener(listener);
        viewBinding.mLanguage.setOnClickListener(listener);
        viewBinding.datingTechniques.setOnClickListener(listener);
    }

    @Override
    protected void obtainData() {

	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before the view exists, so the binding is checked before the refresh
        // touches any views.
        if(isVisibleToUser && viewBinding != null) {
            getUserSimInfo();
            SugarConst.goldSwitchStatus(viewBinding.myCoins);
        }
    }

    @Override
    public void dealBaseHandlerMsg(Message msg) {
        // What 1 is the delayed message queued by strings after a successful payment.
        if(msg.what == 1) getUserSimInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page refreshes on every resume. The in-flight guard absorbs a refresh that overlaps
        // one started by a visibility change.
        getUserSimInfo();
    }

    /**
     * Picks one of three exclusive states and stores its code: 1 for VIP, 2 for approved but not
     * VIP, -1 for neither. VIP is checked first, so an approved VIP still gets the VIP card.
     */
    private void setVip(String userId, JSONObject data) {
        UserLoginSp sp = UserLoginSp.getSingleton();
        //判断是否VIP
        boolean isVip = data.getIntValue("isVip") == 1;
        if(isVip){//是VIP
            sp.saveVIPStatus(userId, 1);
            String vipEndTime = data.getString("vipExpireTime");
            sp.saveVIPTime(vipEndTime);
            viewBinding.vipTitle.setText(R.string.sugar_vip2);
            viewBinding.vipContent.setText(String.format(getString(R.string.maturity), vipEndTime));
            viewBinding.vipContent2.setText("");
            viewBinding.vipBtn.setText(R.string.Renewal_immediately);
            viewBinding.vipBtn.setBackgroundResource(R.drawable.vip_renewal);

            // The VIP level selects the icon drawn to the right of the user name.
            int vipLevel = data.getInteger("vipLevel");
            Drawable drawable = ContextCompat.getDrawable(getContext(), SugarConst.getVipImage(true,vipLevel));
            viewBinding.meUserName.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            return;
        }

        // Clears the level icon that an earlier refresh may have set while the user was a VIP.
        viewBinding.meUserName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        boolean isAuth = data.getIntValue("isApprove") == 1;
        if(isAuth){//已认证
            sp.saveVIPStatus(userId, 2);
            String authEndTime = data.getString("authExpireTime");
            viewBinding.vipTitle.setText(R.string.me_vip_tip4);
            viewBinding.vipContent.setText(String.format(getString(R.string.maturity), authEndTime));
            viewBinding.vipContent2.setText(R.string.me_vip_tip3);
            viewBinding.vipBtn.setText(R.string.Become_VIP_immediately);
            viewBinding.vipBtn.setBackgroundResource(R.drawable.round_vip);
        } else {//都不是
            sp.saveVIPStatus(userId, -1);
            viewBinding.vipTitle.setText(R.string.me_vip_tip);
            viewBinding.vipContent.setText(R.string.me_vip_tip2);
            viewBinding.vipContent2.setText("");
            viewBinding.vipBtn.setText(R.string.Certification_immediately);
            viewBinding.vipBtn.setBackgroundResource(R.drawable.round_vip);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String message) {
        // Handles plain string events on the main thread. "paySuccess" waits 1.5 seconds before
        // refreshing, through handler message 1. "changedData" is posted by saveUserAllInfo after
        // a save and refreshes at once.
        switch (message) {
            case "paySuccess"://支付成功
                sendBaseHandlerMessage(1, 1500L);
                break;
            case "changedData":
                getUserSimInfo();
                break;
        }
    }

    /**
     * Fetches the profile summary, saves the avatar, name and completeness to preferences and the
     * chat-user cache, then redraws the page.
     */
    private void getUserSimInfo(){
        if(getUserSimInfoCall != null) return;
        getUserSimInfoCall = OkHttpUtils.get("v12/user/getUserSimInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                // Stops before touching views when the host is finishing.
                if(isFinishing()) return;
                getUserSimInfoCall = null;
                if(!StringUtils.isEmpty(object)){
                    JSONObject data = JSON.parseObject(object);
                    int checkStatus = data.getIntValue("checkStatus");
                    String infoPercent = data.getString("infoPercent");
                    String headPortrait = data.getString("headPortrait");
                    String name = data.getString("name");
                    String userId = data.getString("userId"); //用户ID
                    //保存数据
                    UserLoginSp.getSingleton().saveInfoPercent(infoPercent);
                    UserLoginSp.getSingleton().saveAvatar(headPortrait);
                    UserLoginSp.getSingleton().saveName(name);
                    RongUserSp.getSingleton().putAll(SugarConst.USER_USERID, headPortrait, name);

                    //正在审核
                    viewBinding.mDataReview.setVisibility(checkStatus == 1 ? View.VISIBLE : View.GONE);
                    //完整度
                    viewBinding.mDataIntegrity.setText(getString(R.string.Data_integrity) + infoPercent);
                    //头像
                    if(!StringUtils.getTextTag(viewBinding.meUserName).equals(headPortrait)) {
                        viewBinding.meUserName.setTag(headPortrait);
                        GlideUtil.loadCircle(getContext(), headPortrait, R.dimen.dp75, viewBinding.meUserHeader);
                    }
                    //姓名
                    viewBinding.meUserName.setText(name);

                    setVip(userId, data);

                    //已认证数量
                    int authNum = data.getIntValue("authNum");
                    // A positive count is shown in a green rounded pill with dp10 padding.
                    // Otherwise the pill styling is removed and the negated value fills the
                    // not-certified text, so -3 becomes 3 and 0 stays 0.
                    if(authNum > 0) {
                        int pd = (int) getDimension(R.dimen.dp10);
                        viewBinding.certifiedCount.setBackground(UIUtil.getRoundAllDrawable(pd, null, 0xff00d4a0));
                        viewBinding.certifiedCount.setPadding(pd, 0, pd, 0);
                        viewBinding.certifiedCount.setTextColor(0xffffffff);
                        viewBinding.certifiedCount.setText(String.format(getString(R.string.certified_count),
                                String.valueOf(authNum)));
                    } else {
                        viewBinding.certifiedCount.setBackground(null);
                        viewBinding.certifiedCount.setPadding(0, 0, 0, 0);
                        viewBinding.certifiedCount.setTextColor(getResourceColor(R.color.s_black60));
                        viewBinding.certifiedCount.setText(String.format(getString(R.string.not_certified_count),
                                String.valueOf(authNum * -1)));
                    }
                    //动态未读
                    int dynamicUnRead = data.getIntValue("dynamicUnRead");
                    // Counts above 99 are capped in the badge. For example, 150 shows "99+" and 7
                    // shows "7". Zero or less hides the badge.
                    if(dynamicUnRead > 0) {
                        viewBinding.dynamicUnRead.setVisibility(View.VISIBLE);
                        if(dynamicUnRead > 99){
                            viewBinding.dynamicUnRead.setText("99+");
                        } else {
                            viewBinding.dynamicUnRead.setText(String.valueOf(dynamicUnRead));
                        }
                    } else {
                        viewBinding.dynamicUnRead.setVisibility(View.GONE);
                    }

                    //像册审核状态
                    int photoStatus = data.getIntValue("photoStatus");
                    // Any nonzero album status shows the marker.
                    viewBinding.photoStatus.setVisibility(photoStatus == 0 ? View.GONE : View.VISIBLE);

                    //私密空间未读
                    int unReadNum = data.getIntValue("unReadNum");
                    if(unReadNum > 0) {
                        viewBinding.privateSpaceUnRead.setVisibility(View.VISIBLE);
                        if(unReadNum > 99){
                            viewBinding.privateSpaceUnRead.setText("99+");
                        } else {
                            viewBinding.privateSpaceUnRead.setText(String.valueOf(unReadNum));
                        }
                    } else {
                        viewBinding.privateSpaceUnRead.setVisibility(View.GONE);
                    }

                    FragmentActivity activity = getActivity();
                    // The sum of both unread counts goes to the host tab bar, for example 3
                    // dynamic plus 2 private gives 5. Nothing is sent when another activity hosts
                    // the fragment.
                    if(activity instanceof MainActivity){
                        ((MainActivity) activity).setMeSumUnRead(dynamicUnRead + unReadNum);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clearing the guard on failure lets the next trigger try again.
                getUserSimInfoCall = null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadData(EditDataBus editDataBus){
        this.editDataBus = editDataBus;
        SugarConst.isCanEditData = false;
        uploadPhotos();
    }

    /**
     * 上传图片到七牛云
     */
    private void uploadPhotos(){
        this.publicUrl = new ArrayList<>();
        this.privateUrl = new ArrayList<>();
        // Counters and the failure flag are reset for this batch before any upload starts.
        curUploadPhoto = 0;
        uploadFailed = false;
        viewBinding.meUploadLayout.setVisibility(View.VISIBLE);
        // The lists come from the event. uploadQiNiu later writes remote URLs into these same list
        // objects at the original indexes.
        this.publicUrl = editDataBus.getPublicPhotos();
        this.privateUrl = editDataBus.getPrivatePhotos();
        this.priVideo = editDataBus.getPriVideo();
        viewBinding.meUploadProgress.setCurrentCount(0);

        downloadIndex = 0; //下载下标，需要上传个数
        // The token is fetched first, and every upload in the batch uses that one token.
        OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {//上传图片
                //公开照片
                if (!CollectionUtils.isEmpty(publicUrl)){
                    int size = publicUrl.size();
                    for(int i = 0; i< size; i++){
                        String url = publicUrl.get(i);
                        // Empty entries and entries already starting with "http" are skipped, so
                        // only local files are uploaded. Each upload gets the current
                        // downloadIndex as its progress slot. For example, with public [remote,
                        // local] and private [local], the two local files take slots 0 and 1, and
                        // downloadIndex ends at 2.
                        if(TextUtils.isEmpty(url) || url.startsWith("http")) continue;
                        uploadQiNiu(object, url, downloadIndex, i, 1);
                        downloadIndex++;
                    }
                }
                //私密照片
                if (!CollectionUtils.isEmpty(privateUrl)){
                    int size = privateUrl.size();
                    for(int i = 0; i< size; i++){
                        String url = privateUrl.get(i);
                        if(TextUtils.isEmpty(url) || url.startsWith("http")) continue;
                        uploadQiNiu(object, url, downloadIndex, i, 2);
                        downloadIndex++;
                    }
                }
                //小视频
                if(!TextUtils.isEmpty(priVideo) && !priVideo.startsWith("http") && priVideo.endsWith(".mp4")){
                    uploadQiNiu(object, priVideo, downloadIndex,0, 3);
                    downloadIndex++;
                }
                //如果没有上传
                if(downloadIndex == 0){
                    viewBinding.meUploadProgress.setCurrentCount(99);
                    saveUserAllInfo();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A token failure hides the overlay, unlocks editing and does not save.
                viewBinding.meUploadLayout.setVisibility(View.GONE);
                SugarConst.isCanEditData = true;
            }
        });

    }

    private void uploadQiNiu(String token, String url, int percentIndex, int photoIndex, int type){
        // Slot 0 marks the first upload of a batch, so the progress list is recreated. Each call
        // then appends a zero, which keeps list positions equal to percentIndex.
        if(percentIndex == 0) percents = new ArrayList<>();
        percents.add(0d);
        // The video uses name type 2 and photos use type 1 when the object key is generated.
        int photoType = type == 3 ? 2 : 1;
        final String photoName = SugarConst.getPhotoName(photoType);
        QiNiuHelp.getUploadManager().put(url, photoName, token,
                (key, info, res) -> {
                    // Every completion counts toward the batch, whether it succeeded or failed.
                    curUploadPhoto++;
                    if (info.isOK()) {
                        final String objectUrl = "http://resource.dating-guide.example/" + key;
                        Logger.d("七牛云上传: " + url + "  " + objectUrl);
                        // The remote URL replaces the local entry at photoIndex, its position in
                        // the original list, so photo order is kept. Type 1 is a public photo, 2 a
                        // private photo and 3 the video.
                        if(type == 1){
                            publicUrl.set(photoIndex, objectUrl);
                        }else if(type == 2){
                            privateUrl.set(photoIndex, objectUrl);
                        } else if(type == 3){
                            priVideo = objectUrl;
                        }
                    }else {
                        Logger.e("七牛云上传-失败: " + url + "  " + info.error);
                        uploadFailed = true;
                    }
                    // The batch ends when the completed count equals the started count. One
                    // failure shows a toast and skips the save. Otherwise saveUserAllInfo runs
                    // once.
                    if(downloadIndex == curUploadPhoto){
                        if(uploadFailed){
                            viewBinding.meUploadLayout.setVisibility(View.GONE);
                            SugarConst.isCanEditData = true;
                            ToastUtils.show(R.string.upload_failed);
                        } else {
                            saveUserAllInfo();
                        }
                    }
                }, new UploadOptions(null, null, false,
                        (key, percent) -> {
                            // Progress is the average of the per-file fractions scaled to 99,
                            // leaving 100 for the save. For example, two files at 0.5 and 1.0 give
                            // 1.5 / 2 × 99 = 74.25, shown as 74.
                            percents.set(percentIndex, percent);
                            double d = 0;
                            for (Double p : percents) {
                                d += p;
                            }
                            final int intPercent = (int) (d / (double) downloadIndex * 99);
                            viewBinding.meUploadProgress.setCurrentCount(intPercent);
                            Log.e("UploadUrl", "当前上传的进度: " + intPercent);
                        }, () -> false));
    }

    private void saveUserAllInfo(){
        // Builds the request from the event's two JSON objects. The head portrait is added only
        // when its path is already a remote URL.
        JSONObject user = editDataBus.getUser();
        JSONObject userPrivate = editDataBus.getUserPrivate();
        String headUrl = editDataBus.getHeadPath();
        if(!StringUtils.isEmpty(headUrl) && headUrl.startsWith("http")){
            user.put("headPortrait", headUrl);
        }

        //公开的
        StringBuilder builder = new StringBuilder();
        // Only remote URLs are joined, in list order, and empty entries are skipped. For example,
        // [url1, "", url2] becomes "url1,url2". A comma is added only when the builder already
        // holds text.
        for(String url: publicUrl){
            if(StringUtils.isEmpty(url)) continue;
            if(url.startsWith("http")){
                if(!builder.toString().equals("")) builder.append(",");
                builder.append(url);
            }
        }
        user.put("lifePhotos", builder.toString());

        builder = new StringBuilder();
        for(String url: privateUrl){
            if(StringUtils.isEmpty(url)) continue;
            if(url.startsWith("http")){
                if(!builder.toString().equals("")) builder.append(",");
                builder.append(url);
            }
        }
        userPrivate.put("privatePhotos", builder.toString());
        // The private video is sent only when it is a remote ".mp4" URL. Otherwise an empty string
        // is sent in its place.
        if(!TextUtils.isEmpty(priVideo) && priVideo.startsWith("http") && priVideo.endsWith(".mp4")){
            userPrivate.put("privateVideo", priVideo);
        } else {
            userPrivate.put("privateVideo", ""); //清空视频
        }

        // A LinkedHashMap keeps "user" before "userPrivate" in the posted JSON.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("user", user);
        params.put("userPrivate", userPrivate);
        //保存
        OkHttpUtils.postJson(true, "v12/user/fastSaveUserInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                // On success the bar is filled, the overlay is hidden and editing is unlocked
                // before the response is read.
                viewBinding.meUploadProgress.setCurrentCount(100);
                viewBinding.meUploadLayout.setVisibility(View.GONE);
                SugarConst.isCanEditData = true;
                JSONObject data = JSON.parseObject(object);
                // The completeness value is read from the response key "persent".
                UserLoginSp.getSingleton().saveInfoPercent(data.getString("persent"));

                UserLoginSp sp = UserLoginSp.getSingleton();
                sp.saveCountryName(data.getJSONObject("countryName"));
                sp.saveProvinceName(data.getJSONObject("provinceName"));
                sp.saveCityName(data.getJSONObject("cityName"));
                // Region names come from the response, while the region ids come from the user
                // object that was sent.
                sp.saveCountryId(user.getString("country"));
                sp.saveProvinceId(user.getString("province"));
                sp.saveCityId(user.getString("city"));

                // Posts "changedData", which strings turns into a fresh summary load so the page
                // shows the saved data.
                EventBusUtils.postEvent("changedData");
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed save only hides the overlay and unlocks editing. The lists keep the
                // remote URLs written by the uploads.
                viewBinding.meUploadLayout.setVisibility(View.GONE);
                SugarConst.isCanEditData = true;
            }
        });
    }

}
