package unnamed;

/**
 * Result states: Success and Failure carry an int code, while Idle, Loading and Done carry
 * nothing.
 */
public class Outcome2 {
  public static final class Success extends Outcome2 {
    public int code;

    public Success(int code) {
      this.code = code;
    }

    public final int getCode() {
      return this.code;
    }
  }

  public static final class Failure extends Outcome2 {
    public int code;

    public Failure(int code) {
      this.code = code;
    }

    public final int getCode() {
      return this.code;
    }
  }

  public static final class Idle extends Outcome2 {
    public Idle() {
    }
  }

  public static final class Loading extends Outcome2 {
    public Loading() {
    }
  }

  public static final class Done extends Outcome2 {
    public Done() {
    }
  }
}
