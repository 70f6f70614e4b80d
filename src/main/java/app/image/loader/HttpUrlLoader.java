package app.image.loader;

import dataloader.DataLoader;
import dataloader.DataLoaderFactory;
import dataloader.ImageUrl;
import dataloader.LoaderCache;
import dataloader.LoaderRegistry;

import java.io.InputStream;

import fetcher.HttpStreamFetcher;
import loadoption.LoadOption;
import loadoption.LoadOptions;

/**
 * A simple model loader for fetching an {@link InputStream} for {@link ImageUrl} models.
 */
public class HttpUrlLoader implements DataLoader<ImageUrl, InputStream> {
    /**
     * The timeout handed to the fetcher, 2500 unless set in the options.
     */
    public static final LoadOption<Integer> TIMEOUT = LoadOption.create("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final LoaderCache<ImageUrl, ImageUrl> modelCache;

    public HttpUrlLoader(LoaderCache<ImageUrl, ImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadData(
        ImageUrl model, int width, int height, LoadOptions options) {
        // Reuse a cached instance of the same url if there is one, else cache this one.
        ImageUrl url = model;
        // A null cache is allowed; each call then keys on the given model. With a cache, a miss
        // stores the model under itself, so later equal urls resolve to that first stored
        // instance.
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // The value is unboxed to int, so the option must yield a value here.
        int timeout = options.get(TIMEOUT);
        // The key and the fetcher use the same resolved url instance.
        return new DataLoader.LoadResult<>(url, new HttpStreamFetcher(url, timeout));
    }

    @Override
    public boolean handles(ImageUrl model) {
        // Every ImageUrl is accepted.
        return true;
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class Factory implements DataLoaderFactory<ImageUrl, InputStream> {
        /**
         * One cache per factory, shared by every loader this factory builds.
         */
        public final LoaderCache<ImageUrl, ImageUrl> modelCache = new LoaderCache<>(500L);

        @Override
        public DataLoader<ImageUrl, InputStream> build(LoaderRegistry multiFactory) {
            return new HttpUrlLoader(modelCache);
        }
    }
}
