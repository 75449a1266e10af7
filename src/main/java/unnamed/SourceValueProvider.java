package unnamed;

/**
 * A BaseProvider that can also supply a SourceValue on request.
 */
public interface SourceValueProvider extends BaseProvider {
    SourceValue getSourceValue();
}
