/*
 * Remote task that sends one event, with its name, origin, params bundle and two flags, to the
 * client obtained from the AccountService when the task executes.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public final class EventLogCall extends RemoteTask {
    public final boolean isRealtime;
    public final boolean isSilent;
    public final String origin;
    public final Bundle params;
    public final String eventName;
    public final Long timestamp;
    public final AccountService measurementHost;

    @Override
    public final void execute() throws RemoteException {
        Long l = this.timestamp;
        // A null timestamp falls back to the inherited startTime field, so the event carries the
        // task's start time instead of an explicit one.
        long eventTime = l == null ? startTime : l.longValue();
        // checkNotNull throws if the service returns no client, so the event is not logged in that
        // case.
        Preconditions.checkNotNull(AccountService.getClient(this.measurementHost)).logEvent(this.eventName, this.origin, this.params, this.isRealtime, this.isSilent, eventTime);
    }

    public EventLogCall(AccountService accountService, Long timestamp, String eventName, String origin, Bundle params, boolean isRealtime, boolean isSilent) {
        super(accountService, true);
        this.measurementHost = accountService;
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.origin = origin;
        this.params = params;
        this.isRealtime = isRealtime;
        this.isSilent = isSilent;
    }
}
