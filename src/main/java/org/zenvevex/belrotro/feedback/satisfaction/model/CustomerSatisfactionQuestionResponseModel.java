/*
 * A Gson-deserialised reply holding a survey id, a flag saying whether to show it, and its option
 * list.
 */
package org.zenvevex.belrotro.feedback.satisfaction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerSatisfactionQuestionResponseModel {

    @SerializedName("id")
    private long mId;

    @SerializedName("show")
    private boolean mShow;

    /**
     * The JSON key "questions" fills this list of CustomerSatisfactionOption. It is null if the
     * key is absent.
     */
    @SerializedName("questions")
    private List<CustomerSatisfactionOption> mOptions;


    public CustomerSatisfactionQuestionResponseModel(long id, boolean show, List<CustomerSatisfactionOption> options) {
        this.mId = id;
        this.mShow = show;
        this.mOptions = options;
    }

    public long getId() {
        return mId;
    }

    public boolean isShow() {
        return mShow;
    }

    public List<CustomerSatisfactionOption> getOptions() {
        return mOptions;
    }
}
