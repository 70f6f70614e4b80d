package app.image.loader;

import android.content.Context;
import android.net.Uri;

import dataloader.DataLoader;
import dataloader.DataLoaderFactory;
import dataloader.LoaderRegistry;

import java.io.InputStream;

import loadoption.LoadOptions;
import mediastore.MediaStoreChecks;
import mediastore.ThumbnailFetchers;
import signature.ModelKey;

/**
 * Loads thumbnail {@link InputStream}s for media store image {@link Uri}s.
 */
public class ContentUriLoader implements DataLoader<Uri, InputStream> {
    public final Context context;

    public ContentUriLoader(Context context) {
        // Holding the application context keeps this loader from retaining an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadData(
        Uri model, int width, int height, LoadOptions options) {
        // Only for sizes accepted as thumbnail sizes.
        if (MediaStoreChecks.isThumbnailSize(width, height)) {
            // The key holds only the uri, so different thumbnail sizes share one key.
            return new DataLoader.LoadResult<>(new ModelKey(model), ThumbnailFetchers.forImage(context, model));
        }
        // Null tells the caller this loader gives nothing for other sizes.
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreChecks.isImageUri(model);
    }

    /**
     * Creates {@link ContentUriLoader}s.
     */
    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new ContentUriLoader(context);
        }
    }
}
