package unnamed;

import java.util.List;

public class RouteStepDto {
    /**
     * Each field binds to its short JSON key. Renaming a Java field is harmless, but changing a
     * key string breaks reading existing data.
     */
    @JsonField("t")
    public Integer type;
    @JsonField("sp")
    public List<Object> spans;
    @JsonField("g")
    public String group;
    @JsonField("n")
    public String nameText;
    @JsonField("du")
    public String distanceText;
    @JsonField("b")
    public String bodyText;
    @JsonField("s")
    public String streetName;
    @JsonField("st")
    public String streetType;
    @JsonField("e")
    public Integer exitNumber;
    @JsonField("rn")
    public String routeName;
    @JsonField("rd")
    public String roadDescription;
    @JsonField("m")
    public Integer mapType;
    @JsonField("ms")
    public Integer milestone;
    @JsonField("i")
    public String icon;
    @JsonField("y")
    public String yearText;
    @JsonField("ds")
    public String description;
    @JsonField("cl")
    public String closeLabel;
    @JsonField("l")
    public List<Double> layers;
    /**
     * This starts at 0, unlike the other boxed fields, which start as null.
     */
    @JsonField("nodeCount")
    public Integer nodeCount = 0;
}
