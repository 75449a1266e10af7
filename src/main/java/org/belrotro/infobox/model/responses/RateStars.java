/*
 * Gson model with a numeric rate and with votes and rateString kept as strings. The constructor
 * sets all three, and the setters replace them one at a time.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class RateStars {

    @SerializedName("rate")
    private double rate;

    @SerializedName("votes")
    private String votes;

    @SerializedName("rateString")
    private String rateString;

    /**
     * With no no-arg constructor, Gson builds instances from JSON without running this
     * constructor, so only the parsed keys set the fields.
     */
    public RateStars(double rate, String votes, String rateString) {
        this.rate = rate;
        this.votes = votes;
        this.rateString = rateString;
    }

    public double getRate() {
        return rate;
    }

    public String getRateString() {
        return rateString;
    }

    public String getVotes() {
        return votes;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRateString(String rateString) {
        this.rateString = rateString;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }
}
