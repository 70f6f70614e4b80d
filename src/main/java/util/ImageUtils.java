/*
 * Both public load methods wrap their input in a Source that opens a stream. The private load then
 * runs on the shared pool: it opens and decodes the stream and posts the bitmap to the view
 * through the main Handler. A decode that returns null leaves the view as it was, and an
 * IOException is only logged.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Decodes an image off the main thread and sets it on the view on the main thread.
 */
public class ImageUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Works like a supplier that may throw IOException, so opening happens inside the worker's
     * try.
     */
    private interface Source {
        InputStream open() throws IOException;
    }

    public static void load(String url, ImageView view) {
        // A null or empty url makes no request, and the view keeps what it shows.
        if (!TextUtils.isEmpty(url)) {
            load(() -> new URL(url).openStream(), view);
        }
    }

    public static void load(File file, ImageView view) {
        load(() -> new FileInputStream(file), view);
    }

    private static void load(Source source, ImageView view) {
        ExecutorHolder.getInstance().getExecutor().execute(() -> {
            // try-with-resources closes the stream whether decoding succeeds or fails.
            try (InputStream in = source.open()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode as an image.
                if (bitmap != null) {
                    // ImageView may only be touched on the main thread.
                    MAIN.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                Log.w("ImageUtils", "image not loaded", e);
            }
        });
    }
}
