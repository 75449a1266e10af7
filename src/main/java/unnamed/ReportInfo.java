/*
 * Plain data record for a report entry with several text fields, a timestamp and a list of
 * selectable options. fromResponse builds one from a Place, and the getters expose the fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo {

    public String title, description, address, phone, email, id;
    public List<ReportOption> options;
    public Long timestamp;

    /**
     * The parameter order differs from the field declaration order; callers must pass id first,
     * then title and timestamp.
     */
    public ReportInfo(String id, String title, Long timestamp, String description,
                      String address, String phone, String email, List<ReportOption> options) {
        this.id = id;
        this.title = title;
        this.timestamp = timestamp;
        this.description = description;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.options = options;
    }

    public static ReportInfo fromResponse(Place response) {
        // A null response yields null instead of an empty record, so callers must handle a missing
        // result.
        if (response == null) return null;

        List<ReportOption> options = new ArrayList<>();

        // Exactly one option is produced: its key is the place description, with no label and not
        // selected.
        options.add(new ReportOption(
                response.getDescription(), null, false));

        // Fields are mapped by position: label becomes id, icon becomes title, hours become
        // description, website becomes address and code becomes phone; timestamp and email carry
        // over as they are.
        return new ReportInfo(
                response.getLabel(),
                response.getIcon(),
                response.getTimestamp(),
                response.getHours(),
                response.getWebsite(),
                response.getCode(),
                response.getEmail(),
                options
        );
    }

    public String getDescription() {
        return description;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public List<ReportOption> getOptions() {
        return options;
    }

    public static class ReportOption {
        public String key, label;
        public Boolean selected;

        public ReportOption(String key, String label, Boolean selected) {
            this.key = key;
            this.label = label;
            this.selected = selected;
        }

        public Boolean getSelected() {
            return selected;
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }
    }
}
