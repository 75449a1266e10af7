/*
 * Holds string keys for the kinds of map problem a user can report, such as a wrong shape, a
 * one-way or forbidden direction, a closure, construction, no car access or a private road.
 */
package unnamed;

public class ReportMapKeys {

    public static String mapName = "report_map_name";
    public static String wrongShape = "report_map_wrong_shape";
    public static String directionOneWay = "report_map_direction_one_way";
    public static String directionTwoWay = "report_map_direction_two_way";
    public static String directionForbidden = "report_map_direction_forbidden";
    public static String closureDeadlock = "report_map_closure_deadlock";
    public static String construction = "report_map_construction";
    public static String noCar = "report_map_no_car";
    public static String privateRoad = "report_map_private_road";
    public static String other = "report_map_other";

}
