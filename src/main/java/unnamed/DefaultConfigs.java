/*
 * Holds one shared default TextStyle, built once when the class loads from the default player
 * buffering and retry values, and getDefaultConfig returns that same instance.
 */
package unnamed;

public final class DefaultConfigs {
    public static final PlayerDefaults defaultPart = new PlayerDefaults(PlayerDefaults.Buffering.Default.getValue(), PlayerDefaults.Retry.Default.getValue(), null);
    public static final TextStyle defaultConfig = TextStyle.create(TextStyle.CommonDefaults.getValue(), 0L, 0L, null, null, null, null,
            null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L,
            null, SharedValueHolder.getInstance(), defaultPart, 0, 0, null, 15204351, null);

    public static final TextStyle getDefaultConfig() {
        return defaultConfig;
    }
}
