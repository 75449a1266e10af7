package unnamed;

import java.util.Hashtable;

public class DigestStrengthTable
{
    /**
     * Filled once when the class loads. Lookups need the exact name, and a name that is not listed
     * returns null.
     */
    public static final Hashtable strengths = new Hashtable();

    static {
        strengths.put("SHA-1", xt9.b(128));
        strengths.put("SHA-224", xt9.b(192));
        strengths.put("SHA-256", xt9.b(256));
        strengths.put("SHA-384", xt9.b(256));
        strengths.put("SHA-512", xt9.b(256));
        strengths.put("SHA-512/224", xt9.b(192));
        strengths.put("SHA-512/256", xt9.b(256));
    }

    /**
     * Checks if a array of bytes has a byte located at the given index.
     *
     * @param value the array of bytes.
     * @param index the index value to check.
     * @return boolean indicating whether the byte array has a byte at the given index.
     */
    public static boolean hasByteAt(byte[] value, int index)
    {
        // For example, with length 4, index 3 gives true and index 4 gives false.
        return value != null && value.length > index;
    }
}
