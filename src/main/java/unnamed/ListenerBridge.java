/*
 * Forwards both callback outcomes, with the stored context, to the LocationReporter singleton:
 * success sends trip-end data and failure sends user-info data.
 */
package unnamed;

import android.content.Context;

public final class ListenerBridge implements ResultCallback5 {
    public final Context context;

    public ListenerBridge(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(TripEndData uiRequest) {
        LocationReporter.getInstance().sendTripEnd(context, uiRequest);
    }

    @Override
    public void onFailure(UserInfoData tripStart) {
        LocationReporter.getInstance().sendUserInfo(context, tripStart);
    }
}
