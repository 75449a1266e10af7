/*
 * Contract that turns a parsed JSON tree into an object of the requested type, or throws
 * JsonParseFailure.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer2<T> {

   T deserialize(JsonTree json, Type typeOfT, JsonDecodeContext context) throws JsonParseFailure;
}
