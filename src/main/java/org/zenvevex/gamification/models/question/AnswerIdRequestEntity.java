/*
 * Builds the survey submission body from a QuestionViewEntity by copying the question's id and the
 * chosen option's id.
 */
package org.zenvevex.gamification.models.question;

import java.io.Serializable;

public class AnswerIdRequestEntity implements Serializable {

	private Long answerId;
	private String questionId;

	public AnswerIdRequestEntity(QuestionViewEntity question) {
		// A null question leaves both fields null instead of throwing.
		if (question == null)
			return;

		this.questionId = question.getId();

		// answerId stays null when no option has been chosen, so the body can carry a question id
		// without an answer.
		if (question.getAnswer() != null)
			this.answerId = question.getAnswer().getId();
	}

	public Long getAnswerId() {
		return answerId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setAnswerId(long answerId) {
		this.answerId = answerId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

}
