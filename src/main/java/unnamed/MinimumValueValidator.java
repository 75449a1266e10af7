/*
 * Checks a Long against a MinValue lower bound; initialize must run first to set both the bound
 * and the reported name.
 */
package unnamed;

public class MinimumValueValidator implements ArrayValidator<MinValue, Long> {
    public String name;
    public long value;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void initialize(String annotationName, MinValue minValue) {
        this.name = HashUtils2.resolveName(minValue, annotationName);
        this.value = minValue.value();
    }

    @Override
    public boolean isValid(Long aLong) {
        // Null passes, and the bound is inclusive: with value 5, an input of 5 passes and 4 fails.
        if (aLong == null) return true;
        return aLong.compareTo(value) >= 0;
    }
}
