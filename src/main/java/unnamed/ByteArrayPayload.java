package unnamed;

public class ByteArrayPayload extends LabeledResult {
   public final byte[] data;

   public ByteArrayPayload(byte[] data, String label) {
      super(false, label);
      // Input and output both pass through ByteArrays.copy. Keep the two calls matched.
      this.data = ByteArrays.copy(data);
   }

   public byte[] getData() {
      return ByteArrays.copy(this.data);
   }
}
