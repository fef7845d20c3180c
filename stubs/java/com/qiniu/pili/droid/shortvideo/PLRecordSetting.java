/* Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo), a native camera/encoder library
 * no registry serves: plain settings holder. */
package com.qiniu.pili.droid.shortvideo;

import java.io.File;

public class PLRecordSetting {
    long maxRecordDuration = 10 * 1000L;
    File videoCacheDir;
    String videoFilepath;

    public void setMaxRecordDuration(long durationMs) {
        maxRecordDuration = durationMs;
    }

    public void setVideoCacheDir(File dir) {
        videoCacheDir = dir;
    }

    public void setVideoFilepath(String path) {
        videoFilepath = path;
    }
}
