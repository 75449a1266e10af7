/*
 * Counts the shared latch down by one on each event it receives, so a thread waiting on that latch
 * resumes once enough events arrive.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CountDownListener
implements EventListener5 {
    public final CountDownLatch latch;

    public CountDownListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onEvent(ActionContext actionContext) {
        this.latch.countDown();
    }
}
