/*
 * Value holder that pairs the set of view modes a result supports with its image URLs; equals,
 * hashCode and toString are built from both fields.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultImages {
  public final Set<ViewMode> supportedUis;
  public final List<String> urls;

  public SearchResultImages(Set<? extends ViewMode> supportedUis, List<String> urls) {
    // The unchecked cast changes only the static type. The field refers to the caller's own set,
    // so later changes to that set show through here.
    this.supportedUis = (Set<ViewMode>) supportedUis;
    this.urls = urls;
  }

  public final Set<ViewMode> getSupportedUis() {
    return supportedUis;
  }

  public final List<String> getUrls() {
    return urls;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchResultImages)) return false;
    SearchResultImages other = (SearchResultImages) o;
            if (!Intrinsics.areEqual(supportedUis, other.supportedUis)) return false;
    if (!Intrinsics.areEqual(urls, other.urls)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return supportedUis.hashCode() * 31 +
            urls.hashCode();
  }

  @Override
  public String toString() {
    return "SearchResultImages(supportedUis=" + supportedUis + ", urls=" + urls + ")";
  }
}
