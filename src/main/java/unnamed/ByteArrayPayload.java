package unnamed;

import org.bouncycastle.util.Arrays;

public class ByteArrayPayload extends LabeledResult {
   public final byte[] data;

   public ByteArrayPayload(byte[] data, String label) {
      super(false, label);
      // Input and output both pass through Arrays.clone. Keep the two calls matched.
      this.data = Arrays.clone(data);
   }

   public byte[] getData() {
      return Arrays.clone(this.data);
   }
}
