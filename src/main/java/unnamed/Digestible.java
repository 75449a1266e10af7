package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Object that can add its identifying data to a message digest.
 * <p>
 * If an object implements this interface it is required to implement equals and hashCode methods.
 */
public interface Digestible {

  /**
   * Shared UTF-8 charset so that implementations encode text fed to a digest the same way.
   */
  Charset utf8Charset = Charset.forName("UTF-8");

  /**
   * Add the uniquely identifying data of this object to a message digest instance.
   */
  void updateDigest(MessageDigest digest);

  boolean equals(Object o);

  int hashCode();
}
