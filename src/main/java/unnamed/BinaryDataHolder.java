/*
 * Declares loading binary data from a file, plus setting and getting that data directly.
 */
package unnamed;

import com.rallevia.core.BinaryData;

import java.io.File;

/**
 * Interface for holding binary data
 */
public interface BinaryDataHolder {
  public void loadFromFile(File file);
  public void setBinaryData(BinaryData binaryData);
  public BinaryData getBinaryData();
}
