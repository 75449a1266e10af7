package unnamed;

import java.util.List;

public class ErrorResponse2 {

    @JsonField("types")
    private List<String> types;

    @JsonField("message")
    private String message;

    @JsonField("nonHtmlMessage")
    private String nonHtmlMessage;

    @JsonField("type")
    private String type;

    public List<String> getTypes() {
        return types;
    }

    public String getMessage() {
        return message;
    }

    public String getNonHtmlMessage() {
        return nonHtmlMessage;
    }
}
