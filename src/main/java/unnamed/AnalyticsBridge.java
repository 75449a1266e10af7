package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Provides analytic events listener.
 *
 */
public interface AnalyticsBridge {


    /**
     * Return the current time in milliseconds.
     */
    public long getCurrentTimeMillis();


    /**
     * Return the current screen name (if available).
     */
    public String getCurrentScreenName();


    /**
     * Return the current screen class (if available).
     */
    public String getCurrentScreenClass();


    /**
     * Return the app identifier.
     */
    public String getGmpAppId();


    /**
     * Return the instance identifier for this installation.
     */
    public String getAppInstanceId();


    /**
     * Return the maximum number of user properties for the given origin.
     */
    public int getMaxUserProperties(String origin);


    /**
     * Log an event.
     */
    public void logEvent(String origin, String event, Bundle bundle);


    /**
     * Add the specified conditional user property.
     */
    public void setConditionalUserProperty(Bundle conditionalUserProperty);


    /**
     * Start a user session.
     */
    public void beginSession(String origin);


    /**
     * Counterpart to beginSession, taking the same origin string.
     */
    public void endSession(String origin);


    /**
     * Retrieve user properties that match the specified arguments.
     */
    public Map getUserProperties(String origin, String string, boolean value);


    /**
     * Return a list of conditional user properties that match the specified arguments.
     */
    public List getConditionalUserProperties(String origin, String propertyName);


    /**
     * Assign a value to a user property by its name.
     */
    public void setUserProperty(String origin, String propertyName, Bundle bundle);
}
