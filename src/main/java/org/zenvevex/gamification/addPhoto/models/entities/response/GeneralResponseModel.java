/*
 * Generic server envelope with a result code, message list and typed data payload.
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import java.util.ArrayList;

public class GeneralResponseModel<T>
{
    public int code;
    public ArrayList<String> messages;
    public T data;

    /**
     * Only code 0 counts as success. Any other value, negative included, is a failure.
     */
    public boolean isSuccessful()
    {
        return code == 0;
    }
}
