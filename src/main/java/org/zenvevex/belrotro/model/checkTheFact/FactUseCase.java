/*
 * Keeps the facts shown in a pager and the answers collected for them in one ValidationAnswer.
 * update appends new facts to the list. setAnswer records an answer with how long it took and then
 * refreshes the finished flag from the answer store.
 */
package org.zenvevex.belrotro.model.checkTheFact;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.utils.CollectionUtils;

import org.zenvevex.belrotro.model.gamification.ValidationAnswer;

public class FactUseCase {

	/**
	 * Final list that update only appends to; getPagerFacts hands out this same list, not a copy.
	 */
	private final List<Fact> pagerFacts = new ArrayList<>();
	private ValidationAnswer validationAnswer = new ValidationAnswer();

	public FactUseCase() {
	}

	public int answerCount() {
		return validationAnswer.getSize();
	}

	public Fact get(int position) {
		return pagerFacts.get(position);
	}

	public void getAppreciate(boolean isFinished) {
		validationAnswer.setFinished(isFinished);
	}

	public List<Fact> getPagerFacts() {
		return pagerFacts;
	}

	public ValidationAnswer getValidationAnswer() {
		return validationAnswer;
	}

	public boolean hasAnswer() {
		return !validationAnswer.isEmpty();
	}

	public boolean hasFact() {
		return CollectionUtils.isNotEmpty(pagerFacts);
	}

	public boolean isFinished() {
		return validationAnswer.getFinished();
	}

	public int itemCount() {
		return pagerFacts.size();
	}

	/**
	 * timestamp is the moment the question appeared: shown at 7000 ms and answered at 10000 ms
	 * stores 3000. The finished flag then follows whether any answer is held.
	 */
	public void setAnswer(FactResponse factResponse, long timestamp) {
		factResponse.setTimestamp(System.currentTimeMillis() - timestamp);
		validationAnswer.addAnswer(factResponse);
		getAppreciate(!validationAnswer.isEmpty());
	}

	public void update(List<Fact> pagerFacts) {
		this.pagerFacts.addAll(pagerFacts);
	}

}
