package app.glide.file;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * Glide resource decoder that passes a File straight to a FileResource as its own data.
 */
public class FileDecoder implements ResourceDecoder<File, File> {
    @Nullable
    @Override
    public Resource<File> decode(File file, int width, int height, Options options) {
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull File file, Options options) {
        // Accepts every File; this decoder never declines a model.
        return true;
    }
}
