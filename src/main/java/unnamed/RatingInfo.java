/*
 * Gson model for a rating. rate is numeric and stays 0.0 when its key is absent, while rateString
 * and votes are strings that stay null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RatingInfo {

    @SerializedName("rate")
    private double rate;

    @SerializedName("rateString")
    private String rateString;

    @SerializedName("votes")
    private String votes;

    public double getRate() {
        return rate;
    }

    public String getRateString() {
        return rateString;
    }

    public String getVotes() {
        return votes;
    }
}
