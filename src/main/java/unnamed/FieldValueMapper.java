/*
 * Copies a SourceField's key and value into a new FieldValue.
 */
package unnamed;

public final class FieldValueMapper {

    public static final FieldValue toFieldValue(SourceField sourceField) {
        return new FieldValue(sourceField.key, sourceField.getValue());
    }
}
