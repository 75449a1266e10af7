package unnamed;

public interface OpenReportApi {
  /**
   * {id} in the path is filled from the id argument.
   */
  @Endpoint("closed-road/open-report/v1/{id}")
  Observable3<ApiResponse<OpenReportData>> fetchOpenReport(@PathParam("id") long id);
}
