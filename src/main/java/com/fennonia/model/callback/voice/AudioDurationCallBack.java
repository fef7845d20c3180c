/*
 * Single-method listener that receives the audio duration as a long named optimization.
 */
package com.fennonia.model.callback.voice;

public interface AudioDurationCallBack {
    void onAudioDuration(long optimization);
}
