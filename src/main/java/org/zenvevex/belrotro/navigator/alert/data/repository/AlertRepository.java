/*
 * Holds the current alert list and a status map keyed by alert id, and keeps the two consistent.
 * Callers add alerts and statuses, then call removeStaleAlertStates to drop each status whose id
 * is no longer in the list and notify the listener for it, so the list must be updated before
 * pruning. addAlertState, removeAlertState and removeStaleAlertStates lock on alertStates, and
 * both collections are also exposed through public fields and getters.
 */
package org.zenvevex.belrotro.navigator.alert.data.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.alert.model.GenericAlert;

import alertstatus.AlertStatus;

public class AlertRepository {

    public interface AlertActionListener{
        void onAlertRemoved(AlertStatus aState);
    }

    public final LinkedList<GenericAlert> alerts = new LinkedList<>();
    public final HashMap<Long, AlertStatus> alertStates = new HashMap<>();

    public final AlertActionListener actionListener;

    public AlertRepository(AlertActionListener listener){
        actionListener = listener ;
    }

    public void addAlerts(List<GenericAlert> newAlerts) {
        alerts.addAll(newAlerts);
    }

    public void addAlertState(GenericAlert genericAlert) {
        synchronized (alertStates) {
            // Each new status starts at state 2; adding the same id again replaces the earlier
            // status for that alert.
            AlertStatus aState = new AlertStatus(
                genericAlert.getId(),
                genericAlert.isShowPanel(),
                2
                );

            alertStates.put(genericAlert.getId(), aState);
        }
    }

    public void clearAlertStates() {
        alertStates.clear();
    }

    public void clearAlerts() {
        alerts.clear();
    }

    public ArrayList<Long> getActiveAlertIds() {
        ArrayList<Long> alertList = new ArrayList<>();

        // Collects the id of every status whose state is not 4; an empty map gives an empty list.
        for (AlertStatus aState : alertStates.values()) {
            if (aState.getState() != 4) {
                alertList.add(aState.getId());
            }
        }

        return alertList;
    }

    public HashMap<Long, AlertStatus> getAlertStates() {
        return alertStates;
    }

    public LinkedList<GenericAlert> getAlerts() {
        return alerts;
    }

    public final boolean containsAlert(long id){

        // Linear scan by id, so pruning costs one pass over the alert list for each status entry.
        for (GenericAlert alert : alerts){
            if(alert.getId() == id){
                return true;
            }
        }

        return false;
    }

    public void removeStaleAlertStates() {

        synchronized (alertStates) {

            Iterator<Map.Entry<Long, AlertStatus>> iterator = alertStates.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<Long, AlertStatus> iState = iterator.next();

                if (!containsAlert(iState.getKey())) {

                    // Removing through the iterator avoids a ConcurrentModificationException; the
                    // listener runs after the entry is gone but while the lock is still held.
                    iterator.remove();
                    AlertStatus aState = iState.getValue();
                    actionListener.onAlertRemoved(aState);
                }
            }
        }
    }

    public final void removeAlertState(Long alertId) {

        synchronized (alertStates) {

            alertStates.remove(alertId);
        }
    }

    public void removeNonTerminalAlertStates() {
        // The ids are collected first, so removals happen outside any iteration over the map; with
        // statuses in states 2, 3 and 4, only the one in state 2 is removed.
        List<Long> alertIds = getActiveAlertIds();

        for (Long id : alertIds) {
            AlertStatus aState = alertStates.get(id);
            if (aState != null && aState.getState() != 3 && aState.getState() != 4) {
                removeAlertState(id);
            }
        }
    }

}
