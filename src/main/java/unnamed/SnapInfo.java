/*
 * Mutable holder for one snapping result, with setters for each field and a toString for logs.
 */
package unnamed;

public class SnapInfo {

  public int id;

  public double nonSnappedDistance;

  public String message;

  public double distance;

  public void setNonSnappedDistance(double distance) {
    this.nonSnappedDistance = distance;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setDistance(double distance){
    this.distance = distance;
  }

  @Override
  public String toString() {
    // Prints id, nonSnappedDistance and message but not distance; for example " id: 3 -
    // nonSnappedDistance: 1.5 - message: (x)".
    return " id: " + id + " - nonSnappedDistance: " + nonSnappedDistance + " - message: ("+message+")";
  }
}
