package unnamed;

public final class ProvidesFactory implements v07<Product> {
   public final d9g<TimeWindowFactory> timeWindowFactoryProvider;
   public final d9g<Clock4> clockProvider;

   public ProvidesFactory(d9g<TimeWindowFactory> timeWindowFactoryProvider, d9g<Clock4> clockProvider) {
      this.timeWindowFactoryProvider = timeWindowFactoryProvider;
      this.clockProvider = clockProvider;
   }

   /**
    * Both providers are resolved on every call, and each call builds a new Product. This class
    * does no caching.
    */
   @Override
   public Product get() {
      return newInstance(this.timeWindowFactoryProvider.get(), this.clockProvider.get());
   }

   /**
    * Only stores the providers. Neither get() is called until get() runs on the factory.
    */
   public static ProvidesFactory create(d9g<TimeWindowFactory> timeWindowFactoryProvider, d9g<Clock4> clockProvider) {
      return new ProvidesFactory(timeWindowFactoryProvider, clockProvider);
   }

   public static Product newInstance(TimeWindowFactory timeWindowFactory, Clock4 clock) {
      return new Product(timeWindowFactory, clock);
   }
}
