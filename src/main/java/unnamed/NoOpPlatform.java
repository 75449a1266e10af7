/*
 * A PlatformStub whose execute does nothing; LocalPlatformStub uses it as its default.
 */
package unnamed;

public final class NoOpPlatform implements PlatformStub {
    @Override
    public void execute() {
    }
}
