/*
 * Samples the JVM's used heap in kilobytes on a background executor and queues the readings.
 * collect schedules one immediate sample. updatePeriod starts a fixed-rate sampler, or restarts it
 * when the period changes, and stopPeriodic cancels it. Each sample takes its timestamp from the
 * Timer passed in, and a null Timer produces no sample. When the executor rejects a task, a
 * warning is logged and nothing is thrown.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MemoryMetricCollector {
   public static final MetricLogger logger = MetricLogger.getInstance();
   public final ScheduledExecutorService executor;
   public final Runtime runtime;
   /**
    * Samples are added from the executor's thread, so a concurrent queue is used. Nothing here
    * removes entries.
    */
   public final ConcurrentLinkedQueue<MemoryReading> samples;
   @Nullable
   public ScheduledFuture samplingTask = null;
   /**
    * Holds -1 while no periodic task runs, and otherwise the running period in ms.
    */
   public long periodMs = -1L;

   public MemoryMetricCollector() {
      this(Executors.newSingleThreadScheduledExecutor(), Runtime.getRuntime());
   }

   public MemoryMetricCollector(ScheduledExecutorService executor, Runtime runtime) {
      this.executor = executor;
      this.samples = new ConcurrentLinkedQueue<>();
      this.runtime = runtime;
   }

   public static boolean isDisabled(long period) {
      boolean disabled;
      // A period of zero or less counts as disabled, and updatePeriod then leaves any running
      // sampler as it is.
      if (period <= 0L) {
         disabled = true;
      } else {
         disabled = false;
      }

      return disabled;
   }

   public final MemoryReading buildSample(@Nullable Timer timer) {
      if (timer == null) {
         return null;
      } else {
         long timestamp = timer.getTimestampMicros();
         return MemoryReading.newBuilder().setTimestampMicros(timestamp).setUsedMemoryKb(this.getUsedMemoryKb()).build();
      }
   }

   public final int getUsedMemoryKb() {
      // Used memory is total minus free heap in bytes, converted to KB and saturated into int
      // range so it cannot overflow.
      return NumberUtils.saturatedIntCast(StorageUnit.BYTES.toKilobytes(this.runtime.totalMemory() - this.runtime.freeMemory()));
   }

   public final synchronized void scheduleCollection(@Nullable Timer timer) {
      try {
         this.executor.schedule(() -> {
            MemoryReading sample = this.buildSample(timer);
            if (sample != null) {
               this.samples.add(sample);
            }
         }, 0L, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException exception) {
         logger.warn("Unable to collect Memory Metric: " + exception.getMessage());
      }
   }

   public final synchronized void startPeriodic(long period, @Nullable Timer timer) {
      this.periodMs = period;

      try {
         // The initial delay is 0, so the first sample is taken at once and then every period ms.
         this.samplingTask = this.executor.scheduleAtFixedRate(() -> {
            MemoryReading sample = this.buildSample(timer);
            if (sample != null) {
               this.samples.add(sample);
            }
         }, 0L, period, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException exception) {
         logger.warn("Unable to start collecting Memory Metrics: " + exception.getMessage());
      }
   }

   public void collect(@Nullable Timer timer) {
      this.scheduleCollection(timer);
   }

   public void updatePeriod(long period, @Nullable Timer timer) {
      if (!isDisabled(period)) {
         // Example: while running at 100 ms, updatePeriod(200) stops and restarts the sampler,
         // updatePeriod(100) does nothing, and updatePeriod(0) is ignored.
         if (this.samplingTask == null) {
            this.startPeriodic(period, timer);
         } else if (this.periodMs != period) {
            this.stopPeriodic();
            this.startPeriodic(period, timer);
         }
      }
   }

   public void stopPeriodic() {
      Future task = this.samplingTask;
      if (task != null) {
         // cancel(false) lets a sample already in progress finish.
         task.cancel(false);
         this.samplingTask = null;
         this.periodMs = -1L;
      }
   }
}
