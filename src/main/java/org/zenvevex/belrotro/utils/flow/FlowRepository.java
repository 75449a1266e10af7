/*
 * Sends finished flow payloads and releases pending work.
 */
package org.zenvevex.belrotro.utils.flow;

public interface FlowRepository {
    void dispose();

    void profileFinished(PayloadFlow payloadFlow);
}
