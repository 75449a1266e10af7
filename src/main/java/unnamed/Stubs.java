package unnamed;

public final class Stubs {
   public static void fail() {
      throw new StubException();
   }
}
