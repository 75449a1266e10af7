/*
 * Immutable value that holds a data string and a connection flag, with equality based on both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SandwichOutput {
   public final String sandwichData;
   public final boolean connected;
   
   public SandwichOutput( String sandwichData, boolean connected) {
      this.sandwichData = sandwichData;
      this.connected = connected;
   }

   public final String getSandwichData() {
      return sandwichData;
   }

   public final boolean getConnected() {
      return connected;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SandwichOutput)) {
            return false;
         } else {
            SandwichOutput output = (SandwichOutput)other;
            
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
            if (!Intrinsics.areEqual(sandwichData, output.sandwichData)) {
               return false;
            } else if (connected != output.connected) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      final int result = sandwichData.hashCode();
      
      
      // The data hash times 31, plus the flag's hash, where Boolean.hashCode is 1231 for true and
      // 1237 for false.
      return result * 31 + Boolean.hashCode(connected);
   }

   @Override
   public String toString() {
      // The labels in this output differ from the field names.
      return "SandwichOutput(reversedBase64EncodedSandwichData=" + sandwichData + ", isConnectedToSandwich=" + connected + ")";
   }
}
