package unnamed;

/**
 * A model that can give the content which draws it; null when it has none.
 */
public interface ModelSource<T> {
    T toContent();
}
