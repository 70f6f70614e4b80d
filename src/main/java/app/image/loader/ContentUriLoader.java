/*
 * Supplies Glide with thumbnail streams for media store image URIs. The factory builds a loader
 * that holds the application context, and handles() claims only media store image URIs. For those,
 * buildLoadData returns a fetcher keyed by the URI, but only when the requested size counts as a
 * thumbnail size.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Loads thumbnail {@link InputStream}s for media store image {@link Uri}s.
 */
public class ContentUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public ContentUriLoader(Context context) {
        // Keeping the application context rather than the one passed in keeps the loader from
        // holding on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
        Uri model, int width, int height, Options options) {
        // Only for sizes accepted as thumbnail sizes.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The cache key is the URI alone, so every thumbnail-sized request for one URI shares
            // a key whatever its width and height.
            return new ModelLoader.LoadData<>(new ObjectKey(model), ThumbFetcher.buildImageFetcher(context, model));
        }
        // Returning null tells Glide this loader cannot serve the request, so it falls back to
        // other loaders registered for Uri.
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }

    /**
     * Creates {@link ContentUriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            // The context is stored as given; each built loader turns it into the application
            // context itself.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(context);
        }
    }
}
