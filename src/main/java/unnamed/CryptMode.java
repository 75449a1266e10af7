/*
 * Picks the encryption direction for true and the decryption direction for false.
 */
package unnamed;

public class CryptMode {
    public static CryptoDirection forEncrypt(boolean isEncrypt) {
        return isEncrypt ? CryptoDirection.ENCRYPTION : CryptoDirection.DECRYPTION;
    }
}
