/*
 * Contract for sending one infobox event log model; callers get no result back.
 */
package org.belrotro.infobox.repository;

import org.belrotro.infobox.model.requests.InfoboxEventLogRequestModel;

public interface HubLogRepository {

    void sendEventLog(InfoboxEventLogRequestModel eventLogRequestModel);
}
