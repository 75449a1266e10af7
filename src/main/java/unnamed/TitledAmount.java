/*
 * Gson model for a JSON object with "amount" and "title", both held as strings; Gson fills the
 * package-private fields, which are read through the getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TitledAmount {
    @SerializedName("amount")
    String amount;

    @SerializedName("title")
    String title;

    public String getAmount() {
        return this.amount;
    }

    public String getTitle() {
        return this.title;
    }
}
