/*
 * For each JsValue, creates a child of the parent environment and binds the value in it under the
 * stored table name.
 */
package unnamed;

public final class TaggedRequestFactory implements EnvironmentFactory {

    public final Environment2 parent;
    public final String originalTableName;

    public TaggedRequestFactory(Environment2 parent, String originalTableName) {
        this.parent = parent;
        this.originalTableName = originalTableName;
    }

    @Override
    public final Environment2 create(JsValue value) {
        Environment2 child = parent.createChild();
        child.set(originalTableName, value);
        return child;
    }
}
