package unnamed;

import com.google.gson.Gson;

public final class GsonServiceFactory implements v07<GsonService> {

    public final d9g<Gson> gsonProvider;


    public GsonServiceFactory(d9g<Gson> gson) {
        this.gsonProvider = gson;
    }



    public static GsonServiceFactory create(d9g<Gson> search) {
        return new GsonServiceFactory(search);
    }


    public static GsonService provide(Gson gson) {
        return new GsonService(gson);
    }



    @Override
    public GsonService get() {
        // Each get() builds a new GsonService from whatever Gson the provider returns.
        return provide(gsonProvider.get());
    }


}
