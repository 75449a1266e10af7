/*
 * Contract that opens a TileRequest into a TileResult, throwing TileException on failure.
 */
package unnamed;

public interface TileOpener {
	TileResult open(TileRequest request, String requestMethod, int inBitrate,
					boolean interpolate)
			throws TileException;
}
