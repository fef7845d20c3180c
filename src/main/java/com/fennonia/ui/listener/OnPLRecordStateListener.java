/*
 * Implements every callback of the Qiniu short-video recorder's state listener with an empty body,
 * so a subclass can override only the ones it uses.
 */
package com.fennonia.ui.listener;

import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;

public class OnPLRecordStateListener implements PLRecordStateListener {
    @Override
    public void onReady() {

    }

    @Override
    public void onDurationTooShort() {

    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {

    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {

    }

    @Override
    public void onRecordCompleted() {

    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {

    }

    /**
     * Recorder errors are dropped unless a subclass overrides this method.
     */
    @Override
    public void onError(int i) {

    }
}
