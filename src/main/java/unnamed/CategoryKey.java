package unnamed;

import org.bouncycastle.util.Arrays;

/**
 * Holds a key for a security category.
 */
public final class CategoryKey extends BaseConfig {
    public int category;
    /**
     * The key itself as a [ByteArray].
     */
    public byte[] key;


    public CategoryKey(int category, byte[] key) {
        super(false);
        // The key length must equal the length required for its category; otherwise construction
        // fails before any field is set.
        if (key.length != CategoryKeySizes.keyLength(category)) {
            Logger7.fail("invalid key size for security category");
            throw null;
        }
        this.category = category;
        this.key = Arrays.clone(key);
        // Copy the key array
    }

    public byte[] getKey() {
        return Arrays.clone(this.key);
    }


    public int getCategory() {
        return category;
    }

}
