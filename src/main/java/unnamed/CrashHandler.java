/*
 * Takes over the uncaught-exception path: it starts a crash overlay activity carrying the
 * exception's class name, message and stack trace, then kills the process. The order matters
 * because terminateProcess never returns normally, so the overlay must be launched first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.zenvevex.belrotro.core.CrashOverlayActivity;

import kotlin.ExceptionsKt;
import kotlin.jvm.JvmClassMappingKt;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   public final Context context;

   public CrashHandler(Context context) {
      this.context = context;
   }

   public final void launchCrashOverlay(Throwable e) {
      Intent intent = new Intent(this.context, CrashOverlayActivity.class);
      // NEW_TASK lets startActivity work from a non-Activity context, and CLEAR_TASK drops the
      // existing activities of the task the overlay opens in.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // Kotlin's simple name is null for anonymous or local classes, and in that case the Java
      // binary name is sent instead.
      String name = JvmClassMappingKt.getKotlinClass(e.getClass()).getSimpleName();
      intent.putExtra("crash_name", name != null ? name : e.getClass().getName());
      name = e.getMessage();
      intent.putExtra("crash_message", name != null ? name : "no message");
      intent.putExtra("crash_stacktrace", ExceptionsKt.stackTraceToString(e));
      this.context.startActivity(intent);
   }

   public final void terminateProcess() {
      try {
         Thread.sleep(1000L);
         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(1);
         throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void uncaughtException(Thread thread, Throwable e) {
      this.launchCrashOverlay(e);
      this.terminateProcess();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
