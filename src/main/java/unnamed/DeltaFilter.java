/*
 * Holds a delta distance, checked to lie in 1–256, and wraps input streams in vh5 using it.
 */
package unnamed;

import java.io.InputStream;

public final class DeltaFilter extends g97 {
	public int distance = 1;

	public DeltaFilter(int distance) throws zmm {
		setDistance(distance);
	}

	@Override
	public InputStream b(InputStream inputStream, tp0 context) {
		return new vh5(inputStream, distance);
	}

	public void setDistance(int distance) throws zmm {
		// Out-of-range values throw before assignment, so distance keeps its previous value; 256
		// passes, 257 fails.
		if (distance < 1 || distance > 256) {
			throw new zmm("Delta distance must be in the range [1, 256]: " + distance);
		}
		this.distance = distance;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException cnse) {
			throw new RuntimeException();
		}
	}
}
