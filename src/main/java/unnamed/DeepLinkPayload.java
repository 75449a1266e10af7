/*
 * Holds a deep link's target, data, action, type, package and extras, with each field mapped to a
 * JSON key for Gson. Value equality covers all six fields, and setData is the only method that
 * changes a field after construction.
 */
package unnamed;

import java.util.Map;
import com.google.gson.annotations.SerializedName;

public class DeepLinkPayload {

    @SerializedName("action")
    private String action;

    @SerializedName("data")
    private String data;

    @SerializedName("extras")
    private Map<String, String> extras;

    @SerializedName("pkg")
    private String pkg;

    @SerializedName("target")
    private String target;

    @SerializedName("type")
    private String type;

    /**
     * Leaves target, type and extras null; the argument order data, pkg, action differs from the
     * order in which they are passed on.
     */
    public DeepLinkPayload(String data, String pkg, String action) {
        this(null, data, action, null, pkg, null);
    }

    public DeepLinkPayload(String target, String data, String action, String type, String pkg, Map<String, String> extras) {
        this.target = target;
        this.data = data;
        this.action = action;
        this.type = type;
        this.pkg = pkg;
        this.extras = extras;
    }

    public String getAction() {
        return this.action;
    }

    public String getData() {
        return this.data;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public String getPkg() {
        return this.pkg;
    }

    public String getType() {
        return this.type;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a plain
        // DeepLinkPayload even when every field matches.
        if (o != null && getClass() == o.getClass()) {
            DeepLinkPayload that = (DeepLinkPayload) o;
            // Each string field is compared null-safely: two nulls match, one null fails,
            // otherwise String.equals decides, and the first mismatch returns false.
            if (this.target != null) {
                if (!this.target.equals(that.target)) {
                    return false;
                }
            } else if (that.target != null) {
                return false;
            }
            if (this.data != null) {
                if (!this.data.equals(that.data)) {
                    return false;
                }
            } else if (that.data != null) {
                return false;
            }
            if (this.action != null) {
                if (!this.action.equals(that.action)) {
                    return false;
                }
            } else if (that.action != null) {
                return false;
            }
            if (this.type != null) {
                if (!this.type.equals(that.type)) {
                    return false;
                }
            } else if (that.type != null) {
                return false;
            }
            if (this.pkg != null) {
                if (!this.pkg.equals(that.pkg)) {
                    return false;
                }
            } else if (that.pkg != null) {
                return false;
            }
            // Extras are compared last with Map.equals, so maps holding the same entries in a
            // different iteration order still match.
            if (this.extras != null) {
                return this.extras.equals(that.extras);
            }
            if (that.extras != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Changes data in place and returns this for chaining; since data feeds hashCode, changing it
     * on a payload already stored as a hash set element or map key leaves it in the wrong bucket.
     */
    public DeepLinkPayload setData(String data) {
        this.data = data;
        return this;
    }

    public int hashCode() {
        // Folds the six fields in the same order as equals with multiplier 31, using 0 for null;
        // result is reused as scratch for each field. With every field null the hash is 0.
        int result;
        if (this.target != null) {
            result = this.target.hashCode();
        } else {
            result = 0;
        }
        int result2 = ((result * 31) + (this.data != null ? this.data.hashCode() : 0)) * 31;
        if (this.action != null) {
            result = this.action.hashCode();
        } else {
            result = 0;
        }
        int result3 = (result2 + result) * 31;
        if (this.type != null) {
            result = this.type.hashCode();
        } else {
            result = 0;
        }
        int result4 = (result3 + result) * 31;
        if (this.pkg != null) {
            result = this.pkg.hashCode();
        } else {
            result = 0;
        }
        return ((result4 + result) * 31) + (this.extras != null ? this.extras.hashCode() : 0);
    }
}
