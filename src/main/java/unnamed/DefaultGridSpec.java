/*
 * BaseSpec subclass whose instances all pass the same five constructor values.
 */
package unnamed;

public class DefaultGridSpec extends BaseSpec {
    public DefaultGridSpec() {
        super(509, 11, 32, 32, 32);
    }
}
