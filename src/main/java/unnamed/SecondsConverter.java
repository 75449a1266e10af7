/*
 * Divides by 1000 with truncation and leaves -1 unchanged, so 2999 gives 2.
 */
package unnamed;

public final class SecondsConverter {
    public static int toSeconds(int eta) {
        return eta == -1 ? eta : eta / 1000;
    }
}
