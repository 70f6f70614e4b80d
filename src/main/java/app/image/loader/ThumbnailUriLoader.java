package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Loads thumbnail {@link InputStream}s for media store video {@link Uri}s.
 */
public class ThumbnailUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public ThumbnailUriLoader(Context context) {
        // Holding the application context keeps this loader from retaining an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
        Uri model, int width, int height, Options options) {
        // Only for sizes accepted as thumbnail sizes.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // Both the size check and the option check must pass.
            if (shouldUseThumbnail(options)) {
                return new ModelLoader.LoadData<>(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(context, model));
            }
        }
        // Null tells the caller this loader gives nothing here.
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }

    // The thumbnail is only used when the option is set and equals DEFAULT_FRAME.
    public final boolean shouldUseThumbnail(Options options) {
        Long frameTimeMicros = options.get(VideoDecoder.TARGET_FRAME);
        // The null check comes first because comparing a null Long to DEFAULT_FRAME would throw on unboxing.
        return frameTimeMicros != null && frameTimeMicros == VideoDecoder.DEFAULT_FRAME;
    }

    /**
     * Creates {@link ThumbnailUriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailUriLoader(context);
        }
    }
}
