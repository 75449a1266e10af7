/*
 * Fetches routes through a RouteService and turns each HTTP outcome into one Outcome value on a
 * subject, so callers see success and failure as data rather than as stream errors. The request
 * starts as soon as getRoutes is called, before anyone subscribes to the returned observable.
 * dispose clears the shared disposables once.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;
import retrofit2.Call;
import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class NetworkDataSource implements RouteDataSource {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final RouteService service;



    public NetworkDataSource()
    {
        service = ((thh) PlacesNavigator.getInstance().getAppComponent().getRetrofitProvider().get()).b(RouteService.class);
    }

    @Override
    public void dispose()
    {
        // Returns early on repeat calls, so dispose may be called more than once.
        if (disposables.isDisposed())
            return;

        disposables.dispose();
    }



    @Override
    public Observable<Outcome<RouteResponse, RouteError>> getRoutes(RouteRequest routeRequest)
    {
        // Each getRoutes call gets its own subject; neither callback completes it or signals an
        // error, so it carries exactly one onNext.
        final zag<Outcome<RouteResponse, RouteError>> signal = zag.p0();

        Call<RouteResponse> call = service.fetchRoutes(routeRequest);

        // Run the call and report its result through the subject
        call.h1(new h82<RouteResponse>() {

            @Override
            public void a(Call<RouteResponse> call2, Response<RouteResponse> response) {
                if (response.f()) {
                    // A 204 reply or a missing body still counts as success and is reported as an
                    // empty route list, so callers never receive a null body.
                    if (response.b() == HttpURLConnection.HTTP_NO_CONTENT || response.a() == null) {
                        signal.onNext(
                                new Success<>(
                                        new RouteResponse(
                                                new ArrayList<>())));
                    }

                    else // Pass the successful response body on
                        signal.onNext(
                                new Success<>((RouteResponse) response.a()));

                } else {
                    // Handle unsuccessful HTTP response
                    signal.onNext(new Failure<RouteResponse, RouteError>(
                            new RouteRequestError(new Throwable("response was not successful!"))));
                }
            }

            // Called when no HTTP response arrived; the throwable's type decides which of the two
            // failures below is reported.
            @Override
            public void b(Call<RouteResponse> call2, Throwable t) {
                if (t instanceof UnknownHostException || t instanceof SSLHandshakeException) {
                    // Unknown host or failed TLS handshake
                    signal.onNext(new Failure<>(new NoConnectionError()));
                } else {
                    // Any other failure
                    signal.onNext(new Failure<>(new RouteRequestError(t)));
                }

            }
        });

        return signal.c0(yli.c());
    }

}
