package unnamed

// Orders candidates by descending score.
class TakeoverComparator : Comparator<CandidateItem> {

    /**
     * The arguments are swapped so higher scores sort first. Ties keep their input order under
     * sortedWith.
     */
    override fun compare(
        a: CandidateItem,
        b: CandidateItem,
    ) = compareValues(b.score, a.score)
}
