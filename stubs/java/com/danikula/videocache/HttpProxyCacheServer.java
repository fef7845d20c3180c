/* Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: getProxyUrl returns the cached
   file's uri when the video has been cached, otherwise the original URL while the video is downloaded into the cache in
   the background; the cache keeps the most recently used files within the file-count and size limits. */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * No local proxy server runs here, unlike the library, which hands back a loopback URL that
 * streams the video while caching it; until the download finishes, the player gets the original
 * URL and the video is fetched twice.
 */
public class HttpProxyCacheServer {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-cache");
        t.setDaemon(true);
        return t;
    });
    private final File cacheDir;
    private final int maxFiles;
    private final long maxSize;
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        cacheDir = builder.cacheDir;
        maxFiles = builder.maxFiles;
        maxSize = builder.maxSize;
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (url.startsWith("http") && downloading.add(url)) {
            EXECUTOR.execute(() -> {
                try {
                    download(url, cached);
                } catch (IOException ignored) {
                } finally {
                    downloading.remove(url);
                }
            });
        }
        return url;
    }

    private File cacheFile(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(String url, File target) throws IOException {
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("Cannot create " + cacheDir);
        File partial = new File(cacheDir, target.getName() + ".download");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Cannot store " + target);
        }
        trim();
    }

    private void trim() {
        File[] files = cacheDir.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (int i = 0; i < files.length; i++) {
            total += files[i].length();
            if (i >= maxFiles || total > maxSize) files[i].delete();
        }
    }

    public static final class Builder {
        private final File cacheDir;
        private int maxFiles = Integer.MAX_VALUE;
        private long maxSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheDir = new File(base, "video-cache");
        }

        public Builder maxCacheFilesCount(int count) {
            maxFiles = count;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
