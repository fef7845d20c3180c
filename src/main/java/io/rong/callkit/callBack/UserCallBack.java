package io.rong.callkit.callBack;

/**
 * Sent as the USER message obj. callBackUser casts it back to this type.
 */
public interface UserCallBack {

    /**
     *
     * @param user_id 用户ID
     * @param user_name 用户名
     * @param avatar_url 用户头像
     * @param timerOutTime 拨打超时时间
     */
    void getUser(String user_id,String user_name,String avatar_url,String timerOutTime);
}
