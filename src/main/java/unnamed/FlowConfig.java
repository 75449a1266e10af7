/*
 * Mutable holder for two one-time event slots and a nullable enabled flag, filled in through
 * BuilderStatic. The builder writes straight into the FlowConfig it was given and returns that
 * same object from build, holding no copy. Later with calls therefore still change an instance
 * already returned, and any field never set stays null.
 */
package unnamed;

public class FlowConfig {
   public OneTimeEvent<SecondaryPayload> secondaryFlow;
   public OneTimeEvent<PrimaryPayload> primaryFlow;
   public Boolean enabled;

   public OneTimeEvent<SecondaryPayload> getSecondaryFlow() {
      return this.secondaryFlow;
   }

   public OneTimeEvent<PrimaryPayload> getPrimaryFlow() {
      return this.primaryFlow;
   }

   public Boolean getEnabled() {
      return this.enabled;
   }

   /**
    * The static setters take the config as an argument and an untyped OneTimeEvent, so payload
    * types are checked only in the builder's with methods.
    */
   public static void setSecondaryFlow(FlowConfig config, OneTimeEvent value) {
      config.secondaryFlow = value;
   }

   public static void setPrimaryFlow(FlowConfig config, OneTimeEvent value) {
      config.primaryFlow = value;
   }

   public void setEnabled(Boolean value) {
      this.enabled = value;
   }

   public static class BuilderStatic {
      public FlowConfig target;

      public BuilderStatic(FlowConfig target) {
         this.target = target;
      }

      public FlowConfig build() {
         return this.target;
      }

      public BuilderStatic withEnabled(boolean enabled) {
         // The primitive is boxed, so enabled is either true, false or, if never set, null.
         this.target.setEnabled(Boolean.valueOf(enabled));
         return this;
      }

      public BuilderStatic withSecondaryFlow(OneTimeEvent<SecondaryPayload> secondaryFlow) {
         FlowConfig.setSecondaryFlow(this.target, secondaryFlow);
         return this;
      }

      public BuilderStatic withPrimaryFlow(OneTimeEvent<PrimaryPayload> primaryFlow) {
         FlowConfig.setPrimaryFlow(this.target, primaryFlow);
         return this;
      }
   }
}
