/*
 * Declares one boolean check over data of type T, a File and EncodeOptions.
 */
package unnamed;

import java.io.File;

public interface FileValidator<T> {
    public boolean validate(T data, File file, EncodeOptions options);
}
