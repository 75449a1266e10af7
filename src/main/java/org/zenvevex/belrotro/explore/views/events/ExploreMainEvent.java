/*
 * Event types for the explore main screen, each a subclass of the empty base so a receiver can
 * branch on the concrete class. ErrorHappened carries an error string and
 * ExploreRequestDataReceived carries the received data entity. The rest carry nothing and mark
 * start of loading, reset, cancelled requests, the drag-hint animation and a loaded title.
 */
package org.zenvevex.belrotro.explore.views.events;

import org.zenvevex.belrotro.explore.views.entities.ExploreRequestDataEntity;

public class ExploreMainEvent {
    public static class ErrorHappened extends ExploreMainEvent {
        public String responseError;

        public ErrorHappened(String responseError) {
            this.responseError = responseError;
        }
    }

    public static class StartLoading extends ExploreMainEvent {
    }

    public static class ResetData extends ExploreMainEvent {
    }

    public static class ExploreRequestDataReceived extends ExploreMainEvent {
        public ExploreRequestDataEntity exploreRequestDataEntity;

        public ExploreRequestDataReceived(ExploreRequestDataEntity exploreRequestDataEntity) {
            this.exploreRequestDataEntity = exploreRequestDataEntity;
        }
    }

    public static class CancelRequests extends ExploreMainEvent {
    }

    public static class ActivateExploreDragHintAnimation extends ExploreMainEvent {
    }

    public static class TitleLoadedSuccessfully extends ExploreMainEvent {
    }
}
