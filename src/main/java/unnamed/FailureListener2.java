/*
 * Receives the exception from a failed operation through onFailure.
 */
package unnamed;

public interface FailureListener2 {
    void onFailure(Exception exc);
}
