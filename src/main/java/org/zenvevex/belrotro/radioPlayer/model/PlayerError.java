package org.zenvevex.belrotro.radioPlayer.model;

/**
 * Why the radio stopped playing, with the message the player screen shows.
 */
public class PlayerError {
    private final String message;

    public PlayerError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
