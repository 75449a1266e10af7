package org.zenvevex.belrotro.radioPlayer.model;

/**
 * Why the radio stopped playing, with the message the player screen shows. The code tells the
 * kind: 1004 when the station can't be played, 1001 for any other failure.
 */
public class PlayerError {
    private final int code;
    private final String message;

    public PlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
