/*
 * Models the states of an inbox operation as nested subclasses of InboxEvent. Success and Failure
 * each carry an integer code, while Idle, Loading and Done carry no data and differ only by type.
 */
package unnamed;

public class InboxEvent {
  public static final class Success extends InboxEvent {
    public int code;

    public Success(int code) {
      this.code = code;
    }

    public final int getCode() {
      return this.code;
    }
  }

  public static final class Failure extends InboxEvent {
    public int code;

    public Failure(int code) {
      this.code = code;
    }

    public final int getCode() {
      return this.code;
    }
  }

  public static final class Idle extends InboxEvent {
    public Idle() {
    }
  }

  public static final class Loading extends InboxEvent {
    public Loading() {
    }
  }

  public static final class Done extends InboxEvent {
    public Done() {
    }
  }
}
