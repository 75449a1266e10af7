/*
 * Pairs a loader with one data value and its options. a(File) calls the loader with those three
 * stored values and returns the loader's boolean unchanged.
 */
package unnamed;

import java.io.File;

public class FileDataRequest<DataType> implements zn5.b {
    public final DataType data;
    public final kb6<DataType> loader;
    public final mde options;
    public FileDataRequest(kb6<DataType> loader, DataType data, mde options) {
        super();
        this.loader = loader;
        this.data = data;
        this.options = options;
    }
    @Override
    public boolean a(File file) {
        return this.loader.a(this.data, file, this.options);
    }
}
