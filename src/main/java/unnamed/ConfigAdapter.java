/*
 * ConfigLoader whose constructor takes a ConfigStore but keeps no reference to it.
 */
package unnamed;

public final class ConfigAdapter implements ConfigLoader {
    public ConfigAdapter(ConfigStore store) {
    }
}
