/*
 * Evaluates AND, OR and NOT over interpreted values. The constructor registers the three command
 * types in the inherited command set. executeCommand maps the function name to one of them, checks
 * the argument count, and only then evaluates arguments through the environment. Any other name
 * falls through to resolveCommand in the base class.
 */
package unnamed;

import java.util.List;

/**
 * Implement Logical Operators: AND, NOT, OR
 */
public final class LogicalOperators extends CommandHandler {

    public LogicalOperators() {
        commands.add(CommandType.AND);
        commands.add(CommandType.NOT);
        commands.add(CommandType.OR);
    }

    @Override
    public final JsValue executeCommand(final String funcName, final Environment2 env, final List args) {
        final CommandType op = FunctionUtils.parseOperator(funcName);
        switch (op) {
            // AND and OR short-circuit and return an operand itself rather than a boolean. AND
            // with a falsy first argument returns that value without evaluating the second, and OR
            // with a truthy first argument does the same.
            case AND -> {
                FunctionUtils.checkArgumentCount(CommandType.AND.name(), 2, args);
                final JsValue left = env.evaluate((JsValue) args.get(0));
                if (!left.isTruthy()) {
                    return left;
                }
                return env.evaluate((JsValue) args.get(1));
            }
            case NOT -> {
                FunctionUtils.checkArgumentCount(CommandType.NOT.name(), 1, args);
                final JsValue value = env.evaluate((JsValue) args.get(0));
                // NOT always yields a new JsBoolean, whatever type its operand has.
                return new JsBoolean(!value.isTruthy());
            }
            case OR -> {
                FunctionUtils.checkArgumentCount(CommandType.OR.name(), 2, args);
                final JsValue left = env.evaluate((JsValue) args.get(0));
                if (left.isTruthy()) {
                    return left;
                }
                return env.evaluate((JsValue) args.get(1));
            }
            default -> {
                return super.resolveCommand(funcName);
            }
        }
    }
}
