package unnamed;

/**
 * Readiness and activity, each as a current value and as an observed stream.
 */
public interface ModeProvider {

   boolean isReady();

   boolean isActive();

   Flow3<Boolean> observeReady();

   Flow3<Boolean> observeActive();
}
