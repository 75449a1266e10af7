package unnamed;

/**
 * Fields are filled only from the JSON keys title and amount.
 */
public class AmountInfo {
    @Exposed
    @JsonKey("title")
    private String title;

    @Exposed
    @JsonKey("amount")
    private int amount;

    public int getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }
}
