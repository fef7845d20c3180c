/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer no registry serves: reads an SVGA file (2.x: zlib
   deflated protobuf; 1.x: zip with movie.spec JSON or movie.binary) on a background thread, keeps only its size, frame
   rate and frame count (MovieEntity field 2, MovieParams: viewBoxWidth, viewBoxHeight, fps, frames),
   and completes the callback on the main thread (onError if it cannot be read). */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Each decode runs on a shared pool of daemon threads. It reads the whole stream into memory, then
 * parses it: a leading "PK" marks a zip, and anything else is inflated as protobuf. In the
 * protobuf, tag 18, which is (2 << 3) | 2, picks the length-delimited params message. Its fixed32
 * floats give width and height, and its varints give fps (20 when absent) and frames. Any I/O,
 * JSON or runtime failure ends in onError, and a null callback is told nothing.
 */
public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(parse(readAll(in)), callback);
            } catch (IOException | JSONException | RuntimeException e) {
                deliver(null, callback);
            }
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                deliver(parse(readAll(in)), callback);
            } catch (IOException | JSONException | RuntimeException e) {
                deliver(null, callback);
            }
        });
    }

    /**
     * cacheKey is ignored here, while the library uses it to key its on-disk cache of parsed
     * movies.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            try {
                deliver(parse(readAll(inputStream)), callback);
            } catch (IOException | JSONException | RuntimeException e) {
                deliver(null, callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private void deliver(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) return;
        main.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static SVGAVideoEntity parse(byte[] bytes) throws IOException, JSONException {
        if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().equals("movie.binary")) return parseMovie(readAll(zip));
                    if (entry.getName().equals("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                        JSONObject viewBox = movie.getJSONObject("viewBox");
                        return new SVGAVideoEntity(new SVGARect(viewBox.getDouble("width"), viewBox.getDouble("height")),
                                movie.getInt("fps"), movie.getInt("frames"));
                    }
                }
            }
            throw new IOException("No movie in SVGA archive");
        }
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(bytes))) {
            return parseMovie(readAll(in));
        }
    }

    private static SVGAVideoEntity parseMovie(byte[] bytes) throws IOException {
        ByteBuffer movie = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        while (movie.hasRemaining()) {
            long tag = varint(movie);
            if (tag == ((2 << 3) | 2)) {
                int length = (int) varint(movie);
                ByteBuffer params = (ByteBuffer) movie.slice().order(ByteOrder.LITTLE_ENDIAN).limit(length);
                float width = 0, height = 0;
                int fps = 20, frames = 0;
                while (params.hasRemaining()) {
                    long t = varint(params);
                    int field = (int) (t >>> 3);
                    if ((t & 7) == 5 && field == 1) width = params.getFloat();
                    else if ((t & 7) == 5 && field == 2) height = params.getFloat();
                    else if ((t & 7) == 0 && field == 3) fps = (int) varint(params);
                    else if ((t & 7) == 0 && field == 4) frames = (int) varint(params);
                    else skip(params, (int) (t & 7));
                }
                return new SVGAVideoEntity(new SVGARect(width, height), fps, frames);
            }
            skip(movie, (int) (tag & 7));
        }
        throw new IOException("No movie params in SVGA file");
    }

    private static long varint(ByteBuffer buffer) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buffer.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) return value;
        }
    }

    private static void skip(ByteBuffer buffer, int wireType) throws IOException {
        switch (wireType) {
            case 0: varint(buffer); break;
            case 1: buffer.position(buffer.position() + 8); break;
            case 2: int n = (int) varint(buffer); buffer.position(buffer.position() + n); break;
            case 5: buffer.position(buffer.position() + 4); break;
            default: throw new IOException("Bad protobuf wire type " + wireType);
        }
    }
}
