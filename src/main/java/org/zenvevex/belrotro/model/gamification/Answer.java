package org.zenvevex.belrotro.model.gamification;

/**
 * Enumerates eight answer values, from YES and NO through REPORT and NONE.
 */
public enum Answer {
	YES,
	NO,
	NOT_KNOW,
	ASK_LATER,
	DUPLICATE,
	EDIT,
	REPORT, NONE
}
