/*
 * Node that passes its measured size to a callback, skipping any size equal to the last one it
 * reported.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnSizeChangedNode extends erc.c implements oac {
   public Function1<? super nt9, Unit> callback;
   public final boolean enabled;
   public long lastPackedSize;

   @Override
   public boolean d2() {
      // Always true, because enabled is set only in the constructor.
      return this.enabled;
   }

   public OnSizeChangedNode(Function1<? super nt9, Unit> callback) {
      this.callback = callback;
      this.enabled = true;
      this.lastPackedSize = nt9.c(-9223372034707292160L);
   }

   public final void updateCallback(Function1<? super nt9, Unit> callback) {
      this.callback = callback;
      // Resets lastPackedSize to the constructor's start value. The next size is then compared
      // against that value rather than the size the old callback last saw.
      this.lastPackedSize = nt9.c(-9223372034707292160L);
   }

   // Notifies the callback only when the measured size differs from the last one.
   @Override
   public void h(long size) {
      if (!nt9.e(this.lastPackedSize, size)) {
         this.callback.a(nt9.b(size));
         this.lastPackedSize = size;
      }

   }
}
