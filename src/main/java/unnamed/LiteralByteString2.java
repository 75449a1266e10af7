/*
 * BaseByteString subclass that passes its bytes and flag straight through.
 */
package unnamed;

public class LiteralByteString2 extends BaseByteString {
   public LiteralByteString2(byte[] bytes, boolean flag) {
      super(bytes, flag);
   }
}
