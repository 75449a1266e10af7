/*
 * Combines NavigationNode and NavigationRouteApi into one type without adding members.
 */
package unnamed;

public interface NavigationRouteNode extends NavigationNode, NavigationRouteApi {
}
