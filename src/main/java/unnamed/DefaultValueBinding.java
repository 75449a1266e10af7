/*
 * Subclass of Source whose two constructors only forward to the superclass; the shorter one
 * supplies Receivers.NONE in place of an explicit object argument.
 */
package unnamed;


public class DefaultValueBinding extends Source {
    public DefaultValueBinding(int i, Class tClass, String sourceName, String sourceKey, int sourceType) {
        super(i, Receivers.NONE, tClass, sourceName, sourceKey, sourceType);
    }

    public DefaultValueBinding(int i, Object obj, Class tClass, String sourceName, String sourceKey, int sourceType) {
        super(i, obj, tClass, sourceName, sourceKey, sourceType);
    }
}
