/*
 * Plain holder that pairs a source class with a target class, plus primitive and nullable flags;
 * the fields are public and also readable through getters.
 */
package unnamed;

public class ClassPair {
    public Class<?> sourceClass;
    public Class<?> targetClass;
    public boolean primitive;
    public boolean nullable;

    public Class<?> getSourceClass() {
        return this.sourceClass;
    }

    public Class<?> getTargetClass() {
        return this.targetClass;
    }

    public boolean isNullable() {
        return this.nullable;
    }

    public boolean isPrimitive() {
        return this.primitive;
    }
}
