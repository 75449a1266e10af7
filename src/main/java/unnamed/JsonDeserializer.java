package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer {
  <T> T deserialize(JsonTreeNode json, Type type) throws WrappedException5;
}
