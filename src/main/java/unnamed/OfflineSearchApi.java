/*
 * Marker interface that adds no members to HttpInterceptor.
 */
package unnamed;

public interface OfflineSearchApi extends HttpInterceptor {

}
