/*
 * Runnable that holds the arguments for one call to a9p.w and makes that call when run, passing
 * null as the last argument.
 */
package unnamed;

public final class DelayedCall implements Runnable {
   public final long time;
   public final boolean flag;
   public final a9p target;
   public final m8p first;
   public final m8p second;

   /**
    * The constructor takes target first, but run passes the arguments as target, first, second,
    * time, flag.
    */
   public DelayedCall(a9p target, m8p first, m8p second, long time, boolean flag) {
      this.first = first;
      this.second = second;
      this.time = time;
      this.flag = flag;
      this.target = target;
   }

   @Override
   public final void run() {
      a9p.w(this.target, this.first, this.second, this.time, this.flag, null);
   }
}
