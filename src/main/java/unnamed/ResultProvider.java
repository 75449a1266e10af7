/*
 * Maps a SettingsRequest to an ActionContext that carries a SettingsResult.
 */
package unnamed;

public interface ResultProvider {
    ActionContext<SettingsResult> provide(SettingsRequest request);
}
