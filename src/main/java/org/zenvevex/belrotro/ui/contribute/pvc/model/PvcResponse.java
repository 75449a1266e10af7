package org.zenvevex.belrotro.ui.contribute.pvc.model;

import bi.c_2;

import java.util.List;

public class PvcResponse {

    @c_2("questions")
    private List<Question> questions;

    public PvcResponse() {
    }


    /**
     * Null unless it was filled from outside; the constructor sets nothing.
     */
    public List<Question> getQuestions() {
        return questions;
    }
}
