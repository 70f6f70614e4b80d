package app.image.loader;

import android.net.Uri;

import dataloader.DataLoader;
import dataloader.DataLoaderFactory;
import dataloader.ImageUrl;
import dataloader.LoaderRegistry;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import loadoption.LoadOptions;

/**
 * Loads {@link InputStream}s for http and https URIs.
 */

public class HttpUriLoader implements DataLoader<Uri, InputStream> {

    /**
     * Matching is exact and case-sensitive, so "HTTP" is rejected. A URI with no scheme gives
     * null, which this set never contains.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
        new HashSet<>(Arrays.asList("http", "https")));
    public final DataLoader<ImageUrl, InputStream> urlLoader;

    public HttpUriLoader(DataLoader<ImageUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadData(Uri model,
        int width, int height, LoadOptions options) {
        // The uri's string form goes to the ImageUrl loader, so that loader's caching and timeout
        // apply here too.
        return urlLoader.buildLoadData(new ImageUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        return SCHEMES.contains(model.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from http/https {@link Uri}s.
     */
    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            // The ImageUrl loader is taken from the registry each time a loader is built.
            return new HttpUriLoader(multiFactory.getLoader(ImageUrl.class, InputStream.class));
        }
    }
}
