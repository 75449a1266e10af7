/*
 * Contract exposing a sample count alongside the list of Sample values.
 */
package unnamed;

import java.util.List;

public interface SampleProvider {
	int getSampleCount();
	List<Sample> getSamples();
}
