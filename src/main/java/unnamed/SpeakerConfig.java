/*
 * Protocol-buffer-style message holding a list of SpeakerConfigEntry items plus label and address
 * strings, with a shared default instance created in the static block. The static setters record
 * label and address presence in bits 1 and 2 of bitField0_. Item writes first make the list
 * modifiable, and builders come from the default instance, optionally merged from an existing
 * message.
 */
package unnamed;

import java.util.List;

public final class SpeakerConfig extends ProtoMessage
        implements ProtoMessageOrBuilder {
   private static final SpeakerConfig DEFAULT_INSTANCE;
   private int bitField0_;
   private int reserved;
   private ProtoList items;
   private String label_;
   private String address_;

   public static SpeakerConfigBuilder newBuilder() {
      return (SpeakerConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static SpeakerConfigBuilder newBuilder(SpeakerConfig speakerConfig) {
      ProtoBuilder builder = DEFAULT_INSTANCE.createBuilder();
      builder.mergeFrom(speakerConfig);
      return (SpeakerConfigBuilder)builder;
   }

   public static SpeakerConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public SpeakerConfig() {
   this.items = ProtoMessage.emptyList();
   this.label_ = "";
   this.address_ = "";
}
   @Override
   public final Object dynamicMethod(int cls, Object obj, Object obj2) {

      // Dispatches on cls-1: 1 gives byte 1, 3 the message info, 4 a new message, 5 a new builder
      // and 6 the default instance; any other value, 2 included, reaches throw null and raises
      // NullPointerException.
      switch (cls - 1) {
         case 0:
            return (byte) 1;

         case 2:
            Object[] objArr = {"", "", SpeakerConfigEntry.class, "", "", "", FieldVerifier.VALUE};
            return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);

         case 3:
            return new SpeakerConfig();

         case 4:
            return new SpeakerConfigBuilder(null);

         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public final SpeakerConfigEntry getItems(int i) {
      return (SpeakerConfigEntry)this.items.get(i);
   }

   public final String getLabel() {
      return this.label_;
   }

   public final String getAddress() {
      return this.address_;
   }

   public final List getItemsList() {
      return this.items;
   }


   public final boolean hasLabel() {
      return (this.bitField0_ & 1) != 0;
   }


   public final boolean hasAddress() {
      return (this.bitField0_ & 2) != 0;
   }

   public static void addAllItems(SpeakerConfig speakerConfig, Iterable values) {
      speakerConfig.ensureItemsIsMutable();
      BaseProtoMessage.addAll(values, speakerConfig.items);
   }


   public final void ensureItemsIsMutable() {
      ProtoList current = this.items;
      // A list that reports it can't be modified is replaced by a mutable copy, so the write
      // doesn't alter the original list object.
      if (!current.isModifiable()) {
         this.items = ProtoMessage.mutableCopy(current);
      }
   }

   public static void addItems(SpeakerConfig speakerConfig, SpeakerConfigEntry item) {
      // getClass() on a null item throws NullPointerException before the list is touched.
      item.getClass();
      speakerConfig.ensureItemsIsMutable();
      speakerConfig.items.add(item);
   }

   public static void clearItems(SpeakerConfig speakerConfig) {
      // Replaces the list object instead of clearing the current one in place.
      speakerConfig.items = ProtoMessage.emptyList();
   }

   public static void setItems(SpeakerConfig speakerConfig, int i, SpeakerConfigEntry item) {
      item.getClass();
      speakerConfig.ensureItemsIsMutable();
      speakerConfig.items.set(i, item);
   }

   public static void setLabel(SpeakerConfig speakerConfig, String str) {
      str.getClass();
      // Setting bit 1 lets hasLabel tell a stored label from the default, even when the stored
      // text equals the default.
      speakerConfig.bitField0_ |= 1;
      speakerConfig.label_ = str;
   }

   public static void setAddress(SpeakerConfig speakerConfig, String str) {
      str.getClass();
      speakerConfig.bitField0_ |= 2;
      speakerConfig.address_ = str;
   }

   static {
      SpeakerConfig messageLite = new SpeakerConfig();
      DEFAULT_INSTANCE = messageLite;
      ProtoMessage.registerDefaultInstance(SpeakerConfig.class, messageLite);
   }
}
