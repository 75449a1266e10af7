/*
 * Holds a coordinate, a speed that may be null and a validity flag, all set by the constructor and
 * exposed through getters.
 */
package unnamed;

public class PointSpeed {
    public Coordinate4326 point;
    public Float speed;
    public boolean valid;

    public PointSpeed(Coordinate4326 point, Float speed, boolean valid) {
        this.point = point;
        this.speed = speed;
        this.valid = valid;
    }

    public Float getSpeed() {
        return speed;
    }

    public Coordinate4326 getPoint() {
        return point;
    }

    public boolean isValid() {
        return valid;
    }
}
