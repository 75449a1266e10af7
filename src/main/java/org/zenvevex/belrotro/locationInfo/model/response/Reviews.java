/*
 * Serializable holder of review votes, rate and rate text, all kept as strings, so the object can
 * be passed whole wherever Java serialization is used.
 */
package org.zenvevex.belrotro.locationInfo.model.response;

import java.io.Serializable;

public class Reviews implements Serializable {
    public String votes;
    public String rateString;
    public String rate;

    public String getRate() {
        return rate;
    }

    public String getRateString() {
        return rateString;
    }

    public String getVotes() {
        return votes;
    }

}
