package unnamed;

/**
 * get builds a new clock on each call. Only the provider itself is shared.
 */
public final class ServiceProvider3 implements Provider5<Clock4> {
   public static ServiceProvider3 getInstance() {
      return ServiceProvider3.InstanceHolder.instance;
   }

   public static Clock4 createService() {
      return ProvidesChecks.checkNotNull(ClockModule.INSTANCE.provideClock());
   }

   @Override
   public Clock4 get() {
      return createService();
   }

   /**
    * The singleton is created on first use, when this class is initialized.
    */
   public static final class InstanceHolder {
      public static final ServiceProvider3 instance = new ServiceProvider3();
   }
}
