package unnamed;

public interface StatusApi {
    /**
     * No fixed path; url supplies the full address.
     */
    @GetRequest
    Object fetchItem(@RequestUrl String url, Continuation<? super Response<ResponseBody>> continuation);
}
