/*
 * Declares no members of its own; everything it requires comes from ModifierHolder.
 */
package unnamed;

public interface ExperienceContract extends ModifierHolder {}
