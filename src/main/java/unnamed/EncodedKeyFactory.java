/*
 * Acts as the JCA KeyFactorySpi for the LmsPublicKey and LmsPrivateKey types and also serves as
 * the KeyConverter that builds them from parsed key info. Private keys are decoded from PKCS#8
 * bytes through DerObject and PrivateKeyInfo; public keys are decoded from X.509 bytes through
 * PublicKeyInfo. Parse errors are rethrown as InvalidKeySpecException with the original exception
 * as cause. engineGetKeySpec exports keys back to the matching encoded spec, and
 * engineTranslateKey accepts only the two LMS key classes.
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

public class EncodedKeyFactory extends KeyFactorySpi implements KeyConverter {


    @Override
    public PublicKey createPublicKey(PublicKeyInfo publicKeyInfo) throws IOException {
        // The LmsPublicKey constructor does the interpretation of the key info; its IOException
        // passes straight to the caller.
        return new LmsPublicKey(publicKeyInfo);
    }


    @Override
    public PrivateKey createPrivateKey(PrivateKeyInfo privateKeyInfo) throws IOException {
        return new LmsPrivateKey(privateKeyInfo);
    }


    @Override
    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
            throws InvalidKeySpecException {
        // Only PKCS8EncodedKeySpec is handled; any other spec is rejected with its class named in
        // the message.
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encInfo = ((PKCS8EncodedKeySpec)keySpec).getEncoded();
            try {
                // The raw bytes are parsed into a DER object first and then wrapped as
                // PrivateKeyInfo.
                PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.getInstance(
                        DerObject.fromByteArray(encInfo));
                return createPrivateKey(privateKeyInfo);
            } catch (Exception e) {
                // Any failure while parsing or building the key, runtime exceptions included,
                // becomes InvalidKeySpecException with the cause kept.
                throw new InvalidKeySpecException(e.toString(), e);
            }
        }
        throw new InvalidKeySpecException("unsupported key specification: "
                + keySpec.getClass() + ".");
    }


    @Override
    public PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encInfo = ((X509EncodedKeySpec)keySpec).getEncoded();
            try {
                // Unlike the private path, the public path hands the raw encoded bytes straight to
                // PublicKeyInfo.getInstance.
                PublicKeyInfo publicKeyInfo = PublicKeyInfo.getInstance(encInfo);
                return createPublicKey(publicKeyInfo);
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString(), e);
            }
        } else {
            // Spec types other than X.509 go to ErrorUtils.unsupported; the null return comes
            // after that call.
            ErrorUtils.unsupported("unknown key specification: ", keySpec);
            return null;
        }
    }


    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        // Private keys are exported only to PKCS8EncodedKeySpec or a subclass of it, and public
        // keys only to X509EncodedKeySpec or a subclass. A mismatched spec class falls through to
        // ErrorUtils.unsupported, while a foreign key type throws at once.
        if (key instanceof LmsPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof LmsPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("unsupported key type: "
                    + key.getClass() + ".");
        }

        ErrorUtils.unsupported("unknown key specification: ", keySpec);
        return null;
    }


    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // LMS keys come back as the same instance without re-encoding; any other key type is
        // refused.
        if (key instanceof LmsPrivateKey) {
            return key;
        } else if (key instanceof LmsPublicKey) {
            return key;
        }
        throw new InvalidKeyException("unsupported key type");
    }

}
