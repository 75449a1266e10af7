/*
 * Listener for ResultPayload values, with a nested callback interface for the same payload type.
 */
package unnamed;

public interface ResultCallback13 extends Listener<ResultPayload>
{
    public interface ResultListener extends Listener.Callback<ResultPayload>
    {

    }
}
