/*
 * Abstract base that passes the legacy flag to BaseConfig and leaves each subclass to produce its
 * encoded bytes.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractEncodableKey extends BaseConfig implements EncodableValue {

  public AbstractEncodableKey(boolean legacyIntent) {
    super(legacyIntent);
  }

  /** {@inheritDoc} */
  @Override
  public abstract byte[] getEncoded() throws IOException;
}
