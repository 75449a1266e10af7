/*
 * Gson target for a response that holds a list of questions. getQuestions returns null when the
 * JSON lacks that key.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvcResponse {

    @SerializedName("questions")
    private List<Question> questions;

    public PvcResponse() {
    }


    public List<Question> getQuestions() {
        return questions;
    }
}
