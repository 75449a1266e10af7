package unnamed;

/**
 * No setters exist, and both coordinates stay 0.0 until assigned.
 */
public class Point2 {

    @uij("x")
    private double x;

    @uij("y")
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
