package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;
import java.util.Set;

public class EncodedKeyFactory2
        extends fd1
{
        /**
         * Object identifiers this factory accepts. The set is static and is handed to fd1 by every
         * instance.
         */
        public static final Set<z0> supportedOids = new HashSet<>();

        static
        {
                supportedOids.add(c51.u1);
                supportedOids.add(c51.v1);
                supportedOids.add(c51.w1);
                supportedOids.add(c51.x1);
                supportedOids.add(c51.y1);
                supportedOids.add(c51.z1);
        }

        public EncodedKeyFactory2()
        {
                super(supportedOids);
        }

        @Override
        public PublicKey a(syk keyInfo)
                throws IOException
        {
                // Public keys are wrapped as o41 and private keys as n41. The spec and translate
                // methods accept only these two types.
                return new o41(keyInfo);
        }

        @Override
        public PrivateKey b(t0g keyInfo)
                throws IOException
        {
                return new n41(keyInfo);
        }

        /**
         * Returns the encoded form of a key for the requested spec, or throws for unsupported key types.
         * <p>
         * key specs supported are:
         * <p>
         * private keys: PKCS8EncodedKeySpec.
         * public keys: X509EncodedKeySpec.
         *
         * @param key     the key to be converted
         * @param keySpec the specification of the form we need the key converted to.
         * @return a key specific to the spec type.
         * @throws InvalidKeySpecException
         */
        @Override
        public final KeySpec engineGetKeySpec(Key key, Class keySpec)
                throws InvalidKeySpecException
        {
                // An n41 converts only to PKCS8 and an o41 only to X509. Any other requested spec
                // falls through to rm8.a, and then null is returned.
                if (key instanceof n41)
                {
                        if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
                        {
                                return new PKCS8EncodedKeySpec(key.getEncoded());
                        }
                }
                else if (key instanceof o41)
                {
                        if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
                        {
                                return new X509EncodedKeySpec(key.getEncoded());
                        }
                }
                else
                {
                        // Keys that are neither n41 nor o41 are rejected before the requested spec
                        // is checked.
                        throw new InvalidKeySpecException("Unsupported key type: " + String.valueOf(key.getClass()) + ".");
                }

                rm8.a("Unknown key specification: ",keySpec);
                return null;
        }

        /**
         * Returns a supported key unchanged.
         *
         * @param key the key to translate.
         * @return the same key.
         * @throws InvalidKeyException if the key cannot be recognised.
         */
        @Override
        public final Key engineTranslateKey(Key key)
                throws InvalidKeyException
        {
                // Nothing is converted: a key of either supported type is returned as the same
                // instance.
                if (key instanceof n41)
                {
                        return key;
                }
                else if (key instanceof o41)
                {
                        return key;
                }

                throw new InvalidKeyException("Unsupported key type");
        }
}
