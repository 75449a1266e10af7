/*
 * Carries an integer command code with a list payload. The list reference is stored and returned
 * as given, without copying.
 */
package org.zenvevex.belrotro.navigator.model;

import java.util.List;

public class MessageEvent {
    private int command;
    private List<Object> data;

    public MessageEvent(int command, List<Object> data) {
        this.command = command;
        this.data = data;
    }


    public int getCommand() {
        return command;
    }

    public List<Object> getData() {
        return data;
    }
}
