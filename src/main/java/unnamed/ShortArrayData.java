package unnamed;

public class ShortArrayData extends BaseConfig {
    public final short[] data;

    public ShortArrayData(short[] data) {
        super(true);
        this.data = jq0.f(data);
    }

    public short[] getData() {
        return jq0.f(this.data);
    }
}
