/*
 * Adds an authorization header, a version header and a client-identity User-Agent to every request
 * that passes through this OkHttp interceptor, then hands the rewritten request down the chain.
 * The token and version code are read from the ConfigProvider anew on each call and are not cached
 * here.
 */
package org.zenvevex.belrotro.explore.data.network;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.utils.ConfigProvider;

public class AuthInterceptor implements Interceptor {

private final ConfigProvider configProvider;

 public AuthInterceptor(ConfigProvider configProvider) {
  this.configProvider = configProvider;
 }

 @Override
 public Response intercept(Interceptor.Chain chain) throws IOException {
  Request request = chain.request();
  // Starting from the request's existing headers keeps them, because builder.headers() below
  // replaces the whole header set.
  Headers.Builder headerBuilder = request.headers().newBuilder();

  // add appends rather than replaces, so an Authorization header already on the request stays
  // alongside this one.
  headerBuilder.add("Authorization", "Bearer " + configProvider.getUserAccessToken());
  headerBuilder.add("VC", configProvider.getVersionCode());
  // For example, version code 12 yields "OkHttp_VC: 12_UUID: " followed by Explore.androidId.
  headerBuilder.add("User-Agent", "OkHttp_VC: " + configProvider.getVersionCode() + "_UUID: " + Explore.androidId);

  Headers header = headerBuilder.build();
  Request.Builder builder = request.newBuilder();
  builder.headers(header);

  return chain.proceed(builder.build());
 }

}
