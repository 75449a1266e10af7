/*
 * Mutable record of one log entry: tag, message, subtitle, a type string and an optional
 * Throwable. The fields are public, so direct writes and the getters see the same values.
 */
package unnamed;

public class LogEvent {
    public String message;
    public String tag;
    public String subtitle;
    public String type;

    public Throwable cause;

    /**
     * The four-argument form fixes type to "log"; use the five-argument form for any other type.
     */
    public LogEvent(String tag, String message, String subtitle, Throwable cause) {
        this.tag = tag;
        this.message = message;
        this.subtitle = subtitle;
        this.cause = cause;
        this.type = "log";
    }

    public LogEvent(String tag, String message, String subtitle, String type, Throwable cause) {
        this.tag = tag;
        this.message = message;
        this.subtitle = subtitle;
        this.type = type;
        this.cause = cause;
    }

    /**
     * Only subtitle and type are set; tag, message and cause stay null.
     */
    public LogEvent(String subtitle, String type) {
        this.subtitle = subtitle;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }
}
