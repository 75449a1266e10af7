/*
 * Lists thirteen token kinds. getAll returns a new array holding all of them in declaration order.
 */
package unnamed;

public enum TokenType {
    PLTokenTypeFunction,
    PLTokenTypeOpenBracket,
    PLTokenTypeParameterSeparator,
    PLTokenTypeCloseBracket,
    PLTokenTypePlusOrMinus,
    PLTokenTypeMultOrDivide,
    PLTokenTypeBoolean,
    PLTokenTypeNumber,
    PLTokenTypeString,
    PLTokenTypeConst,
    PLTokenTypeVariable,
    PLTokenTypeEOS,
    PLTokenTypeEOL;

    public static TokenType[] getAll() {
        TokenType[] tokenTypes = new TokenType[13];
        // The fixed count of 13 must match the number of constants, or the copy drops or fails.
        System.arraycopy(values(), 0, tokenTypes, 0, 13);
        return tokenTypes;
    }
}
