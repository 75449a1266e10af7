/*
 * One selectable survey option, an id and its text, mapped by Gson under the keys "id" and "text".
 */
package org.zenvevex.belrotro.feedback.satisfaction.model;

import com.google.gson.annotations.SerializedName;

public class CustomerSatisfactionOption {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("text")
    private String mText;


    public CustomerSatisfactionOption(Integer id, String text) {
        this.mId = id;
        this.mText = text;
    }

    /**
     * The id is a boxed Integer, so it may be null.
     */
    public Integer getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
