package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * A validator of Resource2 values that can also create an EncodeStrategy.
 */
public interface ProviderFactory8<T> extends FileValidator<Resource2<T>> {
    EncodeStrategy create(EncodeOptions options);
}
