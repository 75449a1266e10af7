/*
 * Contract the component implements to fill an UploadLogJobIntentService's injected fields.
 */
package org.zenvevex.belrotro.explore.data.logger;

public interface UploadLogJobIntentService_GeneratedInjector {
  void injectUploadLogJobIntentService(UploadLogJobIntentService uploadLogJobIntentService);
}
