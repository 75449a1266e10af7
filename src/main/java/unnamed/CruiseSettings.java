package unnamed;

/**
 * The stored cruise control setting: whether it is on and the speed (km/h) that raises its alert.
 */
public interface CruiseSettings {
   boolean isCruiseEnabled();

   void setCruiseEnabled(boolean value);

   int getCruiseSpeed();

   void setCruiseSpeed(int value);
}
