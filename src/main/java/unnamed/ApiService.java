package unnamed;

public interface ApiService {

    @GetRequest
    Call2<ResponseBody> fetchPlaces(@RequestUrl String url);

}
