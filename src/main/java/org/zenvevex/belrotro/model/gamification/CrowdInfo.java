/*
 * Serializable holder of crowd-sourced state for a point: permission flags, a contributor, three
 * InfoBoxDetails statuses, a business claim, the user's rating comment and a PointState. Only
 * askKnow, askExistence, commentSent and rateComment have setters in this class. The remaining
 * fields are only read through getters and predicate methods.
 */
package org.zenvevex.belrotro.model.gamification;

import java.io.Serializable;

/**
 * Java serialization of an instance also requires every non-null nested object to be Serializable.
 */
public class CrowdInfo implements Serializable {
    private boolean askKnow;
    private boolean askExistence;
    private boolean deletable;
    private boolean editable;
    private boolean commentSent;
    private boolean hasVote;
    private String lastEditBy;
    private PoiContributor contributor;
    private InfoBoxDetails briefStatus;
    private InfoBoxDetails editStatus;
    private InfoBoxDetails expandedStatus;
    private ClaimBusiness claimBusiness;
    private RateComment rateComment;
    private PointState state;

    /**
     * A setter with a non-standard name; it records whether the user's comment has been submitted,
     * which isCommentSent reports.
     */
    public void commentSent(boolean sent) {
        this.commentSent = sent;
    }

    public InfoBoxDetails getBriefStatus() {
        return briefStatus;
    }

    public ClaimBusiness getClaimBusiness() {
        return claimBusiness;
    }

    public PoiContributor getContributor() {
        return contributor;
    }

    public InfoBoxDetails getEditStatus() {
        return editStatus;
    }

    public InfoBoxDetails getExpandedStatus() {
        return expandedStatus;
    }

    public RateComment getRateComment() {
        return rateComment;
    }

    public PointState getState() {
        return state;
    }

    public boolean hasRateComment() {
        return rateComment != null;
    }

    /**
     * Null-guarded, so a point without claim data reports false instead of throwing.
     */
    public boolean hasValidClaim() {
        return claimBusiness != null && claimBusiness.isValid();
    }

    public boolean isAskExistence() {
        return askExistence;
    }

    public boolean isAskKnow() {
        return askKnow;
    }

    /**
     * Commenting is tied to the vote flag, not to commentSent; a point can allow comments and
     * already have one sent.
     */
    public boolean isCommentEnabled() {
        return hasVote;
    }

    public boolean isCommentSent() {
        return commentSent;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setAskExistence(boolean askExistence) {
        this.askExistence = askExistence;
    }

    public void setAskKnow(boolean askKnow) {
        this.askKnow = askKnow;
    }

    /**
     * Updates an existing RateComment in place, so any holder of that object sees the new rate and
     * text; otherwise it creates one, passing null as the third constructor argument.
     */
    public void setRateComment(short rate, String message) {
        if (this.rateComment != null) {
            this.rateComment.rate = rate;
            this.rateComment.comment = message;
        } else {
            this.rateComment = new RateComment(rate, message, null);
        }
    }
}
