/*
 * Builds EngineKey instances from a source, signature key, target size, transformations, resource
 * and target classes and options, passing every argument through unchanged.
 */
package unnamed;

import java.util.Map;

public class EngineKeyFactory {
    public EngineKey buildKey(Object source, Digestible key, int width, int height, Map<Class<?>, ImageTransformation<?>> transformations, Class<?> resourceClass, Class<?> targetClass, EncodeOptions options) {
        return new EngineKey(source, key, width, height, transformations, resourceClass, targetClass, options);
    }
}
