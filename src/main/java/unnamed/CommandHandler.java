/*
 * Base for command handlers: subclasses implement executeCommand, and resolveCommand reports why a
 * command cannot be resolved.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandHandler {
    public final List commands;

    public CommandHandler() {
        this.commands = new ArrayList();
    }

    public abstract JsValue executeCommand(String name, Environment2 environment2, List list);

    /**
     * Never returns normally: a name whose FunctionUtils.fromName result is in commands raises
     * UnsupportedOperationException, and any other name raises IllegalArgumentException. With the
     * list left empty, as the constructor leaves it, the result is always the latter.
     */
    public final JsValue resolveCommand(String command) {
        if (this.commands.contains(FunctionUtils.fromName(command))) {
            throw new UnsupportedOperationException("Command not implemented: " + command);
        }
        throw new IllegalArgumentException("Command not supported");
    }
}
