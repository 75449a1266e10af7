/*
 * Holds a title and an integer amount that Gson maps from the JSON keys "title" and "amount"; both
 * are read-only through getters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmountInfo {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("amount")
    private int amount;

    public int getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }
}
