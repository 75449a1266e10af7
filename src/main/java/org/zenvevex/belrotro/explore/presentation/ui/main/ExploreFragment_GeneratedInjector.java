/*
 * Injection entry point Hilt uses to fill in the explore fragment's fields.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

public interface ExploreFragment_GeneratedInjector {
  void injectExploreFragment(ExploreFragment ExploreFragment);
}
