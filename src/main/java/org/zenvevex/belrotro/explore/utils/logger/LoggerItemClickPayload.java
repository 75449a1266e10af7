package org.zenvevex.belrotro.explore.utils.logger;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

/**
 * Mutable record of one item click. getAsKeyValues always emits all ten fields, in the same order.
 * Fields left unset in the builder arrive as UNKNOWN, and indices as -1.
 */
public class LoggerItemClickPayload {

/**
* ITEM TYPES
*/
public static final String ITEM_TYPE_EXPERIENCE = "EXPERIENCE";
/**
 * Values sent under KEY_PAYLOAD_ITEM_TYPE. TOP CATEGORIES is the one set by
 * exploreTopCategoryClicked.
 */
public static final String ITEM_TYPE_POI = "POI";
public static final String ITEM_TYPE_ADD_EXPERIENCE = "ADD EXPERIENCE";
public static final String ITEM_TYPE_COMMENT_EXPERIENCE = "COMMENT EXPERIENCE";
public static final String ITEM_TYPE_ADD_HTML = "HTML";
public static final String ITEM_TYPE_TOP_CATEGORIES = "TOP CATEGORIES";
public static final String ITEM_TYPE_SHOW_MORE = "SHOW_MORE";
private String blockId;
private int blockIndex;
private String coordinates;
/**
 * hasDescription and hasPhoto are text, not booleans, so they can also hold UNKNOWN.
 */
private String hasDescription;
private String hasPhoto;
private String itemId;
private int itemIndex;
private String itemType;
private String level;
private String targetElement;

/**
 * Constructor for the LoggerItemClickPayload object.
 *
 * @param blockId        The id of the block the item is located in.
 * @param blockIndex     The index of the block the item is located in.
 * @param itemId         The id of the item.
 * @param itemIndex      The index of the item in the list.
 * @param itemType       The type of the item.
 * @param level          The level of the item in the hierarchy.
 * @param hasPhoto       Text indicating if the item has a photo.
 * @param hasDescription Text indicating if the item has a description.
 * @param coordinate     The coordinate of the item.
 * @param targetElement  The target element of the item.
 */
public LoggerItemClickPayload(
String blockId,
int blockIndex,
String itemId,
int itemIndex,
String itemType,
String level,
String hasPhoto,
String hasDescription,
String coordinate,
String targetElement) {
// Values are stored as given, with no checks. Nulls and negative indices pass through.
this.blockId = blockId;
this.blockIndex = blockIndex;
this.itemId = itemId;
this.itemIndex = itemIndex;
this.itemType = itemType;
this.level = level;
this.hasPhoto = hasPhoto;
this.hasDescription = hasDescription;
this.coordinates = coordinate;
this.targetElement = targetElement;
}

/**
* Returns a list of key-value pairs representing the properties of the LoggerItemClickPayload object.
* @return A list of key-value pairs representing the properties of the LoggerItemClickPayload object.
*/
public List<Pair<String, String>> getAsKeyValues() {
// Arrays.asList gives a fixed-size list, so add or remove throws UnsupportedOperationException and
// callers must copy before extending it. String.valueOf turns a null hasPhoto or hasDescription
// into the text "null", while the other null fields stay null.
return Arrays.asList(
(new Pair<>(LoggerConstants.KEY_PAYLOAD_BLOCK_ID, blockId)),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_BLOCK_INDEX, String.valueOf(blockIndex))),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_ITEM_ID, itemId)),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_ITEM_INDEX, String.valueOf(itemIndex))),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_ITEM_TYPE, itemType)),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_LEVEL, level)),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_HAS_PHOTO, String.valueOf(hasPhoto))),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_HAS_DESCRIPTION, String.valueOf(hasDescription))),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_COORDINATES, coordinates)),
(new Pair<>(LoggerConstants.KEY_PAYLOAD_TARGET_ELEMENT, targetElement))
);
}

/**
 * Returns the ID of the block.
 *
 * @return The ID of the block.
 */
public String getBlockId() {
return blockId;
}

/**
 * Returns the index of the block.
 *
 * @return The index of the block.
 */
public int getBlockIndex() {
return blockIndex;
}

/**
 * Returns the coordinates of the item.
 *
 * @return The coordinates of the item.
 */
public String getCoordinates() {
return coordinates;
}

/**
 * Returns whether the item has a description.
 *
 * @return Whether the item has a description.
 */
public String getHasDescription() {
return hasDescription;
}

/**
 * Sets whether the item has a description or not.
 *
 * @param hasDescription Whether the item has a description or not.
 */
public void setHasDescription(String hasDescription) {
this.hasDescription = hasDescription;
}

/**
 * Returns whether the item has a photo.
 *
 * @return Whether the item has a photo.
 */
public String getHasPhoto() {
return hasPhoto;
}

/**
 * Returns the ID of the item.
 *
 * @return The ID of the item.
 */
public String getItemId() {
return itemId;
}

/**
 * Returns the index of the item.
 *
 * @return The index of the item.
 */
public int getItemIndex() {
return itemIndex;
}

/**
 * Returns the type of the item.
 *
 * @return The type of the item.
 */
public String getItemType() {
return itemType;
}

/**
 * Returns the level of the item.
 *
 * @return The level of the item.
 */
public String getLevel() {
return level;
}

/**
 * Returns the target element of the item.
 *
 * @return The target element of the item.
 */
public String getTargetElement() {
return targetElement;
}

/**
 * Sets the id of the block.
 *
 * @param blockId The id of the block.
 */
public void setBlockId(String blockId) {
this.blockId = blockId;
}

/**
 * Sets the index of the block.
 *
 * @param blockIndex The index of the block.
 */
public void setBlockIndex(int blockIndex) {
this.blockIndex = blockIndex;
}

/**
 * Sets the coordinates of the item.
 *
 * @param coordinates The coordinates of the item.
 */
public void setCoordinates(String coordinates) {
// Setters change this object in place. Key-value lists taken earlier keep the values they had when
// they were made.
this.coordinates = coordinates;
}

/**
 * Sets whether the item has a photo.
 *
 * @param hasPhoto Whether the item has a photo.
 */
public void setHasPhoto(String hasPhoto) {
this.hasPhoto = hasPhoto;
}

/**
 * Sets the id of the item.
 *
 * @param itemId The id of the item.
 */
public void setItemId(String itemId) {
this.itemId = itemId;
}

/**
 * Sets the index of the item.
 *
 * @param itemIndex The index of the item.
 */
public void setItemIndex(int itemIndex) {
this.itemIndex = itemIndex;
}

/**
 * Sets the type of the item.
 *
 * @param itemType The type of the item.
 */
public void setItemType(String itemType) {
this.itemType = itemType;
}

/**
 * Sets the level of the item.
 *
 * @param level The level of the item.
 */
public void setLevel(String level) {
this.level = level;
}

/**
 * Sets the target element.
 *
 * @param targetElement The target element.
 */
public void setTargetElement(String targetElement) {
this.targetElement = targetElement;
}

}
