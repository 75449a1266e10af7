package unnamed;

/**
 * A load error seen by a web view, as handed to the error reporters: where it came from, what
 * kind of failure it was, and the optional details the web view gave with it.
 */
public final class WebViewError {

    /** The web view callback that reported the error. */
    public enum Type {
        RESOURCE,
        HTTP,
        SSL,
        RENDER_PROCESS_GONE
    }

    public final String source;
    public final Type errorType;
    public final boolean mainFrame;
    /** Null when the callback gave no code (SSL and render process errors). */
    public final Integer errorCode;
    public final String urlHost;
    public final String content;
    public final String description;

    public WebViewError(String source, Type errorType, boolean mainFrame, Integer errorCode,
                        String urlHost, String content, String description) {
        this.source = source;
        this.errorType = errorType;
        this.mainFrame = mainFrame;
        this.errorCode = errorCode;
        this.urlHost = urlHost;
        this.content = content;
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public Type getErrorType() {
        return errorType;
    }

    public boolean isMainFrame() {
        return mainFrame;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getUrlHost() {
        return urlHost;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }
}
