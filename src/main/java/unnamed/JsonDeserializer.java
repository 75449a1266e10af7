/*
 * Contract for turning a JsonTreeNode into a value of the requested Type, which may throw
 * JsonParseException.
 */
package unnamed;

import com.google.gson.JsonParseException;
import java.lang.reflect.Type;

public interface JsonDeserializer {
  <T> T deserialize(JsonTreeNode json, Type type) throws JsonParseException;
}
