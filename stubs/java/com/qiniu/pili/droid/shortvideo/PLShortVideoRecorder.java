/* Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo), a native camera/encoder library no
 * registry serves. With no camera or encoder here the recorder keeps time: resume() makes it ready, each section
 * (beginSection..endSection, cut at the maximum duration) is a file in the cache dir, concatSections joins them into the
 * video file path, captureFrame gives a blank preview-sized frame. Listeners are called on the main thread. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State lives in ready, in sectionStart (-1 when no section is open), and in the parallel sections
 * and durations lists, whose sum is the recorded total. beginSection needs a prior resume and room
 * under maxRecordDuration. It schedules maxReached for the time left: a 10000 ms maximum with 3000
 * ms recorded waits 7000 ms, then closes the section and reports onRecordCompleted. Section files
 * are created empty, so concatSections writes an empty video. captureFrame returns opaque black
 * 720x1280 pixels. Flash is only a flag, and it needs the back camera plus a flash feature.
 */
public class PLShortVideoRecorder {
    public static final int ERROR_NO_SECTION = -1;
    public static final int ERROR_IO = -2;
    private static final int FRAME_WIDTH = 720, FRAME_HEIGHT = 1280;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<File> sections = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();
    private final Runnable maxReached = () -> {
        if (endSection() && this.stateListener != null) this.stateListener.onRecordCompleted();
    };
    private Context context;
    private PLCameraSetting camera;
    private PLRecordSetting record;
    private PLRecordStateListener stateListener;
    private PLVideoFilterListener filterListener;
    private boolean ready, flash;
    private long sectionStart = -1;

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        context = preview.getContext();
        camera = cameraSetting;
        record = recordSetting;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void setVideoFilterListener(PLVideoFilterListener listener) {
        filterListener = listener;
    }

    public void setCameraPreviewListener(PLCameraPreviewListener listener) {
    }

    public void resume() {
        if (record == null || ready) return;
        ready = true;
        main.post(() -> {
            if (!ready) return;
            if (filterListener != null) {
                filterListener.onSurfaceCreated();
                filterListener.onSurfaceChanged(FRAME_WIDTH, FRAME_HEIGHT);
            }
            if (stateListener != null) stateListener.onReady();
        });
    }

    public void pause() {
        if (!ready) return;
        endSection();
        ready = false;
        if (filterListener != null) filterListener.onSurfaceDestroy();
    }

    public void destroy() {
        pause();
        deleteAllSections();
        stateListener = null;
        filterListener = null;
    }

    public boolean beginSection() {
        if (!ready || sectionStart >= 0 || total() >= record.maxRecordDuration) return false;
        sectionStart = SystemClock.elapsedRealtime();
        main.postDelayed(maxReached, record.maxRecordDuration - total());
        if (stateListener != null) stateListener.onRecordStarted();
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) return false;
        main.removeCallbacks(maxReached);
        long duration = Math.min(SystemClock.elapsedRealtime() - sectionStart, record.maxRecordDuration - total());
        sectionStart = -1;
        File dir = record.videoCacheDir != null ? record.videoCacheDir : context.getCacheDir();
        File file = new File(dir, "section_" + System.nanoTime() + ".mp4");
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            if (stateListener != null) stateListener.onError(ERROR_IO);
            return false;
        }
        sections.add(file);
        durations.add(duration);
        if (stateListener != null) {
            stateListener.onRecordStopped();
            stateListener.onSectionIncreased(duration, total(), sections.size());
        }
        return true;
    }

    public void deleteAllSections() {
        main.removeCallbacks(maxReached);
        sectionStart = -1;
        long removed = total();
        for (File file : sections) file.delete();
        sections.clear();
        durations.clear();
        if (removed > 0 && stateListener != null) stateListener.onSectionDecreased(removed, 0, 0);
    }

    public void concatSections(PLVideoSaveListener listener) {
        if (sections.isEmpty()) {
            main.post(() -> listener.onSaveVideoFailed(ERROR_NO_SECTION));
            return;
        }
        File out = new File(record.videoFilepath);
        try (OutputStream os = new FileOutputStream(out)) {
            for (File file : sections) os.write(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            main.post(() -> listener.onSaveVideoFailed(ERROR_IO));
            return;
        }
        main.post(() -> {
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(out.getPath());
        });
    }

    public void captureFrame(PLCaptureFrameListener listener) {
        if (!ready) {
            main.post(() -> listener.onFrameCaptured(null));
            return;
        }
        int[] pixels = new int[FRAME_WIDTH * FRAME_HEIGHT];
        Arrays.fill(pixels, 0xFF000000);
        PLVideoFrame frame = new PLVideoFrame(FRAME_WIDTH, FRAME_HEIGHT, SystemClock.elapsedRealtime(), pixels);
        main.post(() -> listener.onFrameCaptured(frame));
    }

    public void switchCamera() {
        camera.cameraId = camera.cameraId == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        flash = false;
    }

    public boolean isFlashSupport() {
        return camera.cameraId == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean setFlashEnabled(boolean enabled) {
        flash = enabled && isFlashSupport();
        return flash;
    }

    private long total() {
        long sum = 0;
        for (long d : durations) sum += d;
        return sum;
    }
}
