/*
 * Stores one scheduled job entry for JSON persistence through Gson. Each field is bound to an
 * explicit key by @SerializedName, so renaming a Java field leaves the stored format unchanged.
 * Instances are immutable values: equals and hashCode cover all five fields. hashCode null-checks
 * only data, so jobClassName must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class WorkerTaskPref {
    @SerializedName("creationTime")
    private final long creationTime;

    @SerializedName("data")
    private final String data;

    @SerializedName("expireTime")
    private final long expireTime;

    @SerializedName("jobClassName")
    private final String jobClassName;

    @SerializedName("isPeriodic")
    private final boolean isPeriodic;

    /**
     * The argument order differs from the field declaration order. creationTime and expireTime are
     * both long, so swapping them compiles without complaint.
     */
    public WorkerTaskPref(String jobClassName, long creationTime, long expireTime, String data, boolean isPeriodic) {
        this.jobClassName = jobClassName;
        this.creationTime = creationTime;
        this.expireTime = expireTime;
        this.data = data;
        this.isPeriodic = isPeriodic;
    }

    public final long getCreationTime() {
        return this.creationTime;
    }

    public final String getData() {
        return this.data;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final String getJobClassName() {
        return this.jobClassName;
    }

    public final boolean isPeriodic() {
        return this.isPeriodic;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkerTaskPref)) {
            return false;
        }
        WorkerTaskPref workerTaskPref = (WorkerTaskPref) obj;
        return Intrinsics.areEqual(this.jobClassName, workerTaskPref.jobClassName) && this.creationTime == workerTaskPref.creationTime && this.expireTime == workerTaskPref.expireTime && Intrinsics.areEqual(this.data, workerTaskPref.data) && this.isPeriodic == workerTaskPref.isPeriodic;
    }

    public int hashCode() {
        // Combines the fields with the multiplier 31 in the order jobClassName, creationTime,
        // expireTime, data (0 when null), isPeriodic. Reordering changes every hash.
        int hashCode = this.jobClassName.hashCode() * 31;
        Long valueOf = Long.valueOf(this.creationTime);
        int hashCode2 = Long.valueOf(this.expireTime).hashCode();
        String data = this.data;
        return (((((((hashCode + valueOf.hashCode()) * 31) + hashCode2) * 31) + (data == null ? 0 : data.hashCode())) * 31) + Boolean.valueOf(this.isPeriodic).hashCode());
    }

    public String toString() {
        return "BelrotroWorkerTaskPref(jobClassName=" + this.jobClassName + ", creationTime=" + this.creationTime + ", expireTime=" + this.expireTime + ", data=" + this.data + ", isPeriodic=" + this.isPeriodic + ')';
    }
}
