/*
 * Deprecated immutable pair of a name and an int version that implements VersionDescriptor.
 */
package unnamed;

@Deprecated
public final class NamedVersion implements VersionDescriptor {
    public final String name;
    public final int version;

    public NamedVersion(String name, int version) {
        this.name = name;
        this.version = version;
    }
}
