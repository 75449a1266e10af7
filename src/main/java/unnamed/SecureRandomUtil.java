package unnamed;

import java.security.SecureRandom;

/**
 * Provides utility methods for secure random numbers.
 */
public final class SecureRandomUtil {

    /**
     * Each call switches RandomSource to strong mode before taking the instance.
     */
    public static SecureRandom getSecureRandom() {
        RandomSource.setStrong(true);
        return RandomSource.instance();
    }

    /**
     * Returns a new array of random bytes.
     *
     * @param size number of bytes in the array
     */
    public static byte[] randomBytes(int size) {
        // Switches to strong mode, as getSecureRandom does, before generating size bytes.
        RandomSource.setStrong(true);
        return RandomSource.generateBytes(size);
    }
}
