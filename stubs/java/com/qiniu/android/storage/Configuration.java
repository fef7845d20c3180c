/* Stand-in for the Qiniu storage SDK (com.qiniu.android), whose cloud can't be had: uploads are kept in a local folder. */
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;
import com.qiniu.android.http.Dns;

/**
 * Holds immutable settings copied from a Builder. The defaults are 2 MiB chunks, a 4 MiB put
 * threshold, timeouts of 10 and 60, and HTTPS. Of these, the local UploadManager reads only
 * chunkSize.
 */
public final class Configuration {
    public final int chunkSize, putThreshold, connectTimeout, responseTimeout;
    public final boolean useHttps;
    public final Dns dns;
    public final Zone zone;

    private Configuration(Builder b) {
        chunkSize = b.chunkSize;
        putThreshold = b.putThreshold;
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        useHttps = b.useHttps;
        dns = b.dns;
        zone = b.zone;
    }

    public static class Builder {
        private int chunkSize = 2 * 1024 * 1024, putThreshold = 4 * 1024 * 1024, connectTimeout = 10, responseTimeout = 60;
        private boolean useHttps = true;
        private Dns dns;
        private Zone zone;

        public Builder chunkSize(int size) { chunkSize = size; return this; }
        public Builder putThreshhold(int size) { putThreshold = size; return this; }
        public Builder connectTimeout(int timeout) { connectTimeout = timeout; return this; }
        public Builder responseTimeout(int timeout) { responseTimeout = timeout; return this; }
        public Builder useHttps(boolean use) { useHttps = use; return this; }
        public Builder dns(Dns dns) { this.dns = dns; return this; }
        public Builder zone(Zone zone) { this.zone = zone; return this; }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
