/*
 * Attribute that stores a key made by HashUtils2.hash in setValue and accepts any float array
 * except an empty one. A null array counts as valid.
 */
package unnamed;

public class FloatArrayAttribute implements ArrayValidator<FieldHint, float[]> {
    public String value;

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(String name, FieldHint fieldInfo) {
        this.value = HashUtils2.hash(fieldInfo, name);
    }

    @Override
    public boolean isValid(float[] data) {
        return data == null || data.length > 0;
    }
}
