/*
 * Keeps an item whose type string and raw JSON body stay unparsed, together with a Gson for later
 * conversion. Each object built through the main constructor gets the shared static GSON until
 * setGson replaces it. The Gson field is transient, so Gson serialization skips it, and equals,
 * hashCode and toString use only type and body.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnresolvedItemResponse implements ActionItem {
   public static final UnresolvedItemResponse.Companion Companion = new UnresolvedItemResponse.Companion((DefaultConstructorMarker)null);
   public static final int MAX_ITEMS = 8;
   /**
    * Shared by every instance made through the main constructor.
    */
   public static final Gson GSON = new Gson();
   public final String type;
   public final JsonElement body;
   public transient Gson serializerOld;

   public UnresolvedItemResponse(String type, JsonElement body, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 1 nulls the type; bit 2 substitutes an empty JsonObject for the body instead of null.
      this((defaultsMask & 1) != 0 ? null : type, (defaultsMask & 2) != 0 ? new JsonObject() : body);
   }

   public final JsonElement getBody() {
      return this.body;
   }

   public final Gson getGson() {
      return this.serializerOld;
   }

   public String getType() {
      return this.type;
   }

   public final void setGson(Gson gson) {
      this.serializerOld = gson;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof UnresolvedItemResponse)) {
         return false;
      }
      UnresolvedItemResponse response = (UnresolvedItemResponse) other;
      // JsonElement equality compares content, so two bodies parsed from the same JSON count as
      // equal.
      if (!Intrinsics.areEqual(this.type, response.type)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.body, response.body)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      String typeValue = this.type;
      // A null type counts as 0, but body.hashCode() is called directly, so body must be non-null;
      // the default constructor meets this by using an empty JsonObject.
      return (typeValue == null ? 0 : typeValue.hashCode()) * 31 + this.body.hashCode();
   }

   @Override
   public String toString() {
      return "UnresolvedItemResponse(type=" + this.type + ", body=" + this.body + ")";
   }

   public UnresolvedItemResponse(String type, JsonElement body) {
      this.type = type;
      this.body = body;
      this.serializerOld = GSON;
   }

   public UnresolvedItemResponse() {
      // Mask 3 sets both bits, so type is null and body is an empty JsonObject.
      this((String) null, (JsonElement) null, 3, (DefaultConstructorMarker)null);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
