/*
 * Declares rule checks that deliver a Boolean through a continuation, plus message reporting and
 * reset.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface RuleChecker {
    void reportMessage(String msg);

    Object checkRule(MarkerOptions rule, Continuation<? super Boolean> continuation);

    Object checkRules(List<MarkerOptions> rules, Continuation<? super Boolean> continuation);

    void reset();

}
