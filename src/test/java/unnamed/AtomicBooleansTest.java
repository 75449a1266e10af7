package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The boolean kept in an int counter. */
public class AtomicBooleansTest {

    @Test
    public void compareAndSetSwitchesFalseToTrue() {
        IntCounter flag = AtomicBooleans.createAtomicBoolean(false);
        assertTrue(AtomicBooleans.compareAndSetBoolean(flag, true));
        assertTrue(AtomicBooleans.getBoolean(flag));
    }
}
