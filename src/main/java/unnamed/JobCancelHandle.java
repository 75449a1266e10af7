/*
 * Adapts an i2a job to Cancelable by handing the job to h2a.a when cancel is called.
 */
package unnamed;

public final class JobCancelHandle implements Cancelable {
   public final i2a job;

   public JobCancelHandle(i2a job) {
      this.job = job;
   }

   @Override
   public void cancel() {
      h2a.a(this.job, null, 1, null);
   }
}
