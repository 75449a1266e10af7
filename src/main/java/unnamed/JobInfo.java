/*
 * Serializable record of a background job to run. It keeps the job class by name, a tag, a start
 * and an end time in milliseconds, and a persisted flag. Every constructor funnels into init.
 * Where no times are given, start is now and end is 259200000 ms, three days, later. createJob
 * later reloads the class by name and builds it reflectively with the tag. isExpired compares the
 * end time with the current clock.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

public class JobInfo implements Serializable {
    public long endTimeMs;
    public long startTimeMs;
    public String className;
    public String tag;
    public boolean persisted;

    public JobInfo(Class<? extends BackgroundJob> cls, String tag) {
        // Start and end each read the clock separately, so end is three days after a reading that
        // may be slightly later than start.
        init(cls, tag, System.currentTimeMillis(), 259200000L + System.currentTimeMillis(), false);
    }

    public long getStartTimeMs() {
        return this.startTimeMs;
    }

    public String getTag() {
        return this.tag;
    }

    public long getEndTimeMs() {
        return this.endTimeMs;
    }

    /**
     * Returns null when the class cannot be loaded, after logging it. asSubclass throws if the
     * class is not a BackgroundJob.
     */
    public Class<? extends BackgroundJob> getJobClass() {
        try {
            return Class.forName(this.className).asSubclass(BackgroundJob.class);
        } catch (ClassNotFoundException e) {
            WorkScheduler.logError(new Throwable("MyClassNotFoundException: jobClassName: " + this.className));
            e.printStackTrace();
            return null;
        }
    }

    public String getClassName() {
        return this.className;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JobInfo jobInfo = (JobInfo) obj;
        // persisted is left out of equality. The exact getClass check means a subclass instance
        // never equals a plain JobInfo.
        return this.endTimeMs == jobInfo.endTimeMs && this.startTimeMs == jobInfo.startTimeMs && Objects.equals(this.className, jobInfo.className) && Objects.equals(this.tag, jobInfo.tag);
    }

    public BackgroundJob createJob() throws IllegalAccessException, InstantiationException, InvocationTargetException, NoSuchMethodException {
        // getJobClass returns null when the class cannot be loaded, and the chained getConstructor
        // then throws NullPointerException. The job class needs a public constructor taking one
        // String, or NoSuchMethodException is thrown.
        return getJobClass().getConstructor(String.class).newInstance(getTag());
    }

    public final void init(Class<? extends BackgroundJob> cls, String tag, long startTimeMs, long endTimeMs, boolean persisted) {
        // Only the class name is stored, so the job class must be loadable by that name whenever
        // createJob runs.
        this.className = cls.getName();
        this.tag = tag;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.persisted = persisted;
    }

    public boolean isPersisted() {
        return this.persisted;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, leaving out persisted, so equal jobs share a hash.
        return Objects.hash(this.endTimeMs, this.startTimeMs, this.className, this.tag);
    }

    public boolean isExpired() {
        // A job is expired only once its end time is strictly before now; an end time equal to now
        // is not yet expired.
        return this.endTimeMs < System.currentTimeMillis();
    }

    public JobInfo(Class<? extends BackgroundJob> cls, String tag, long endTimeMs) {
        // Start is taken from the clock and persisted is false; endTimeMs is used as given, even
        // if it is already past.
        init(cls, tag, System.currentTimeMillis(), endTimeMs, false);
    }

    public JobInfo(Class<? extends BackgroundJob> cls, String tag, long startTimeMs, long endTimeMs, boolean persisted) {
        init(cls, tag, startTimeMs, endTimeMs, persisted);
    }

    public JobInfo(Class<? extends BackgroundJob> cls, String tag, boolean persisted) {
        init(cls, tag, System.currentTimeMillis(), 259200000L + System.currentTimeMillis(), persisted);
    }
}
