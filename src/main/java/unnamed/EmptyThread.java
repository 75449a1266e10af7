/*
 * Fixed placeholder AbstractThread that passes -1 for both numeric arguments and the name "Empty
 * Thread".
 */
package unnamed;

public final class EmptyThread extends AbstractThread {
    public EmptyThread(ThreadScope threadScope) {
        super(-1, -1, "Empty Thread", threadScope);
    }
}
