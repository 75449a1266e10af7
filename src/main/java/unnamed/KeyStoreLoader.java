/*
 * Base for builders that take a key pair from a platform keystore and turn it into a result of
 * type T. loadKeyByAlias fills privateKey and publicKey and returns this, so a call to build can
 * follow in a chain. parameterSpec is not set here.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

public abstract class KeyStoreLoader<T> {
    public final CryptoProvider keyStoreSource;

    public PublicKey publicKey;
    public PrivateKey privateKey;
    public AlgorithmParameterSpec parameterSpec;

    public KeyStoreLoader(CryptoProvider keyStoreSource) {
        this.keyStoreSource = keyStoreSource;
    }

    public abstract T build() throws CryptoException;

    /**
     * Opens the keystore type named by the provider, loads it with no input stream and reads the
     * entry with a null password. A missing alias returns null, which fails the instanceof check
     * just like a non-private key. Checked keystore errors are rethrown as KeyAccessException with
     * a prefixed message.
     */
    public KeyStoreLoader<T> loadKeyByAlias(String alias) throws KeyAccessException {
        KeyStore keyStore;
        Key key;

        try {
            keyStore = KeyStore.getInstance(keyStoreSource.getKeyStoreType());
            keyStore.load(null);

            key = keyStore.getKey(alias, null);

            if (!(key instanceof PrivateKey)) {
                throw new KeyAccessException("bad private key type");
            }

            privateKey = (PrivateKey) key;
            // The public key comes from the certificate stored under the same alias.
            publicKey = keyStore.getCertificate(alias).getPublicKey();

        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableKeyException e) {
            throw new KeyAccessException(ExceptionFormatter.appendMessage(e, MessageText.of("keystore get key with alias failed, ")));
        }

        return this;
    }
}
