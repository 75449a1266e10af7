/*
 * Per-field context that forwards exactly one string or boolean value to an ObjectEncoder.
 * setFieldDescriptor must be called before each field. It selects the target field and inline mode
 * and resets the one-value guard, which each add checks before encoding.
 */
package unnamed;

import java.io.IOException;

public class ValueEncoderContextImpl implements ValueEncoderContext {
    public final ObjectEncoder objectEncoder;
    public boolean valueEncoded = false;
    public FieldDescriptor fieldDescriptor;
    public boolean inline = false;

    public ValueEncoderContextImpl(ObjectEncoder objectEncoder) {
        this.objectEncoder = objectEncoder;
    }

    public void setFieldDescriptor(FieldDescriptor fieldDescriptor, boolean inline) {
        this.valueEncoded = false;
        this.fieldDescriptor = fieldDescriptor;
        this.inline = inline;
    }

    /**
     * Returns this so calls can chain, though only one add per field is allowed.
     */
    @Override
    public ValueEncoderContext add(String value) throws IOException {
        this.ensureSingleValue();
        this.objectEncoder.encodeString(this.fieldDescriptor, value, this.inline);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        this.ensureSingleValue();
        this.objectEncoder.encodeBoolean(this.fieldDescriptor, value, this.inline);
        return this;
    }

    /**
     * A second add for the same field throws EncodingException; the flag is set before encoding,
     * so even an encode that fails counts as the field's value.
     */
    public final void ensureSingleValue() {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.valueEncoded = true;
        }
    }
}
