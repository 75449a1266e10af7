/*
 * Holds a bit matrix's size values and derived sizes, computes the halves, eighths and byte widths
 * once at construction, and creates a row object sized to the width.
 */
package unnamed;

public class BitMatrixInfo {
   public int width;
   public int height;
   public int colorDepth;
   public int strideCount;
   public int flags;
   public int halfHeight;
   public int eighthStride;
   public int byteWidth;
   public int doubleByteWidth;
   public final BitRow bitRow;
   
   public BitMatrixInfo(int width, int height, int depth, int strides, int strideCount, int flags) {
       this.width = width;
       this.height = height;
       this.colorDepth = depth;
       this.strideCount = strideCount;
       this.flags = flags;
       this.halfHeight = height / 2;
       this.eighthStride = strides / 8;
       // Rounds up to whole bytes: width 10 gives (10 + 7) >>> 3 = 2.
       this.byteWidth = (width + 7) >>> 3;
       this.doubleByteWidth = ((2 * width) + 7) >>> 3;
       this.bitRow = new BitRow(width);
   }
}
