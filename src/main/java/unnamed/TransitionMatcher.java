/*
 * Holds fixed initial and target values alongside a wrapped rule. matches defers wholly to the
 * wrapped rule, while getInitial and getTarget return the stored values.
 */
package unnamed;

/** A {@link TransitionRule} that wraps another {@link TransitionRule}. */
public final class TransitionMatcher<S> implements TransitionRule<S> {

  public final TransitionRule<S> matcher;
  public final S initial;
  public final S target;

  public TransitionMatcher(TransitionRule<S> matcher, S initial, S target) {
    this.matcher = matcher;
    this.initial = initial;
    this.target = target;
  }

  @Override
  public boolean matches(S initial, S target) {
    // The method's own arguments are passed on; the stored initial and target are not used here.
    return matcher.matches(initial, target);
  }

  @Override
  public S getTarget() {
    return target;
  }

  @Override
  public S getInitial() {
    return initial;
  }
}
