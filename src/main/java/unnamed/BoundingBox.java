package unnamed;

public class BoundingBox {
    public BoundingBox() {
    }

    @JsonField("minX")
    private double minX;
    @JsonField("minY")
    private double minY;
    @JsonField("maxX")
    private double maxX;
    @JsonField("maxY")
    private double maxY;

    /**
     * Inclusive on all four edges: a point lying exactly on minX or maxY counts as inside.
     */
    public boolean contains(MapPoint point){
        return point.getX() >= minX && point.getX() <= maxX &&    point.getY() >= minY && point.getY() <= maxY;
    }
}
