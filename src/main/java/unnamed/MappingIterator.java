/*
 * Maps each element of a source iterator through q28.apply only when it is requested; hasNext and
 * the end of iteration follow the source exactly.
 */
package unnamed;

import java.util.Iterator;

public class MappingIterator<T, R> extends dib<R> {
    public final Iterator<? extends T> source;
    public final q28<? super T, ? extends R> mapper;

    public MappingIterator(Iterator<? extends T> source, q28<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    // Produces the next element by mapping the next source element.
    @Override
    public R c() {
        return mapper.apply(source.next());
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
}
