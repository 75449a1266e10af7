package unnamed;

public interface CommentApi {
    /**
     * Sends the comment as the request body to a path relative to the base URL.
     */
    @POST("poi-review/like/")
    Call2<ResponseBody> like(@Body Comment comment);
}
