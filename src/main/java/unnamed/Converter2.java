/*
 * Single-method contract turning a RemoteModel into a ConvertedModel.
 */
package unnamed;

public interface Converter2 {
    ConvertedModel convert(RemoteModel remote);
}
