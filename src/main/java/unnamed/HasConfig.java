/*
 * Contract for any object that can return its Settings2 through getConfig.
 */
package unnamed;

public interface HasConfig {
    Settings2 getConfig();
}
