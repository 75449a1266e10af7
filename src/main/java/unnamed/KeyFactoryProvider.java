/*
 * Key factory provider that converts between standard encoded key specs and the Sphincs key
 * classes. Private keys are read only from PKCS#8 bytes, wrapped as a DER object before parsing.
 * Public keys are read only from X.509 bytes, parsed directly. Parse failures go to
 * KeyDecodingErrors.raise, and unsupported spec requests go to KeySpecErrors.raise.
 * engineGetKeySpec re-wraps a key's own encoding, and engineTranslateKey accepts only the two
 * Sphincs key classes.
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

public class KeyFactoryProvider
    extends KeyFactorySpi
    implements KeyInfoConverter
{
    @Override
    public PublicKey toPublicKey(EncodedPublicKeyInfo keyInfo) throws IOException {
        return new SphincsPublicKey(keyInfo);
    }

    @Override
    public PrivateKey toPrivateKey(EncodedPrivateKeyInfo privateKeyInfo) throws IOException {
        return new SphincsPrivateKey(privateKeyInfo);
    }

    @Override
    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
        throws InvalidKeySpecException
    {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec)keySpec).getEncoded();
            try {
                // Private bytes go through DerObject.fromBytes before parsing, unlike the public
                // path, which parses the raw array.
                return toPrivateKey(EncodedPrivateKeyInfo.parse(DerObject.fromBytes(encoded)));
            } catch (Exception e) {
                // Any exception, including from the key constructor, is handed to raise; the null
                // below is what callers get only if raise returns normally.
                KeyDecodingErrors.raise(e);
                return null;
            }
        } else {
            // Any other spec type is rejected directly here, while the public path reports it
            // through KeySpecErrors.
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
    }

    @Override
    public PublicKey engineGeneratePublic(KeySpec keySpec)
        throws InvalidKeySpecException
    {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec)keySpec).getEncoded();
            try {
                // toPublicKey is fed the parsed X.509 structure, so the key wraps the decoded info
                // rather than the raw bytes.
                return toPublicKey(EncodedPublicKeyInfo.parse(encoded));
            } catch (Exception e) {
                KeyDecodingErrors.raise(e);
                return null;
            }
        } else {
            // Non-X.509 specs are reported through KeySpecErrors; the null is returned only if
            // raise returns.
            KeySpecErrors.raise("Unknown key specification: ", keySpec);
            return null;
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec)
            throws InvalidKeySpecException
        {
            // A supported key asked for the wrong spec kind, e.g. a private key with
            // X509EncodedKeySpec requested, falls through to the raise at the end.
            if (key instanceof SphincsPrivateKey)
            {
                // True for PKCS8EncodedKeySpec or a subclass of it; asking for the general KeySpec
                // interface does not match.
                if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
                {
                    return new PKCS8EncodedKeySpec(key.getEncoded());
                }
            }
            else if (key instanceof SphincsPublicKey)
            {
                if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
                {
                    return new X509EncodedKeySpec(key.getEncoded());
                }
            }
            else
            {
                // Foreign key types are rejected before the requested spec is even looked at.
                throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + '.');
            }
            KeySpecErrors.raise("Unknown key specification: ", keySpec);
            return null;
        }

    @Override
    public final Key engineTranslateKey(Key key)
            throws InvalidKeyException
    {
        // No conversion takes place: only keys already of these classes come back, and they come
        // back as the same object.
        if (key instanceof SphincsPrivateKey)
        {
            return key;
        }
        if (key instanceof SphincsPublicKey)
        {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
