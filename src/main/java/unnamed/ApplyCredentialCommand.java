/*
 * A named command whose name is always "applyCredential".
 */
package unnamed;

public class ApplyCredentialCommand extends NamedCommand {
    @Override
    public String getName() {
        return "applyCredential";
    }
}
