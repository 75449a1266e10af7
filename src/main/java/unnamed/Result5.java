/*
 * A two-case result type: Success carries nothing and Failure carries a Throwable. The cases are
 * subclasses, so they are told apart by type.
 */
package unnamed;

public class Result5 {

    public static class Failure extends Result5 {
        public Throwable throwable;

        public Throwable getThrowable() {
            return this.throwable;
        }

        public Failure(Throwable th) {
            this.throwable = th;
        }
    }

    public static class Success extends Result5 {
        public Success() {
        }
    }
}
