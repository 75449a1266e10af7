package org.zenvevex.belrotro.explore.utils.logger;

/**
 * Fluent builder for LoggerItemClickPayload. Every text field starts as UNKNOWN and every index as
 * -1, so a payload built without setters still has a value for each key.
 */
public class LoggerItemClickPayloadBuilder {
private String blockId = LoggerConstants.KEY_UNKNOWN;
private int blockIndex = -1;
private String itemId = LoggerConstants.KEY_UNKNOWN;
private int itemIndex = -1;
private String itemType = LoggerConstants.KEY_UNKNOWN;
private String level = LoggerConstants.KEY_UNKNOWN;
private String hasPhoto = LoggerConstants.KEY_UNKNOWN;
private String hasDescription = LoggerConstants.KEY_UNKNOWN;
private String coordinates = LoggerConstants.KEY_UNKNOWN;
private String targetElement = LoggerConstants.KEY_UNKNOWN;

/**
 * Creates a new instance of LoggerItemClickPayloadBuilder.
 */
public LoggerItemClickPayloadBuilder() {

}

/**
 * Constructs a new instance of LoggerItemClickPayload.
 * @return The new instance of LoggerItemClickPayload.
 */
public LoggerItemClickPayload build() {
// Each call makes a new payload from the current fields. The builder can be changed and built
// again without affecting earlier results.
return new LoggerItemClickPayload(blockId, blockIndex, itemId, itemIndex,
itemType, level, hasPhoto, hasDescription, coordinates, targetElement);
}

/**
 * Sets the block ID for the LoggerItemClickPayload instance.
 * @param blockId The block ID.
 * @return The current instance of LoggerItemClickPayloadBuilder with the block ID set.
 */
public LoggerItemClickPayloadBuilder setBlockId(String blockId) {
this.blockId = blockId;
// Returns this so setters can be chained. The last call for a field wins.
return this;
}

/**
 * Sets the block index for the LoggerItemClickPayload instance.
 * @param blockIndex The block index.
 * @return The current instance of LoggerItemClickPayloadBuilder with the block index set.
 */
public LoggerItemClickPayloadBuilder setBlockIndex(int blockIndex) {
this.blockIndex = blockIndex;
return this;
}

/**
 * Sets the coordinates for the LoggerItemClickPayload instance.
 * @param coordinates The coordinates.
 * @return The current instance of LoggerItemClickPayloadBuilder with the coordinates set.
 */
public LoggerItemClickPayloadBuilder setCoordinates(String coordinates) {
// Not validated. Null or empty text goes straight into the built payload.
this.coordinates = coordinates;
return this;
}

/**
 * Sets whether the item has a description.
 * @param hasDescription Whether the item has a description.
 * @return The current instance of LoggerItemClickPayloadBuilder with the hasDescription set.
 */
public LoggerItemClickPayloadBuilder setHasDescription(String hasDescription) {
this.hasDescription = hasDescription;
return this;
}

/**
 * Sets whether the item has a photo.
 * @param hasPhoto Whether the item has a photo.
 * @return The current instance of LoggerItemClickPayloadBuilder with the hasPhoto set.
 */
public LoggerItemClickPayloadBuilder setHasPhoto(String hasPhoto) {
this.hasPhoto = hasPhoto;
return this;
}

/**
 * Sets the item ID for the LoggerItemClickPayload instance.
 * @param itemId The item ID.
 * @return The current instance of LoggerItemClickPayloadBuilder with the item ID set.
 */
public LoggerItemClickPayloadBuilder setItemId(String itemId) {
this.itemId = itemId;
return this;
}

/**
 * Sets the item index for the LoggerItemClickPayload instance.
 * @param itemIndex The item index.
 * @return The current instance of LoggerItemClickPayloadBuilder with the item index set.
 */
public LoggerItemClickPayloadBuilder setItemIndex(int itemIndex) {
this.itemIndex = itemIndex;
return this;
}

/**
 * Sets the item type for the LoggerItemClickPayload instance.
 * @param itemType The item type.
 * @return The current instance of LoggerItemClickPayloadBuilder with the item type set.
 */
public LoggerItemClickPayloadBuilder setItemType(String itemType) {
this.itemType = itemType;
return this;
}

/**
 * Sets the level for the LoggerItemClickPayload instance.
 * @param level The level.
 * @return The current instance of LoggerItemClickPayloadBuilder with the level set.
 */
public LoggerItemClickPayloadBuilder setLevel(String level) {
this.level = level;
return this;
}

/**
 * Sets the target element for the LoggerItemClickPayload instance.
 * @param targetElement The target element.
 * @return The current instance of LoggerItemClickPayloadBuilder with the target element set.
 */
public LoggerItemClickPayloadBuilder setTargetElement(String targetElement) {
this.targetElement = targetElement;
return this;
}

/**
 * Copy constructor for LoggerItemClickPayloadBuilder, which takes a LoggerItemClickPayload instance
 * as an argument and initializes the builder instance with the values of the provided LoggerItemClickPayload.
 * @param logPayload The LoggerItemClickPayload to be used as a template for building a new LoggerItemClickPayload.
 */
public LoggerItemClickPayloadBuilder(LoggerItemClickPayload logPayload) {
// A null payload is replaced by an all-default one, so the copy starts from UNKNOWN and -1 instead
// of failing.
if (logPayload == null)
logPayload = new LoggerItemClickPayloadBuilder().build();
// Copies every field as it is, nulls included. Values from the source are never replaced by
// defaults.
this.blockId = logPayload.getBlockId();
this.blockIndex = logPayload.getBlockIndex();
this.itemId = logPayload.getItemId();
this.itemIndex = logPayload.getItemIndex();
this.itemType = logPayload.getItemType();
this.level = logPayload.getLevel();
this.hasPhoto = logPayload.getHasPhoto();
this.hasDescription = logPayload.getHasDescription();
this.coordinates = logPayload.getCoordinates();
this.targetElement = logPayload.getTargetElement();
}

}
