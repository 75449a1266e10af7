/*
 * Answer choices a user can give to a contribution question.
 */
package org.belrotro.infobox.model.requests;

public enum AnswerRequestModel {
    YES,
    NO,
    NOT_KNOW,
    ASK_LATER,
    DUPLICATE,
    EDIT,
    REPORT,
    NONE

}
