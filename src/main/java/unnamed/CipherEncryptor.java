/*
 * Encrypts bytes with a javax.crypto Cipher as a ByteTransformer. from stores Base64Codec.convert
 * of its input in the shared CipherPayload; to runs encrypt and returns payload.toByteArray(). The
 * payload is the only state the two steps share, so from must come before to, or encrypt uses
 * whatever input the payload already holds. Each encrypt builds a new Cipher from the payload
 * algorithm's transformation and the provider setting.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CipherEncryptor implements ByteTransformer {
    
    public final CryptoProvider provider;
    public final Key key;
    public final CipherPayload payload;
    public final AlgorithmParameterSpec params;

    public CipherEncryptor(
        CryptoProvider provider,
        Key key,
        CipherPayload paylod,
        AlgorithmParameterSpec params
    ) {
        this.provider = provider;
        this.key = key;
        this.params = params;
        this.payload = paylod;
    }

    @Override
    public byte[] to() throws CryptoException {
        encrypt();
        return this.payload.toByteArray();
    }

    @Override
    public CipherEncryptor from(byte[] data) throws CryptoException {
        this.payload.setInput(
            Base64Codec.convert(data)
        );
        return this;
    }

    public final void encrypt() throws CryptoException {
        try {
            final String cipherId = payload.getAlgorithm().getTransformation();
            // the Android keystore is picked without naming a provider
            final Cipher cipher = provider == CryptoProvider.ANDROID_KEYSTORE
                ? Cipher.getInstance(cipherId)
                : Cipher.getInstance(cipherId, provider.getProviderName());

            cipher.init(Cipher.ENCRYPT_MODE, key, params);
            this.payload.setOutput(
                cipher.doFinal(payload.getInput())
            );
        } catch ( NoSuchAlgorithmException
                | NoSuchPaddingException
                | InvalidKeyException
                | InvalidAlgorithmParameterException
                | BadPaddingException
                | IllegalBlockSizeException
                | NoSuchProviderException encEx) {
            // Every listed crypto failure is rethrown as CryptoException with a message prefixed
            // by "Fail to encrypt: ". Only the message text is passed on.
            throw new CryptoException(String.valueOf(MessageBuilder.start("Fail to encrypt: ").append(encEx.getMessage())));
        }
    }
}
