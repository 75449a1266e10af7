/*
 * Record of one navigation: its time and type, its RouteLog entries, and device details such as
 * phone, memory and Android version.
 */
package org.zenvevex.belrotro.model.navigationlog;

import java.util.List;

public class NavigationLog {
    private long time;
    private String navigationType;
    private List<RouteLog> routes;
    private String mobilePhone;
    private int totalMemory;
    private String appInstallationMemory;
    private int androidVersion;
}
