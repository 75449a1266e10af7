/*
 * Creates a named Transport whose payloads the given transformer turns into bytes.
 */
package unnamed;

public interface TransportFactory3 {
  <T> Transport<T> create(
      String name, Class<T> payloadType, TransportContext transportContext, Transformer<T, byte[]> payloadTransformer);
}
