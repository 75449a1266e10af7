/*
 * Immutable pairing of a route point with its distance from the start, with equals, hashCode and
 * toString covering both values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NavigatorNode {
    public final RoutePoint node;
    public final double distanceFromStart;
    // The distance traveled from the start node to this one.
    public final double getDistanceFromStart() {
        return this.distanceFromStart;
    }
    public final RoutePoint getNode() {
        return this.node;
    }
    public NavigatorNode(RoutePoint node, double distanceFromStart) {
        this.node = node;
        this.distanceFromStart = distanceFromStart;
    }

   public String toString() {
      RoutePoint node = this.node;
      double distanceFromStart = this.distanceFromStart;
      return "NavigatorNode(node=" + node + ", distanceFromStart=" + distanceFromStart + ")";
   }

   public int hashCode() {
      return this.node.hashCode() * 31 + Double.hashCode(this.distanceFromStart);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NavigatorNode) {
            NavigatorNode navigatorNode = (NavigatorNode)other;
            // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            // hashCode uses Double.hashCode, so the two stay consistent.
            if (Intrinsics.areEqual(this.node, navigatorNode.node) && Double.compare(this.distanceFromStart, navigatorNode.distanceFromStart) == 0) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }
}
