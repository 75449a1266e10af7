package unnamed;

/**
 * Interface for loading binary resources.
 */
public interface ResourceLoader {

    /**
     * Loads binary content from the specified resource.
     *
     * @param key  the identifier key used to locate the resource.
     * @param type an additional resource type
     * @return the resource's binary content as a byte array.
     * @throws ResourceException if the resource cannot be loaded.
     */
    byte[] loadBytes(String key, String type) throws ResourceException;

}
