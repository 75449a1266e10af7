/*
 * Pairs one survey question with its answer options, both typed as InboxSurveyIdTitleModel. The
 * fields are public and also have getters and setters, so callers may read or assign them either
 * way; both start null.
 */
package org.zenvevex.belrotro.inbox.model.inbox;

import java.util.List;

public class InboxSingleQuestionModel {
    public List<InboxSurveyIdTitleModel> options;
    public InboxSurveyIdTitleModel question;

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
