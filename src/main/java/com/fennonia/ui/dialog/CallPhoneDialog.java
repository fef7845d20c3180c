/*
 * Shows an incoming voice or video call invitation as a dialog-styled activity built from a
 * CallRequestMessage. startThis shows the screen when the app is in the foreground; otherwise it
 * caches the message and posts a notification, and checkCacheStart later opens the cached request.
 * cancelCall withdraws a request by key, removing the notification and closing any open screen for
 * that key. The static isCallPhone flag stops a second screen from starting and is reset in
 * destroy. Answering first asks for permission, then sends an answer message; hanging up sends a
 * hang-up message and closes.
 */
package com.fennonia.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.developers.rong.message.CallAnswerMessage;
import com.fennonia.commot.developers.rong.message.CallHangUpMessage;
import com.fennonia.commot.developers.rong.message.CallRequestMessage;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.DialogCallPhoneBinding;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.ui.notify.NotificationUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

public class CallPhoneDialog extends ToolbarBaseActivity1<DialogCallPhoneBinding> implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Set before each launch and cleared only in destroy, so startThis and checkCacheStart open at
     * most one call screen at a time.
     */
    private static boolean isCallPhone;
    private ValueAnimator                animator;
    /**
     * Latest request that arrived while the app was not in front. It is kept until checkCacheStart
     * or startThis opens a screen or cancelCall clears it.
     */
    private static       Message         cacheMessage;
    private              String          key;
    private              Message         message;
    private              CallRequestMessage callRequestMessage;


    public static void cancelCall(String key){
        if(TextUtils.isEmpty(key)){
            return;
        }
        // Works on a local copy of the static field. The notification is cancelled only when the
        // cached key matches, but the cache is cleared either way.
        Message cached=cacheMessage;
        if(cached!=null){
            if(key.equals(((CallRequestMessage)cached.getContent()).getKey())){
                NotificationUtils.getInstance().cancelCallPhone();
            }
            cacheMessage=null;
        }

        // Each open call screen checks the key itself in cancelCallPhone.
        List<BaseActivity> list=App.getActivities();
        if(!CollectionUtils.isEmpty(list)){
            for (BaseActivity activity:list){
                if(activity instanceof CallPhoneDialog){
                    if(!activity.isFinishing()){
                        ((CallPhoneDialog)activity).cancelCallPhone(key);
                    }
                }
            }
        }
    }

    @Override
    protected DialogCallPhoneBinding setContentBinding() {
        return DialogCallPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is 78% of the screen width, truncated. On a 1080 px screen that is 842 px.
        lp.width = (int) (UIUtil.getScreenWidth(getContext())*0.78);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    protected void obtainData() {
        // Expects the Message under "message" with CallRequestMessage content, as both launchers
        // put it. The key then ties hang-up, answer and cancel to this one call.
        message=getIntent().getParcelableExtra("message");
        callRequestMessage = (CallRequestMessage) message.getContent();
        key=callRequestMessage.getKey();

        GlideUtil.loadCircle(getContext(),callRequestMessage.getHeadPortrait(),R.dimen.dp115,viewBinding.head);
        viewBinding.name.setText(callRequestMessage.getName());
        viewBinding.info.setText(callRequestMessage.getAge()+"岁  "+callRequestMessage.getHeight()+"cm");

        if(callRequestMessage.isAudio()){
            viewBinding.tv1.setText("邀请您进行语音电话");
            viewBinding.answer.setImageResource(R.mipmap.ic_yuyinpipei_jietong);
        }else{
            viewBinding.tv1.setText("邀请您进行视频电话");
            viewBinding.answer.setImageResource(R.mipmap.ic_shipinpipei_jietong);
        }

        // Pulses from 1 down to 0 every second without end. The null check stops a repeated
        // obtainData from starting a second animator, and destroy stops it.
        if(animator==null){
            animator=ValueAnimator.ofFloat(1,0);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1000);
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    protected void initEvent() {
        viewBinding.hangUp.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Declines the call and closes without waiting for the send result.
                CallHangUpMessage hangUpMessage=CallHangUpMessage.obtain(key);
                SealManager.getInstance().sendMessage(message.getSenderUserId(),null,hangUpMessage);
                finish();
            }
        });

        viewBinding.answer.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Disabled so repeated taps cannot send several answers. It is enabled again only
                // when sending fails.
                viewBinding.answer.setEnabled(false);
                requestPermissions(6,recordAudios);
            }
        });
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        if(6==requestCode){
            // The answer goes out only after permission is granted and carries the request's key
            // and call type.
            boolean isAudio=callRequestMessage.isAudio();
            CallAnswerMessage answerMessage= CallAnswerMessage.obtain(key,isAudio);

            SealManager.getInstance().sendMessage(message.getSenderUserId(),null,answerMessage,new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                    // The binding is checked for null because the result comes back through a
                    // callback.
                    if(viewBinding!=null){
                        viewBinding.answer.setVisibility(View.GONE);
                    }
                    ToastUtils.show("正在通话连接中...");
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    viewBinding.answer.setEnabled(true);
                }
            });
        }
    }

    public void cancelCallPhone(String key){
        // Only the screen whose key matches closes. The toast says the other person's call was
        // taken by someone else, with her or him chosen from the user's gender.
        if(key.equals(this.key)){
            if(SugarConst.USER_IsBoy) ToastUtils.show("她的电话已经被匹配走了，下次要快一点哦");
            else ToastUtils.show("他的电话已经被匹配走了，下次要快一点哦");
           super.finish();
        }
    }

    @Override
    public void onPause() {
        overridePendingTransition(R.anim.bottom_to_top,R.anim.top_to_bottom);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it cannot close the call screen.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void destroy() {
        // Cleared first so a later call can be shown. The animator is then ended and detached from
        // this screen.
        isCallPhone=false;
        super.destroy();
        if(animator!=null){
            animator.end();
            animator.removeUpdateListener(this);
            animator=null;
        }
    }

    public static void startThis(Activity context, Message message){
        if(message==null)return;

        // In the background the request is cached, replacing any earlier one, and announced by
        // notification instead of shown.
        if(!App.getApp().isTopRunning()){
            cacheMessage=message;

            CallRequestMessage callRequestMessage= (CallRequestMessage) message.getContent();
            String name=callRequestMessage.getName();
            String headPortrait=callRequestMessage.getHeadPortrait();
            boolean isAudio=callRequestMessage.isAudio();
            NotificationUtils.getInstance().sendCallPhone(name,headPortrait,isAudio);
            return;
        }
        // The flag is set before startActivity so a second request that arrives before this screen
        // exists is ignored.
        if(!isCallPhone && context!=null && !context.isFinishing()){
            isCallPhone=true;
            Intent intent = new Intent(context,CallPhoneDialog.class);
            intent.putExtra("message",message);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.bottom_to_top,R.anim.top_to_bottom);
            cacheMessage=null;
        }
    }

    public static void checkCacheStart(Context context){
        if(cacheMessage!=null && !isCallPhone && context!=null){
            isCallPhone=true;
            Intent intent = new Intent(context,CallPhoneDialog.class);
            // Needs the new-task flag because this context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message",cacheMessage);
            context.startActivity(intent);
            cacheMessage=null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(viewBinding==null)return;
        float mul=NumberUtils.toFloat(animation.getAnimatedValue());
        float mul1=0.3f;
        // mul falls from 1 to 0 each cycle, so scale grows from 1 to 1.3 and alpha fades from 0.5
        // to 0. At mul 0.5, scale is 1.15 and alpha is 0.25.
        float scale=1+(1-mul)*mul1;
        viewBinding.view.setAlpha(0.5f*mul);
        viewBinding.view.setScaleX(scale);
        viewBinding.view.setScaleY(scale);
    }
}
