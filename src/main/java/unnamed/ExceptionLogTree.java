package unnamed;

import timber.log.Timber;

/**
 * A log tree that forwards messages of priority 7 (assert) to the logger under the "Exception" tag.
 */
public final class ExceptionLogTree extends Timber.Tree {
    public final Logger7 logger;
    
    public ExceptionLogTree(Logger7 logger) {
        this.logger = logger;
    }
    
    /**
     * Other priorities are dropped and t is not forwarded. Tag "Net" with message "boom" gives "
     * [Net]: boom"; a null tag gives ": boom".
     */
    @Override
    public void n(int priority, String tag, String message, Throwable t) {
        if (priority == 7) {
            StringBuilder combinedMessage = new StringBuilder();
            
            if (tag != null) {
                combinedMessage.append(" [" + tag + "]");
            }
            combinedMessage.append(": " + message);
            
            logger.b("Exception", combinedMessage.toString());
        }
    }
}
