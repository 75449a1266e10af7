/*
 * Names the integer alert type codes and maps report codes back to their constant names. Codes 0
 * to 18 are report kinds, and 200 to 205 form a separate range after a gap.
 */
package org.zenvevex.belrotro.alert.model;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlertType {
    /**
     * SOURCE retention means the compiler drops this annotation, so on int parameters it only
     * documents the allowed codes and performs no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertTypeList {
        int REPORT_ATMOSPHERIC_FOGGY = 0;
        int REPORT_ATMOSPHERIC_SLIPPERY_ROAD = 1;
        int REPORT_ATMOSPHERIC_TIRE_CHAIN = 2;
        int REPORT_EVENT_CRASH_MAJOR = 3;
        int REPORT_EVENT_CRASH_MINOR = 4;
        int REPORT_EVENT_CRASH_OTHER_SIDE = 5;
        int REPORT_EVENT_HAZARD_CONSTRUCTION_SIDE = 6;
        int REPORT_EVENT_HAZARD_HOLE = 7;
        int REPORT_EVENT_POLICE_HIDDEN = 8;
        int REPORT_EVENT_POLICE_OTHER_SIDE = 9;
        int REPORT_EVENT_POLICE_ROAD = 10;
        int REPORT_EVENT_POLICE_VISIBLE = 11;
        int REPORT_EVENT_TRAFFIC_HEAVY = 12;
        int REPORT_EVENT_TRAFFIC_MODERATE = 13;
        int REPORT_EVENT_TRAFFIC_STANDSTILL = 14;
        int REPORT_MAP_CAMERA_RED_LIGHT = 15;
        int REPORT_MAP_CAMERA_SPEED = 16;
        int REPORT_MAP_SPEED_BUMP_P = 17;
        int REPORT_EVENT_POLICE_VAN = 18;
        int CITY = 200;
        int GAS_STATION = 201;
        int MOSQUE = 202;
        int ROAD_SERVICE = 203;
        int ROAD_SERVICE_PUBLIC = 204;
        int PLACE_OF_WORSHIP = 205;
    }

    /**
     * Returns the constant name for report codes 0 to 18; for example, 16 gives
     * "REPORT_MAP_CAMERA_SPEED". Codes 200 to 205 and any other value fall to the default branch,
     * so the result is an empty string rather than null.
     */
    @NonNull
    public static String getStringValue(@AlertTypeList int value){
        switch(value){
            case 0: return  "REPORT_ATMOSPHERIC_FOGGY";
            case 1: return "REPORT_ATMOSPHERIC_SLIPPERY_ROAD";
            case 2: return "REPORT_ATMOSPHERIC_TIRE_CHAIN";
            case 3: return "REPORT_EVENT_CRASH_MAJOR";
            case 4: return "REPORT_EVENT_CRASH_MINOR";
            case 5: return "REPORT_EVENT_CRASH_OTHER_SIDE";
            case 6: return "REPORT_EVENT_HAZARD_CONSTRUCTION_SIDE";
            case 7: return "REPORT_EVENT_HAZARD_HOLE";
            case 8: return "REPORT_EVENT_POLICE_HIDDEN";
            case 9: return "REPORT_EVENT_POLICE_OTHER_SIDE";
            case 10: return "REPORT_EVENT_POLICE_ROAD";
            case 11: return "REPORT_EVENT_POLICE_VISIBLE";
            case 12: return "REPORT_EVENT_TRAFFIC_HEAVY";
            case 13: return "REPORT_EVENT_TRAFFIC_MODERATE";
            case 14: return  "REPORT_EVENT_TRAFFIC_STANDSTILL";
            case 15: return "REPORT_MAP_CAMERA_RED_LIGHT";
            case 16: return "REPORT_MAP_CAMERA_SPEED";
            case 17: return "REPORT_MAP_SPEED_BUMP_P";
            case 18: return "REPORT_EVENT_POLICE_VAN";

            default: return "" ;

        }
    }
}
