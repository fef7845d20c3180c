/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: the vendor push channels and keys the app names (none can be had here). */
package io.rong.push.pushconfig;

public class PushConfig {
    public static class Builder {
        public Builder enableHWPush(boolean enable) {
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            return this;
        }

        public Builder enableFCM(boolean enable) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
