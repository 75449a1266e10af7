/*
 * Wraps one SearchFilter and forwards each setter call to it, returning the builder itself so that
 * calls can be chained.
 */
package unnamed;

import java.util.List;

public class SearchFilterBuilder {
    public SearchFilter delegate;

    public SearchFilterBuilder(SearchFilter delegate) {
        this.delegate = delegate;
    }

    /**
     * Passes the wrapped filter to a SearchFilter constructor and returns that new object; later
     * setter calls still go to the delegate.
     */
    public SearchFilter copyDelegate() {
        return new SearchFilter(delegate);
    }

    public SearchFilterBuilder setCategories(List<PhotoItem2> categories) {
        delegate.setCategories(categories);
        return this;
    }

    /**
     * The four predicate setters differ only in which delegate setter they call.
     */
    public SearchFilterBuilder setFirstPredicate(SingleEvent2<Boolean> predicateFirst) {
        delegate.setFirstPredicate(predicateFirst);
        return this;
    }

    public SearchFilterBuilder setSecondPredicate(SingleEvent2<Boolean> predicateSecond) {
        delegate.setSecondPredicate(predicateSecond);
        return this;
    }

    public SearchFilterBuilder setThirdPredicate(SingleEvent2<Boolean> predicateThird) {
        delegate.setThirdPredicate(predicateThird);
        return this;
    }

    public SearchFilterBuilder setFourthPredicate(SingleEvent2<Boolean> predicateFourth) {
        delegate.setFourthPredicate(predicateFourth);
        return this;
    }
}
