package unnamed;

public class RouteInfo3 {
    @uij("destination")
    private Coordinate4326 destination;

    @uij("distance")
    private Double distance;

    @uij("duration")
    private Integer duration;

    @uij("origin")
    private Coordinate4326 origin;

    @uij("packageName")
    private String packageName;

    public RouteInfo3(String packageName, Coordinate4326 origin, Coordinate4326 destination, Double distance, Integer duration) {
        this.packageName = packageName;
        this.destination = destination;
        this.origin = origin;
        this.duration = duration;
        this.distance = distance;
    }
}
