/*
 * Abstract event carrying a typed payload, a priority and optional code, origin and transformer.
 * The static factories all build SimpleEvent instances with code and origin left null, differing
 * only in priority (DEFAULT or HIGHEST) and whether a transformer is attached.
 */
package unnamed;

import org.belrotro.routing.model.Origin;

abstract public class Event2<T> {

    public static <T> Event2<T> ofDefault(T payload) {
        return new SimpleEvent<T>(null, payload, Priority2.DEFAULT, null, null);
    }
	public abstract Integer getCode();
	public abstract Origin getOrigin();
	public abstract Priority2 getPriority();
	public abstract Transformer getTransformer();
	public abstract T getPayload();

	
	public static <T> Event2<T> ofDefaultWithTransformer(T payload, Transformer transformer) {
        return new SimpleEvent<T>(null, payload, Priority2.DEFAULT, transformer, null);
    }

    public static <T> Event2<T> ofHighest(T payload) {
        return new SimpleEvent<T>(null, payload, Priority2.HIGHEST, null, null);
    }
}
