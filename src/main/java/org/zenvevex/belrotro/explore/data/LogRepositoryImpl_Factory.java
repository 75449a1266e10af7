/*
 * Builds LogRepositoryImpl from three providers held in fields, for the Context, the Gson and the
 * LoggerApiInterface. Each get() resolves all three providers at that moment and passes them to
 * newInstance, which calls the constructor. Nothing is cached here, so every get() yields a new
 * repository.
 */
package org.zenvevex.belrotro.explore.data;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.data.network.LoggerApiInterface;

public final class LogRepositoryImpl_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LoggerApiInterface> loggerApiInterfaceProvider;

  public LogRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<LoggerApiInterface> loggerApiInterfaceProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.loggerApiInterfaceProvider = loggerApiInterfaceProvider;
  }

  public static LogRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<LoggerApiInterface> loggerApiInterfaceProvider) {
    return new LogRepositoryImpl_Factory(contextProvider, gsonProvider, loggerApiInterfaceProvider);
  }

  public static LogRepositoryImpl newInstance(Context context, Gson gson,
      LoggerApiInterface loggerApiInterface) {
    return new LogRepositoryImpl(context, gson, loggerApiInterface);
  }

  @Override
  public LogRepositoryImpl get() {
    // The providers are called left to right, first the context, then Gson, then the logger API.
    // This argument order must match the LogRepositoryImpl constructor.
    return newInstance(contextProvider.get(), gsonProvider.get(), loggerApiInterfaceProvider.get());
  }
}
