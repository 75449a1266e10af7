package unnamed;

import java.util.List;

public class ServerSettings {
    @JsonName("s")
    public String subject;

    @JsonName("n")
    public boolean notify;

    @JsonName("r")
    public List<Record> records;

    @JsonName("dit")
    public boolean dit;

    @JsonName("dio")
    public boolean dio;

}
