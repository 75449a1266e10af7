/*
 * Returns defaultValue, or 0 when null, unless ContrastUtils finds the target (theme, else
 * valueRes) matches valueRes in type and is dark for that result; then the target's second number
 * is returned.
 */
package unnamed;

public final class ValueResolver {
    public final float resolveValue(
            NumberPair valueRes,
            NumberPair theme,
            Float defaultValue
    ) {
        float result = (defaultValue != null) ? defaultValue : 0f;
        if (valueRes == null) return result;

        NumberPair target = theme != null ? theme : valueRes;
        boolean typeMatches = ContrastUtils.isSameType(valueRes, target);
        boolean qualifies = typeMatches && ContrastUtils.isDark(target, result);
        if (typeMatches && qualifies) result = target.getSecond();
        return result;
    }
}
