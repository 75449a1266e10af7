/*
 * Entry point that Hilt_ExploreDetailsFragment.inject casts its component to, so that it can
 * inject an ExploreDetailsFragment.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details;

public interface ExploreDetailsFragment_GeneratedInjector {
  void injectExploreDetailsFragment(ExploreDetailsFragment fragment);
}
