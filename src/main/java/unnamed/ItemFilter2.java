/*
 * Extends ItemFilterBase with two boolean checks on a Candidate, filter and accepts.
 */
package unnamed;

public interface ItemFilter2 extends ItemFilterBase {
    boolean filter(Candidate candidate);

    boolean accepts(Candidate candidate);
}
