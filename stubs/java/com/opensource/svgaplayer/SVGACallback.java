/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer no registry serves: told how playback goes. */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
