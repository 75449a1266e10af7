/*
 * Combines several Spec objects into one. The constructor reads four values from every source, in
 * array order, and hands each group to the matching merge method on Combiner.BUILDER or
 * Reducer.BUILDER. The merged results are computed once and stored, so the getters only return
 * them. The sources array is kept as given and is read again by toString.
 */
package unnamed;

public final class CompositeSpec implements Spec {

  public final Spec[] sources;

  public final Combiner mergedA;

  public final Reducer mergedB;

  public final Combiner mergedC;

  public final Reducer mergedD;

  @Override
  public Combiner getMergedA() {
    return this.mergedA;
  }

  @Override
  public Combiner getMergedC() {
    return this.mergedC;
  }

  @Override
  public Reducer getMergedB() {
    return this.mergedB;
  }

  @Override
  public Reducer getMergedD() {
    return this.mergedD;
  }

  @Override
  public String toString() {
    Spec[] configs = this.sources;
    // The text comes from oq0.r0, which receives the sources together with the literals
    // "innermostOf(" and ")".
    return oq0.r0(configs,
        null,
        "innermostOf(", ")", 0, null, null, 57,
        null
    );
  }

  /**
   * A null array fails at sources.length. An empty array yields four empty arrays for the merge
   * methods. Index i always holds source i, so the merge order follows the input order. Changes
   * made to the array later do not affect the stored merged values.
   */
  public CompositeSpec(Spec[] sources) {
    this.sources = sources;
    int limit = sources.length;
    Combiner[] mergedA = new Combiner[limit];
    for (int index = 0; index < limit; index++) {
      mergedA[index] = this.sources[index].getMergedA();
    }
    Combiner.Builder builderA = Combiner.BUILDER;
    this.mergedA = builderA.mergeA(mergedA);
    int limitB = this.sources.length;
    Reducer[] mergedB = new Reducer[limitB];
    for (int index = 0; index < limitB; index++) {
      mergedB[index] = this.sources[index].getMergedB();
    }
    Reducer.Builder builderB = Reducer.BUILDER;
    this.mergedB = builderB.mergeB(mergedB);
    int limitC = this.sources.length;
    Combiner[] mergedC = new Combiner[limitC];
    for (int index = 0; index < limitC; index++) {
      mergedC[index] = this.sources[index].getMergedC();
    }
    Combiner.Builder builderC = Combiner.BUILDER;
    this.mergedC = builderC.mergeC(mergedC);
    int limitD = this.sources.length;
    Reducer[] mergedD = new Reducer[limitD];
    for (int index = 0; index < limitD; index++) {
      mergedD[index] = this.sources[index].getMergedD();
    }
    Reducer.Builder builderD = Reducer.BUILDER;
    this.mergedD = builderD.mergeD(mergedD);
  }
}
