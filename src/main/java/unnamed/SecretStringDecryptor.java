/*
 * Decrypts encoded strings with a key built lazily from the KeySource on the first decrypt call,
 * returning the caller's default whenever there is no key, the input is empty, or decoding or
 * decryption fails.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

public class SecretStringDecryptor implements StringDecryptor {

    public final KeySource keyProvider;
    public SecretKey secretKey;
    public boolean keyLoaded = false;

    public SecretStringDecryptor(KeySource keyProvider) {
        this.keyProvider = keyProvider;
    }

    private void loadKey() {
        try {
            this.secretKey = CryptoHelper.createKey(keyProvider);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException ex) {
            ex.getMessage();
            this.secretKey = null;
        }
        // Set even when key creation failed, so a failed key is never retried and every later
        // decrypt returns the default.
        keyLoaded = true;
    }

    @Override
    public String decrypt(String input, String defaultValue) {
        if (!keyLoaded) {
            loadKey();
        }
        if (secretKey == null || TextUtils.isEmpty(input)) {
            Objects.toString(this.secretKey);
            return defaultValue;
        }

        try {
            // The input is decoded by ByteEncoding, decrypted with the key, and the resulting
            // bytes are read as UTF-8.
            return new String(CryptoHelper.decrypt(this.secretKey, ByteEncoding.decode(input)), "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException ex) {
            ex.getMessage();
            return defaultValue;
        }
    }

}
