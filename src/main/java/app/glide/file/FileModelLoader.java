package app.glide.file;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import options.LoadOptions;
import resource.DataLoadResult;

/**
 * Glide model loader that passes a File straight to FileDataFetcher as its own data.
 */
public class FileModelLoader implements com.bumptech.glide.load.b_2<File, File> {
    @Nullable
    @Override
    public DataLoadResult<File> a(File file, int width, int height, LoadOptions options) {
        return new FileDataFetcher(file);
    }

    @Override
    public boolean b(@NonNull File file, LoadOptions options) {
        // Accepts every File; this loader never declines a model.
        return true;
    }
}
