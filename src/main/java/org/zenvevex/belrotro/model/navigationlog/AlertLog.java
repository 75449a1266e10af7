/*
 * Pairs an alert type string with its Coordinate4326 location.
 */
package org.zenvevex.belrotro.model.navigationlog;

import unnamed.Coordinate4326;

public class AlertLog {
    private String type;
    private Coordinate4326 location;
}
