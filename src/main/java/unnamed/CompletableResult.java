/*
 * Combines Future and Target2, so one object plays both roles.
 */
package unnamed;

import java.util.concurrent.Future;

public interface CompletableResult<R> extends Future<R>, Target2<R> { }
