package org.zenvevex.belrotro.photoviewer.models;

/**
 * State of a photo viewer request: loading, successful, or an error with its code (an HTTP
 * status, or NO_CONNECTION when the server could not be reached).
 */
public class PhotoError {
    public static final String LOADING = "Loading";
    public static final String ERROR = "Error";
    public static final String SUCCESSFUL = "Successful";
    /** Code of a request that got no answer; the viewer then suggests checking the connection. */
    public static final int NO_CONNECTION = 551;

    private final String status;
    private final int code;

    public PhotoError(String status, int code) {
        this.status = status;
        this.code = code;
    }

    public static PhotoError error(int code) {
        return new PhotoError(ERROR, code);
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public boolean isError() {
        return ERROR.equals(status);
    }
}
