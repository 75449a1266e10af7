/*
 * Represents an XMSS public key decoded from an input structure: init decodes the key parameters
 * and derives the algorithm parameters from them. Both fields are transient. Equality compares the
 * algorithm parameters and the encoded key bytes.
 */
package unnamed;

import java.io.IOException;
import java.security.PublicKey;
import org.bouncycastle.util.Arrays;

public class XmssPublicKey implements PublicKey {

  public transient jpn keyParams;
  public transient z0 algorithmParams;

  public XmssPublicKey(syk in)
      throws IOException {
    init(in);
  }

  public final void init(syk in)
      throws IOException {
    keyParams = (jpn)dag.a(in);
    algorithmParams = an5.a(keyParams.b());
  }

  public final String getAlgorithm() {
    return "XMSS";
  }

  public String getFormat() {
    return "X.509";
  }

  /**
   * Returns null instead of throwing when encoding fails.
   */
  public byte[] getEncoded() {
    try {
      return tyk.a(keyParams).getEncoded();
    } catch (IOException e) {
      return null;
    }
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof XmssPublicKey) {
      XmssPublicKey otherKey = (XmssPublicKey)o;

      try {
        return algorithmParams.r(otherKey.algorithmParams) && Arrays.areEqual(keyParams.getEncoded(), otherKey.keyParams.getEncoded());
      } catch (IOException e) {
        return false;
      }
    }
    return false;
  }

  /**
   * Adds the parameter hash to 37 times the hash of the encoded key bytes. If encoding fails, only
   * the parameter hash is returned.
   */
  public int hashCode() {
    int encodedCode;
    int result;

    try {
      result = algorithmParams.hashCode();
      encodedCode = Arrays.hashCode(keyParams.getEncoded());
    } catch (IOException e) {
      return algorithmParams.hashCode();
    }
    return result + 37 * encodedCode;
  }
}
