/*
 * One location sample: coordinate, time, speed and accuracy.
 */
package org.zenvevex.belrotro.model.navigationlog;

import unnamed.Coordinate4326;

public class LocationLog {
    private Coordinate4326 location;
    private long time;
    private float speed;
    private float accuracy;
}
