/*
 * Passes any non-null value. c builds the failure message by giving HashUtils2.a the annotation's
 * message and the default "<name> can't be null".
 */
package unnamed;

public class NullCheckValidator
implements ArrayValidator<jba, Object> {
    public String message;

    @Override
    public boolean b(Object object) {
        return object != null;
    }

    @Override
    public void c(String name, jba annotation) {
        this.message = HashUtils2.a(annotation.message(), name + " can't be null");
    }

    @Override
    public String a() {
        return this.message;
    }
}
