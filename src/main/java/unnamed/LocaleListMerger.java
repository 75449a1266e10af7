package unnamed;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class LocaleListMerger {
  /**
   * Merge the given {@link LocaleSet}s, preserving uniqueness of elements.
   */
  public static LocaleSet merge(
      LocaleSet lhs,
      LocaleSet rhs) {
    // Insertion order keeps lhs before rhs and drops duplicates and nulls. For example, [en, fr] +
    // [fr, de] gives [en, fr, de].
    Set<Locale> set = new LinkedHashSet<>();
    for (int i = 0; i < (lhs.size() + rhs.size()); i++) {
      Locale locale;
      if (i < lhs.size()) {
        locale = lhs.get(i);
      } else {
        locale = rhs.get(i - lhs.size());
      }
      if (locale != null) {
        set.add(locale);
      }
    }
    return LocaleSet.of(set.toArray(new Locale[set.size()]));
  }

  /**
   * Merge the given {@link LocaleSet}s, preserving uniqueness of elements. If lhs is null or
   * empty it returns an empty locale list.
   */
  public static LocaleSet mergeOrEmpty(
      LocaleSet lhs,
      LocaleSet rhs) {
    // Only lhs is checked. An empty lhs gives an empty result even when rhs has locales.
    if (lhs == null || lhs.isEmpty()) {
      return LocaleSet.empty();
    } else {
      return merge(lhs, rhs);
    }
  }
}
