/*
 * Names a cipher algorithm and creates cipher sessions from a password payload.
 */
package unnamed;

public interface CryptoProvider2 {
    String getAlgorithm();

    CipherSession createCipher(BinaryPayload password);
}
