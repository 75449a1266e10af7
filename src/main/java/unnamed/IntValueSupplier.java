/*
 * Implements iuo: b() returns cfp.a() cast to int and boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class IntValueSupplier implements iuo {

	@Override
	public final Object b() {
		List dist = quo.a;
		return (int) cfp.a();
	}
}
