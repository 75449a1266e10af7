/*
 * Lists the report kinds, grouped by name into event, map and cluster reports. Each constant is
 * fixed to an integer given in its constructor and read back through getPoint. The lower-case
 * constant names are used as they stand.
 */
package org.zenvevex.belrotro.model;

public enum PlayerReportType {

    report_event_crash_minor(6), report_event_crash_major(6), report_event_crash_other_side(6),
    report_event_traffic_moderate(6), report_event_traffic_heavy(6), report_event_traffic_standstill(6),
    report_event_police_visible(6), report_event_police_hidden(6), report_event_police_other_side(6),
    report_event_construction_blocked(10), report_event_construction_short_term(10),
    report_event_construction_long_term(10), report_event_hole(10),
    report_map_camera_speed(10), report_map_camera_red_light(10), report_map_camera_fake(10),
    report_map_direction_forbidden(15), report_map_direction_one_way(15), report_map_direction_two_way(15),
    report_map_direction_time_limit(15), report_map_no_car(15),
    report_map_closure_deadlock(15), report_map_wrong_turn_left(15),
    report_map_wrong_turn_right(15), report_map_wrong_turn_u(15), report_map_alley(3),
    report_map_name(10), report_map_speed_bump(10),
    report_map_other(5),

    cluster_like(3), cluster_dislike(3);

    /**
     * Values in use run from 3 (report_map_alley and both cluster kinds) to 15 (the direction,
     * no_car, closure and wrong-turn map reports).
     */
    int point;
    PlayerReportType(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }
}
