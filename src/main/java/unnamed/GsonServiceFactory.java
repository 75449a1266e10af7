/*
 * Dagger factory that builds a new GsonService on each get, using the Gson instance from the
 * injected provider. The static create and provide methods let generated code build the factory or
 * the service without an existing instance.
 */
package unnamed;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class GsonServiceFactory implements Factory<GsonService> {

    public final Provider<Gson> gsonProvider;


    public GsonServiceFactory(Provider<Gson> gson) {
        this.gsonProvider = gson;
    }



    public static GsonServiceFactory create(Provider<Gson> search) {
        return new GsonServiceFactory(search);
    }


    public static GsonService provide(Gson gson) {
        return new GsonService(gson);
    }



    @Override
    public GsonService get() {
        return provide(gsonProvider.get());
    }


}
