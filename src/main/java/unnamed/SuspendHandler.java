package unnamed;

public interface SuspendHandler {
   /**
    * Callers get the result as Object and must cast it themselves.
    */
   Object handle(TextMetrics metrics, a14<? super glm> continuation);
}
