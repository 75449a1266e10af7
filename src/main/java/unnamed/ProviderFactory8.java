package unnamed;

/**
 * A validator of Resource2 values that can also create a DataSource3.
 */
public interface ProviderFactory8<T> extends FileValidator<Resource2<T>> {
    DataSource3 create(EncodeOptions options);
}
