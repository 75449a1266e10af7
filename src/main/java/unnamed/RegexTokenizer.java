/*
 * Splits a string into typed tokens using an ordered list of regex rules. initLists must run
 * before addRule or tokenize, because both lists start out null. tokenize repeatedly takes the
 * first rule whose anchored pattern matches the front of the trimmed remaining input, records the
 * match, and strips it off, so the order in which rules are added sets their priority.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexTokenizer extends AnimationBase {

    public List<Token> tokens;
    public List<TokenRule> rules;

    @Override
    public void initLists() {
        this.tokens = new ArrayList();
        this.rules = new ArrayList();
    }

    public void addRule(TokenType type, String regex) {
        // Wrapping the regex in ^(...) anchors it to the start of the input and makes the whole
        // match group 0, so find can never skip over characters.
        TokenRule rule = TokenRule.of(type, Pattern.compile("^(" + regex + ")"));
        this.rules.add(rule);
    }

    public List<Token> getTokens() {
        return this.tokens;
    }

    public static class TokenRule {

        public TokenType type;

        public Pattern pattern;

        public TokenRule(TokenType type, Pattern pattern) {
            this.type = type;
            this.pattern = pattern;
        }

        public static TokenRule of(TokenType type, Pattern pattern) {
            return new TokenRule(type, pattern);
        }

        @Override
        public void finalize() throws Throwable {
            type = null;
            pattern = null;
            super.finalize();
        }
    }

    public void tokenize(String input) {
        input = input.trim();
        // Tokens from any earlier call are dropped; getTokens returns this same live list.
        tokens.clear();
        // Each pass must consume some text. A rule that matches an empty prefix leaves input
        // unchanged, so every rule should require at least one character. Example: with rules
        // NUMBER \d+ and then WORD \w+, the input "12 ab" yields NUMBER 12 and then WORD ab.
        while (!input.equals("")) {
            boolean matched = false;
            for (TokenRule rule : rules) {
                Pattern pattern = rule.pattern;
                Matcher matcher = pattern.matcher(input);
                if (matcher.find()) {
                    String match = matcher.group().trim();
                    // replaceFirst re-runs the same anchored match and deletes it; trimming then
                    // drops the whitespace between tokens.
                    input = matcher.replaceFirst("").trim();
                    tokens.add(new RegexToken(rule.type, match));
                    matched = true;
                    break;
                }
            }
            // When no rule matches, the rest of the input is logged and tokenizing stops, leaving
            // the tokens found so far in the list.
            if (!matched) {
                Logger.log("Unexpected character in input: ", input);
                return;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        tokens.clear();
        tokens = null;
        rules.clear();
        rules = null;
        super.finalize();
    }
}
