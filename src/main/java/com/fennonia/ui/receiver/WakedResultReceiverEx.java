package com.fennonia.ui.receiver;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * Adds no behavior; onWake only delegates to the base class.
 */
public class WakedResultReceiverEx extends WakedResultReceiver {

    /**
     * 当远程Service 被拉活后，极光 SDK 回调此方法。
     *
     * @param wakeType Service 被拉活方式
     */
    @Override
    public void onWake(int wakeType){
        super.onWake(wakeType);
    }
}
