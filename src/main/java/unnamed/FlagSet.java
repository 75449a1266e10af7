/*
 * Holds fifteen independent boolean flags and supports copying, cloning, resetting and
 * field-by-field comparison. A set is built either by the no-arg constructor, which clears through
 * reset, or by copying another set through the copy constructor, which clone and create's
 * counterpart paths reuse. copyFrom and reset both return the receiver, so calls can be chained.
 */
package unnamed;

public class FlagSet {
  public boolean flagAlpha;

  public boolean flagBeta;
  public boolean flagGamma;
  public boolean flagDelta;
  public boolean flagEpsilon;
  public boolean flagZeta;

  public boolean flagEta;
  public boolean flagTheta;
  public boolean flagIota;
  public boolean flagKappa;
  public boolean flagLambda;

  public boolean flagMu;
  public boolean flagNu;
  public boolean flagXi;
  public boolean flagOmicron;

  /**
   * A new object already has every field false, so after this call all fifteen flags are false,
   * including iota and kappa, which reset leaves alone.
   */
  public FlagSet() {
    reset();
  }

  public static FlagSet create() {
    return new FlagSet();
  }

  @Override
  public FlagSet clone() {
    // Builds the copy through the copy constructor instead of Object.clone, so no
    // CloneNotSupportedException can arise even though the class is not Cloneable.
    return new FlagSet(this);
  }

  /** Clears every flag except iota and kappa. */
  public FlagSet reset() {
    flagTheta = false;
    flagEta = false;
    flagZeta = false;
    flagEpsilon = false;
    flagDelta = false;
    flagGamma = false;
    flagBeta = false;
    flagAlpha = false;
    flagOmicron = false;
    flagXi = false;
    flagNu = false;
    flagMu = false;
    flagLambda = false;
    return this;
  }

  /**
   * Copies all fifteen flags, iota and kappa included, so afterwards this.equals(set) holds.
   */
  public FlagSet copyFrom(FlagSet set) {
    flagAlpha = set.flagAlpha;
    flagBeta = set.flagBeta;
    flagGamma = set.flagGamma;
    flagDelta = set.flagDelta;
    flagEpsilon = set.flagEpsilon;
    flagZeta = set.flagZeta;
    flagIota = set.flagIota;
    flagKappa = set.flagKappa;
    flagEta = set.flagEta;
    flagTheta = set.flagTheta;
    flagLambda = set.flagLambda;
    flagMu = set.flagMu;
    flagNu = set.flagNu;
    flagXi = set.flagXi;
    flagOmicron = set.flagOmicron;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Null and non-FlagSet arguments are rejected before the identity shortcut; otherwise every
    // flag, iota and kappa included, must match.
    if (o == null) {
      return false;
    }
    if (!(o instanceof FlagSet)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    final FlagSet other = (FlagSet) o;
    return flagAlpha == other.flagAlpha
        && flagBeta == other.flagBeta
        && flagGamma == other.flagGamma
        && flagDelta == other.flagDelta
        && flagEpsilon == other.flagEpsilon
        && flagZeta == other.flagZeta
        && flagKappa == other.flagKappa
        && flagIota == other.flagIota
        && flagEta == other.flagEta
        && flagTheta == other.flagTheta
        && flagLambda == other.flagLambda
        && flagMu == other.flagMu
        && flagNu == other.flagNu
        && flagXi == other.flagXi
        && flagOmicron == other.flagOmicron;
  }

  /**
   * Does not call reset: each field starts false and is then overwritten by copyFrom, so a null
   * argument throws NullPointerException.
   */
  public FlagSet(FlagSet set) {
    copyFrom(set);
  }
}
