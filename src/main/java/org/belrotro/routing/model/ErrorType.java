/*
 * Names six error categories as enum constants, in a fixed declaration order.
 */
package org.belrotro.routing.model;

public enum ErrorType {
    NO_NETWORK, NETWORK_ERROR, ARCHITECTURE_ERROR, OFFLINE_ROUTING_ERROR, FUNCTIONAL_ERROR, NO_WAY;
}
