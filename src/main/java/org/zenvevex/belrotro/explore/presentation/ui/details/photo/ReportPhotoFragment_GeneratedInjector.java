/*
 * Entry point that Hilt_ReportPhotoFragment.inject casts its component to, so that it can inject a
 * ReportPhotoFragment.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

public interface ReportPhotoFragment_GeneratedInjector {
  void injectReportPhotoFragment(ReportPhotoFragment fragment);
}
