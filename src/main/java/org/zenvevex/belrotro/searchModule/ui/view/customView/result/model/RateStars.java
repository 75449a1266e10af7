/*
 * Pairs a numeric rating with a vote string. Both come from the constructor, and each can be
 * replaced through its own setter.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model;

public class RateStars {
    private double rate;
    private String vote;

    public RateStars(double rate, String vote) {
        this.rate = rate;
        this.vote = vote;
    }

    public double getRate() {
        return rate;
    }

    public String getVote() {
        return vote;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
