/*
 * Wraps an Android handler bound to a Looper. Messages are identified by an int what code; they
 * can carry two int arguments or a payload object, and can be sent now or at an uptime.
 * Message2.sendToTarget or sendMessage delivers them.
 */
package unnamed;

import android.os.Looper;

public interface HandlerWrapper {

  interface Message2 {

    void sendToTarget();
  }

  Looper getLooper();

  boolean sendEmptyMessageAt(int what, long uptimeMs);

  boolean hasMessages(int what);

  void removeMessages(int what);

  boolean sendEmptyMessage(int what);

  Message2 obtainMessage(int what);

  Message2 obtainMessageWithArgs(int what, int arg1, int arg2);

  Message2 obtainMessageWithPayload(int what, Object payload);

  void removeCallbacksAndMessages(Object token);

  boolean post(Runnable runnable);

  boolean sendMessage(Message2 msg);
}
