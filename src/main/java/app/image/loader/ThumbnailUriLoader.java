package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.j_2;

import dataloader.DataLoader;
import dataloader.DataLoaderFactory;
import dataloader.LoaderRegistry;

import java.io.InputStream;

import loadoption.LoadOptions;
import mediastore.MediaStoreChecks;
import mediastore.ThumbnailFetchers;
import signature.ModelKey;

/**
 * Loads thumbnail {@link InputStream}s for media store video {@link Uri}s.
 */
public class ThumbnailUriLoader implements DataLoader<Uri, InputStream> {
    public final Context context;

    public ThumbnailUriLoader(Context context) {
        // Holding the application context keeps this loader from retaining an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadData(
        Uri model, int width, int height, LoadOptions options) {
        // Only for sizes accepted as thumbnail sizes.
        if (MediaStoreChecks.isThumbnailSize(width, height)) {
            // Both the size check and the option check must pass.
            if (shouldUseThumbnail(options)) {
                return new DataLoader.LoadResult<>(new ModelKey(model), ThumbnailFetchers.forVideo(context, model));
            }
        }
        // Null tells the caller this loader gives nothing here.
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreChecks.isVideoUri(model);
    }

    // The thumbnail is only used when the option is set and equals -1.
    public final boolean shouldUseThumbnail(LoadOptions options) {
        Long frameTimeMicros = options.get(j_2.d);
        // The null check comes first because comparing a null Long to -1 would throw on unboxing.
        return frameTimeMicros != null && frameTimeMicros == -1;
    }

    /**
     * Creates {@link ThumbnailUriLoader}s.
     */
    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new ThumbnailUriLoader(context);
        }
    }
}
