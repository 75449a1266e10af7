package unnamed;

/**
 * Both fields are bound to the amount and title keys. The amount stays a string.
 */
public class TitledAmount {
    @JsonKey("amount")
    String amount;

    @JsonKey("title")
    String title;

    public String getAmount() {
        return this.amount;
    }

    public String getTitle() {
        return this.title;
    }
}
