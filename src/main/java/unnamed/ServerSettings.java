/*
 * Gson data holder; each field maps to a short JSON key through its SerializedName annotation, for
 * example subject reads key s.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ServerSettings {
    @SerializedName("s")
    public String subject;

    @SerializedName("n")
    public boolean notify;

    @SerializedName("r")
    public List<Record> records;

    @SerializedName("dit")
    public boolean dit;

    @SerializedName("dio")
    public boolean dio;

}
