/*
 * Forwards primitive values to a ValueSink. Whole numbers of every width go through writeLong,
 * while booleans, floats and doubles become text through String.valueOf and go through
 * writeString. enabled is a flag callers toggle, and none of the write methods read it. flush and
 * close do nothing here.
 */
package unnamed;

public class ValueWriter {
    public final ValueSink output;
    public boolean enabled = true;

    public ValueWriter(ValueSink output) {
        this.output = output;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public void disable() {
        this.enabled = false;
    }

    public void reset() {
        // Does the same as disable: it turns the flag off.
        this.enabled = false;
    }

    public void enable() {
        this.enabled = true;
    }

    public void writeBoolean(boolean value) {
        this.output.writeString(String.valueOf(value));
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void writeInt(int value) {
        this.output.writeLong(value);
    }

    public void writeLong(long value) {
        this.output.writeLong(value);
    }

    public void writeRaw(String value) {
        this.output.writeRaw(value);
    }

    public final void writeString(String value) {
        this.output.writeString(value);
    }

    public final void writeChar(char value) {
        this.output.writeChar(value);
    }

    public void writeDouble(double value) {
        // Example: 1.5 is sent as the string "1.5".
        this.output.writeString(String.valueOf(value));
    }

    public void writeFloat(float value) {
        this.output.writeString(String.valueOf(value));
    }

    public void writeByte(byte value) {
        this.output.writeLong(value);
    }

    public void writeShort(short s) {
        this.output.writeLong(s);
    }

    public void flush() {
    }

    public void close() {
    }
}
