/*
 * Static configure hook that takes Config options and a flag; its body does no work.
 */
package unnamed;

public final class ConfigHelper {
    public static void configure(Config.Options options, boolean ignoreObfuscate) {
    }
}
