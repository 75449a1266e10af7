/*
 * Callback with a success hook and a failure hook, neither carrying data.
 */
package unnamed;

public interface ActionListener {

    void onSuccess();

    void onFailure();

}
