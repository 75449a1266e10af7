/*
 * Callback that receives a FieldValue together with a boolean flag.
 */
package unnamed;

public interface ChangeListener
{
    void onChanged(FieldValue value, boolean b);
}
