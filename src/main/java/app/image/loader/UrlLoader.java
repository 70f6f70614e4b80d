package app.image.loader;

import dataloader.DataLoader;
import dataloader.DataLoaderFactory;
import dataloader.ImageUrl;
import dataloader.LoaderRegistry;

import java.io.InputStream;
import java.net.URL;

import loadoption.LoadOptions;

/**
 * A simple model loader for fetching data from URL models.
 */
public class UrlLoader implements DataLoader<URL, InputStream> {
    public final DataLoader<ImageUrl, InputStream> urlLoader;

    public UrlLoader(DataLoader<ImageUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadData(
        URL model, int width, int height, LoadOptions options) {
        // The URL is wrapped so the shared ImageUrl loader can handle it.
        ImageUrl glideUrl = new ImageUrl(model);
        return urlLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(URL model) {
        // Every URL is accepted.
        return true;
    }

    /**
     * The default factory for {@link UrlLoader}s.
     */
    public static class Factory implements DataLoaderFactory<URL, InputStream> {
        @Override
        public DataLoader<URL, InputStream> build(LoaderRegistry multiFactory) {
            // The ImageUrl loader is taken from the registry each time a loader is built.
            return new UrlLoader(multiFactory.getLoader(ImageUrl.class, InputStream.class));
        }
    }
}
