/*
 * Contract for an object that supplies a SampleSource from getConfig.
 */
package unnamed;

public interface ConfigHolder4 {
    SampleSource getConfig();
}
