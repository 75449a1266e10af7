/*
 * Pairs a file's data with the name to give that file.
 */
package unnamed;

public interface FileSource2 {
    FileData getSource();

    String getFileName();
}
