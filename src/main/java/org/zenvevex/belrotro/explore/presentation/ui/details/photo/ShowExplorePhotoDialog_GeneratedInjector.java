/*
 * Injection entry point Hilt uses to fill in the photo dialog's fields.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

public interface ShowExplorePhotoDialog_GeneratedInjector {
  void injectShowExplorePhotoDialog(ShowExplorePhotoDialog ShowExplorePhotoDialog);
}
