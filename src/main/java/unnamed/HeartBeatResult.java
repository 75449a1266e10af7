/*
 * Immutable pair of a user agent string and a list of date strings, with value equality against
 * any HeartBeatResultBase.
 */
package unnamed;

import java.util.List;

public final class HeartBeatResult extends HeartBeatResultBase {
    public final String userAgent;
    public final List<String> usedDates;

    public HeartBeatResult(String str, List<String> list) {
        // userAgent is checked first, so when both arguments are null only the userAgent message
        // is reported. If reportNull returns, throw null raises a NullPointerException.
        if (str != null) {
            this.userAgent = str;
            if (list != null) {
                this.usedDates = list;
                return;
            } else {
                Preconditions3.reportNull("Null usedDates");
                throw null;
            }
        } else {
            Preconditions3.reportNull("Null userAgent");
            throw null;
        }
    }

    @Override
    public List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any HeartBeatResultBase and compares through its getters, so another
        // implementation holding equal values counts as equal.
        if (obj instanceof HeartBeatResultBase) {
            HeartBeatResultBase heartBeatResult = (HeartBeatResultBase) obj;
            if (this.userAgent.equals(heartBeatResult.getUserAgent()) && this.usedDates.equals(heartBeatResult.getUsedDates())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than ^, so this is ((userAgent hash ^ 1000003) * 1000003) ^
        // usedDates hash.
        return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
    }

    @Override
    public String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
