/*
 * A Gson data holder for one route step, where each field is bound to the short JSON key in its
 * SerializedName annotation. The fields use boxed types, so absent keys stay null, except
 * nodeCount, which starts at 0 and keeps that value when its key is missing.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RouteStepDto {
    @SerializedName("t")
    public Integer type;
    @SerializedName("sp")
    public List<Object> spans;
    @SerializedName("g")
    public String group;
    @SerializedName("n")
    public String nameText;
    @SerializedName("du")
    public String distanceText;
    @SerializedName("b")
    public String bodyText;
    @SerializedName("s")
    public String streetName;
    @SerializedName("st")
    public String streetType;
    @SerializedName("e")
    public Integer exitNumber;
    @SerializedName("rn")
    public String routeName;
    @SerializedName("rd")
    public String roadDescription;
    @SerializedName("m")
    public Integer mapType;
    @SerializedName("ms")
    public Integer milestone;
    @SerializedName("i")
    public String icon;
    @SerializedName("y")
    public String yearText;
    @SerializedName("ds")
    public String description;
    @SerializedName("cl")
    public String closeLabel;
    /**
     * Numbers under key "l" arrive as Doubles.
     */
    @SerializedName("l")
    public List<Double> layers;
    @SerializedName("nodeCount")
    public Integer nodeCount = 0;
}
