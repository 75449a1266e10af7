/*
 * Supplies the application context, the ConfigProvider and a Picasso image loader; providePicasso
 * takes the Context that provideContext produces.
 */
package org.zenvevex.belrotro.explore.di;

import android.app.Application;
import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import org.zenvevex.belrotro.explore.utils.ConfigProvider;

public class CoreModule {

 public Context provideContext(Application application) {
  return application.getApplicationContext();
 }

 public ConfigProvider provideConfigProvider(Application application) {
  // The Application object itself must implement ConfigProvider, or this cast throws
  // ClassCastException.
  return (ConfigProvider) application;
 }

 public Picasso providePicasso(Context context) {

  Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
  // Integer.MAX_VALUE bytes as the disk cache limit leaves its size bounded in practice only by
  // storage.
  builder.downloader(new OkHttp3Downloader(context.getApplicationContext(), Integer.MAX_VALUE));

  Picasso picasso = builder.build();

  // Picasso accepts a singleton only once per process, so a second call to this method throws
  // IllegalStateException.
  Picasso.setSingletonInstance(picasso);

  return picasso;
 }

}
