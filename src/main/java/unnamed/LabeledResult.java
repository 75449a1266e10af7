/*
 * Pairs a text label with the base config's API-call flag and exposes the label read-only.
 */
package unnamed;

public class LabeledResult extends BaseConfig {
    public final String label;

    public LabeledResult(boolean isApiCallRequired, String label) {
        super(isApiCallRequired);
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
