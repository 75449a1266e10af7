/*
 * Pairs an AnswerIdRequestEntity built from a question with that question's link-clicked flag.
 */
package org.zenvevex.gamification.models.question;

import java.io.Serializable;

public class AnswerRequestEntity implements Serializable {

	private AnswerIdRequestEntity answer;
	private Boolean linkClicked;

	/**
	 * Unlike AnswerIdRequestEntity, this reads question.isLinkClicked() directly, so a null
	 * question throws NullPointerException. linkClicked stays null if the question's flag was
	 * never set.
	 */
	public AnswerRequestEntity(QuestionViewEntity question) {
		answer = new AnswerIdRequestEntity(question);
		linkClicked = question.isLinkClicked();
	}

	public AnswerIdRequestEntity getAnswer() {
		return answer;
	}

	public Boolean getLinkClicked() {
		return linkClicked;
	}

	public void setAnswer(AnswerIdRequestEntity answer) {
		this.answer = answer;
	}

	public void setLinkClicked(Boolean linkClicked) {
		this.linkClicked = linkClicked;
	}

}
