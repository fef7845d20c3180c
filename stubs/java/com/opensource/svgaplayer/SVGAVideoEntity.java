/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer no registry serves: a parsed movie's size, frame rate and
   frame count (its sprites are not kept, nothing draws them). */
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize;
    final int fps;
    final int frames;

    SVGAVideoEntity(SVGARect videoSize, int fps, int frames) {
        this.videoSize = videoSize;
        this.fps = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }
}
