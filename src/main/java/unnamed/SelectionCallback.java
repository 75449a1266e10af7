/*
 * Gives the selection model's Callback its own type name, adding no members.
 */
package unnamed;

public interface SelectionCallback<S> extends SelectionModel.Callback<S> {
}
