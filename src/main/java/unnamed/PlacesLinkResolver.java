/*
 * Turns place links into RouteInfo only through a network round trip. The callback variant sends
 * the link to PlacesService, reads the reply as a URI and parses it with GeoIntentParser using the
 * stored MapProjection. On success the route is made visible; if the original link ends in a
 * 32-character place id, that id becomes its address and an analytics event is logged. Transport
 * errors, unsuccessful replies, a null body and body read errors all reach the callback as
 * Failure.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.intents.parsers.IntentParser;
import timber.log.Timber;
import retrofit2.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Resolves place URIs. parseIntent with a callback posts the whole URI as plain text to a remote
 * parser.
 */
public class PlacesLinkResolver implements IntentParser {
    public final PlacesService service;
    public final MapProjection config;

    public PlacesLinkResolver(MapProjection config) {
        this.config = config;
        // The Retrofit service is built once here against the configured base URL and reused for
        // every request.
        this.service = ServiceFactory.create(PlacesService.class, ServerConfig.getBaseUrl());
    }

    public static MapProjection getConfig(PlacesLinkResolver resolver) {
        return resolver.config;
    }

    public static void applyPlaceHash(PlacesLinkResolver resolver, RouteInfo routeInfo, Uri uri) {
        resolver.extractPlaceHash(routeInfo, uri);
    }

    @Override
    public boolean canParseIntent(Intent intent) {
        // Every intent is accepted, but the synchronous parseIntent below always fails, so results
        // come only from the callback variant.
        return true;
    }

    /**
     * Place links are resolved online only, through {@link #parseIntent(Uri, ResultCallback)}.
     */
    @Override
    public Outcome<RouteInfo, Throwable> parseIntent(Uri uri) {
        return new Failure<>(new UnsupportedOperationException("places links are parsed online"));
    }

    @Override
    public void parseIntent(Uri uri, ResultCallback callback) {
        try {
            // Exceptions thrown while building or enqueuing the request land in the catch below
            // and reach the callback as a Failure.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), uri.toString());

            service.parse(requestBody).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.onParseCompleted(new Failure(t));
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful() && response.body() != null && !response.body().toString().isEmpty()) {
                        Outcome<RouteInfo, Throwable> signal2;
                        try {
                            // ResponseBody.string() consumes the body, so it is read only once
                            // here; an IOException from it ends this path with a Failure.
                            signal2 = new GeoIntentParser(PlacesLinkResolver.getConfig(PlacesLinkResolver.this)).parseIntent(Uri.parse(response.body().string()));
                        } catch (IOException e) {
                            callback.onParseCompleted(new Failure(e));
                            return;
                        }

                        if (signal2.isSuccessful()) {
                            RouteInfo routeInfo = (RouteInfo) ((Success) signal2).value;
                            routeInfo.setVisible(true);
                            // The hash is taken from the original link passed in, not from the URI
                            // the server returned.
                            PlacesLinkResolver.applyPlaceHash(PlacesLinkResolver.this, routeInfo, uri);
                            callback.onParseCompleted(new Success(routeInfo));
                        } else {
                            callback.onParseCompleted(signal2);
                        }

                    } else {
                        callback.onParseCompleted(new Failure(new Throwable("online parsing was not successful")));
                    }
                }
            });
        } catch (Exception e) {
            Timber.d(e);
            callback.onParseCompleted(new Failure(e));
        }
    }

    public final void extractPlaceHash(RouteInfo routeInfo, Uri uri) {
        String hashId;

        try {
            if (uri.getSchemeSpecificPart().toLowerCase().contains("maps.example")) {
                // The id must be exactly 32 ASCII letters or digits ending the part, so a trailing
                // slash or a 31-character id leaves the address unchanged.
                Pattern p = Pattern.compile("/places/([A-Za-z0-9]{32})$");
                Matcher m = p.matcher(uri.getSchemeSpecificPart());
                if (m.find()) {
                    hashId = m.group(1);

                    routeInfo.setAddress(hashId);

                    Bundle bundle = new Bundle();
                    bundle.putString("hashId", hashId);
                    AnalyticsTracker.getInstance(BaseApplication.getAppContext()).trackEvent("belrotro_web_places_full_hash", bundle);

                }
            }
        } catch (Exception e) {
            // Any exception here is only logged, so a bad link never turns a successful parse into
            // a failure.
            Timber.d(e);
        }
    }
}
