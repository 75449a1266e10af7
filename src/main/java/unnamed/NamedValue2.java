/*
 * A base config with an enabled flag passed to the parent, plus a mutable label.
 */
package unnamed;

public class NamedValue2 extends BaseConfig {

    public String label;

    public NamedValue2(boolean enabled, String label) {
        super(enabled);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
