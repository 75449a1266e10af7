package org.zenvevex.belrotro.feedback.satisfaction.model;

import bi.c_2;

/**
 * One selectable answer offered in a poll. The id is boxed and can be null.
 */
public class CustomerSatisfactionOption {

    @c_2("id")
    private Integer mId;

    @c_2("text")
    private String mText;


    public CustomerSatisfactionOption(Integer id, String text) {
        this.mId = id;
        this.mText = text;
    }

    public Integer getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
