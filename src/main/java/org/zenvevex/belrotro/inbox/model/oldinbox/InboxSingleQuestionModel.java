/*
 * Holds one survey question and its answer options, both as InboxSurveyIdTitleModel. The fields
 * are package-private and there is no constructor, so both stay null until they are assigned.
 */
package org.zenvevex.belrotro.inbox.model.oldinbox;

import java.util.List;

public class InboxSingleQuestionModel {
    InboxSurveyIdTitleModel question;
    List<InboxSurveyIdTitleModel> options;

    public List<InboxSurveyIdTitleModel> getOptions() {
        return options;
    }

    public InboxSurveyIdTitleModel getQuestion() {
        return question;
    }

    public void setOptions(List<InboxSurveyIdTitleModel> options) {
        this.options = options;
    }

    public void setQuestion(InboxSurveyIdTitleModel question) {
        this.question = question;
    }
}
