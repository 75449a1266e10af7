package unnamed;

/**
 * Function binding to MapView3.setIsFpsLimiter. invoke unboxes a Boolean argument and always
 * returns UnitValue.INSTANCE.
 */
public final class FpsLimiterSetter extends DefaultValueBinding implements Function1 {
   public FpsLimiterSetter(Object target) {
      super(1, target, MapView3.class, "setIsFpsLimiter", "setIsFpsLimiter(Z)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.setFpsLimiter((Boolean)value);
      return UnitValue.INSTANCE;
   }

   public final void setFpsLimiter(boolean limited) {
      ((MapView3)this.receiver).setIsFpsLimiter(limited);
   }
}
