/*
 * Lists the kinds of failure an InfoboxRoutingError can carry.
 */
package org.belrotro.infobox.model.responses;

public enum InfoboxRoutingErrorType {
    NO_NETWORK, NETWORK_ERROR, ARCHITECTURE_ERROR, OFFLINE_ROUTING_ERROR, NO_CONTEXT_ERROR, NO_WAY
}
