/*
 * Subclass of Numbers that declares no members of its own.
 */
package unnamed;

public final class DefaultSearchFragment extends Numbers {
}
