/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the user info cache, filled from the app's UserInfoProvider and refreshUserInfoCache. */
package io.rong.imkit.userInfoCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private RongIM.UserInfoProvider provider;
    private boolean cacheEnabled = true;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCache) {
        this.provider = provider;
        this.cacheEnabled = isCache;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = cacheEnabled ? cache.get(userId) : null;
        if (info == null && provider != null) {
            // Calls the provider synchronously and returns its result, whereas RongCloud IMKit
            // fetches a missing user on a worker thread and returns null meanwhile.
            info = provider.getUserInfo(userId);
            if (info != null && cacheEnabled) cache.put(userId, info);
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) cache.put(info.getUserId(), info);
    }
}
