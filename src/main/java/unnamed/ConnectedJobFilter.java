/*
 * Matches jobs whose registration asks for a CONNECTED network, reports job ID 7, and counts a job
 * as constrained while its network is blocked, disconnected or, from API 26, not validated.
 */
package unnamed;

import android.os.Build;

public final class ConnectedJobFilter extends JobFilterBase<JobInfo> {
    public final int jobId = 7;

    public ConnectedJobFilter(JobSource<JobInfo> queue) {
        super(queue);
    }

    @Override
    public int getJobId() {
        return this.jobId;
    }

    @Override
    public boolean hasConstraint(SourceField registration) {
        return registration.constraints.getNetworkType() == ConnectionState.CONNECTED;
    }

    @Override
    public boolean isConstrained(JobInfo message) {
        return message.isBlocked() || !message.isConnected() || (Build.VERSION.SDK_INT >= 26 && !message.isValidated());
    }
}
