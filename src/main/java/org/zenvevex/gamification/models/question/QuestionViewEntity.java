/*
 * Turns a NotificationQuestionModel into a view-side question by copying its id, title and
 * subtitle and converting each follow-up option into an AnswerOptionViewEntity. Afterwards it
 * records the chosen answer and whether a link was clicked. AnswerIdRequestEntity and
 * AnswerRequestEntity read the id, answer and linkClicked from it to build their request bodies.
 */
package org.zenvevex.gamification.models.question;

import java.util.ArrayList;

import org.zenvevex.gamification.models.starter.NotificationFollowupModel;
import org.zenvevex.gamification.models.starter.NotificationQuestionModel;

public class QuestionViewEntity {
	private String id;
	private String title;
	private String subtitle;

	/**
	 * Null means the flag was never set. setLinkClicked takes a primitive, so once the flag is set
	 * it can no longer return to null.
	 */
	private Boolean linkClicked = null;

	private ArrayList<AnswerOptionViewEntity> options;
	private AnswerOptionViewEntity answer;

	public QuestionViewEntity(NotificationQuestionModel notificationQuestionModel) {
		id = notificationQuestionModel.getQuestionId();
		title = notificationQuestionModel.getQuestionTitle();
		subtitle = notificationQuestionModel.getSubTitle();

		ArrayList<AnswerOptionViewEntity> optionViewEntities= new ArrayList<>();

		// getOptions() never returns null, so a model without options produces an empty list here
		// instead of failing.
		for(NotificationFollowupModel option: notificationQuestionModel.getOptions())
			optionViewEntities.add(new AnswerOptionViewEntity(option));

		options = optionViewEntities;

	}

	public AnswerOptionViewEntity getAnswer() {
		return answer;
	}

	public String getId() {
		return id;
	}

	public ArrayList<AnswerOptionViewEntity> getOptions() {
		if (options == null)
			return new ArrayList<>();

		return options;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public Boolean isLinkClicked() {
		return linkClicked;
	}

	public void setAnswer(AnswerOptionViewEntity answer) {
		this.answer = answer;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLinkClicked(boolean linkClicked) {
		this.linkClicked = linkClicked;
	}

	public void setOptions(ArrayList<AnswerOptionViewEntity> options) {
		this.options = options;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
