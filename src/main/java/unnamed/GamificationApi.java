package unnamed;

public interface GamificationApi {
  /**
   * Paged: page and count are sent as query parameters.
   */
  @GetRequest("iran-map-api/gamification/v2.0/player/activities/")
  Observable3<ApiResponse<ActivitiesPayload>> getActivities(
      @QueryParam("page") int page,
      @QueryParam("count") int perPage);

  /**
   * The coordinates go in headers, not the query. Boxed Doubles allow them to be null.
   */
  @GetRequest("iran-map-api/gamification/v2.0/player/contribution/")
  Observable3<ApiResponse<ContributionPayload>> getContribution(
      @HeaderParam("uLat") Double userLatitude,
      @HeaderParam("uLng") Double userLongitude,
      @HeaderParam("cLat") Double centerLatitude,
      @HeaderParam("cLng") Double centerLongitude);

}
