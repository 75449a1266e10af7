/*
 * Turns encoded key specs into provider key objects, and back. PKCS#8 bytes become a
 * ProviderPrivateKey and X.509 bytes become a ProviderPublicKey, through the converter methods
 * generatePrivate and generatePublic. engineGetKeySpec wraps a key's own encoding in the matching
 * spec class. engineTranslateKey accepts only these two key classes. Parse failures go to
 * EncodedKeySpecErrors.raise.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class PkcsKeyFactory extends KeyFactorySpi implements AsymmetricKeyInfoConverter {
   @Override
   public PublicKey generatePublic(SubjectPublicKeyInfo keyInfo) throws IOException {
      return new ProviderPublicKey(keyInfo);
   }

   @Override
   public PrivateKey generatePrivate(PrivateKeyInfo keyInfo) throws IOException {
      return new ProviderPrivateKey(keyInfo);
   }

   @Override
   public PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
      if (keySpec instanceof PKCS8EncodedKeySpec) {
         byte[] encoding = ((PKCS8EncodedKeySpec)keySpec).getEncoded();

         try {
            // Private key bytes are parsed into an ASN1Primitive first, while public key bytes go
            // straight to SubjectPublicKeyInfo.getInstance.
            return this.generatePrivate(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoding)));
         } catch (Exception ex) {
            // The null return follows raise, so a caller sees null only if raise returns without
            // throwing.
            EncodedKeySpecErrors.raise(ex);
            return null;
         }
      } else {
         throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
      }
   }

   @Override
   public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
      if (keySpec instanceof X509EncodedKeySpec) {
         byte[] encoding = ((X509EncodedKeySpec)keySpec).getEncoded();

         try {
            return this.generatePublic(SubjectPublicKeyInfo.getInstance(encoding));
         } catch (Exception ex) {
            EncodedKeySpecErrors.raise(ex);
            return null;
         }
      } else {
         UnknownKeySpecErrors.raise("Unknown key specification: ", keySpec);
         return null;
      }
   }

   @Override
   public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
      if (key instanceof ProviderPrivateKey) {
         // This is true only when the requested class is PKCS8EncodedKeySpec or a subclass of it.
         // Asking for KeySpec.class falls through to the unknown-spec path.
         if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
            return new PKCS8EncodedKeySpec(key.getEncoded());
         }
      } else {
         if (!(key instanceof ProviderPublicKey)) {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
         }

         if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
            return new X509EncodedKeySpec(key.getEncoded());
         }
      }

      // Reached when a supported key is paired with a spec class it cannot produce, such as a
      // private key asked for X509EncodedKeySpec.
      UnknownKeySpecErrors.raise("Unknown key specification: ", keySpec);
      return null;
   }

   @Override
   public final Key engineTranslateKey(Key key) throws InvalidKeyException {
      // Keys of either class are returned as the same object, not re-encoded.
      if (key instanceof ProviderPrivateKey) {
         return key;
      } else if (key instanceof ProviderPublicKey) {
         return key;
      } else {
         throw new InvalidKeyException("Unsupported key type");
      }
   }
}
