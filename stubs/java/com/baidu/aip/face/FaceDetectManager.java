/* Stand-in for the Baidu face SDK (com.baidu.aip.face sample classes, com.baidu.idl.facesdk), a native library no
 * registry serves. Detection runs on Android's own android.media.FaceDetector: while started, a frame is taken from the
 * image source every FRAME_INTERVAL_MS, searched inside the pre-processor's region on the detection thread, and the
 * track listener gets a TrackedModel for the face found, or null when there is none. */
package com.baidu.aip.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.baidu.idl.facesdk.FaceInfo;

public class FaceDetectManager {
    public static final long FRAME_INTERVAL_MS = 200;
    private static Handler detectHandler;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private CameraImageSource imageSource;
    private DetectRegionProcessor processor;
    private FaceFilter.OnTrackListener listener;
    private volatile boolean running;

    /** Starts the detection thread; start() does it too if it has not been done. */
    public static synchronized void init() {
        if (detectHandler == null) {
            HandlerThread thread = new HandlerThread("face-detect");
            thread.start();
            detectHandler = new Handler(thread.getLooper());
        }
    }

    public FaceDetectManager(Context context) {
    }

    public void setImageSource(CameraImageSource imageSource) {
        this.imageSource = imageSource;
    }

    public void addPreProcessor(DetectRegionProcessor processor) {
        this.processor = processor;
    }

    public void setOnTrackListener(FaceFilter.OnTrackListener listener) {
        this.listener = listener;
    }

    public void start() {
        init();
        if (running) return;
        running = true;
        main.post(tick);
    }

    public void stop() {
        running = false;
        main.removeCallbacks(tick);
    }

    private void tick() {
        if (!running) return;
        ImageFrame frame = imageSource == null ? null : imageSource.grabFrame();
        if (frame != null) {
            detectHandler.post(() -> detect(frame));
        }
        main.postDelayed(tick, FRAME_INTERVAL_MS);
    }

    private void detect(ImageFrame frame) {
        Bitmap bitmap = frame.getBitmap();
        Rect region = processor == null ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                : processor.region(bitmap.getWidth(), bitmap.getHeight());
        FaceInfo info = null;
        if (region != null && region.width() >= 2) {
            int width = region.width() & ~1;
            Bitmap part = Bitmap.createBitmap(bitmap, region.left, region.top, width, region.height()).copy(Bitmap.Config.RGB_565, false);
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            if (new FaceDetector(width, region.height(), 1).findFaces(part, faces) > 0) {
                PointF mid = new PointF();
                faces[0].getMidPoint(mid);
                info = new FaceInfo(region.left + (int) mid.x, region.top + (int) mid.y, (int) (faces[0].eyesDistance() * 2));
            }
        }
        FaceFilter.OnTrackListener l = listener;
        if (running && l != null) {
            l.onTrack(info == null ? null : new FaceFilter.TrackedModel(info, frame));
        }
    }
}
