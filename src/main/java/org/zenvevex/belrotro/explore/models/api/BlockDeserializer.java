package org.zenvevex.belrotro.explore.models.api;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import unnamed.BriefList;
import unnamed.Block;
import unnamed.BridgeItem;
import unnamed.CommentExperienceItem;
import unnamed.ExpandedList;
import unnamed.GsonBuilder;
import unnamed.HtmlItem;
import unnamed.JsonDeserializer;
import unnamed.JsonDeserializer2;
import unnamed.JsonElement;
import unnamed.JsonObject;
import unnamed.PlaceModel;
import unnamed.PlaceResponse;
import unnamed.PoiItem;
import unnamed.SearchResult;
import unnamed.SignVicinityItem;
import unnamed.WrappedException5;

/**
 * Turns a JSON object carrying "type" and "data" into a Block whose data is parsed into the class
 * chosen by the type string. A missing object, type or data returns null.
 */
public class BlockDeserializer implements JsonDeserializer2<Block> {
    @Override
    public Block deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws WrappedException5 {
        try {
            JsonObject obj = json.getAsJsonObject();
            String type;
            if (obj == null) return null;
            if (!obj.has("type")) return null;

            type = obj.get("type").getAsString();
            JsonElement data = obj.get("data");
            if (type == null) return null;
            if (data == null) return null;

            // This Gson has the deserializer registered, so any Block nested inside data is parsed
            // by these same rules. A new one is built on every call.
            Gson m_gson = new GsonBuilder().registerTypeAdapter(Block.class, new BlockDeserializer()).create();

            Block block = new Block(type, null);
            switch (type) {
                case "BRIEF_LIST":
                    block.setData(m_gson.fromJson(data, BriefList.class));
                    break;
                case "EXPANDED_LIST":
                    block.setData(m_gson.fromJson(data, ExpandedList.class));
                    break;
                case "EXPERIENCE_ITEM":
                    block.setData(m_gson.fromJson(data, PlaceResponse.class));
                    break;
                case "COMMENT_EXPERIENCE_ITEM":
                    block.setData(m_gson.fromJson(data, CommentExperienceItem.class));
                    break;
                case "DISTANCE_VICINITY_ITEM":
                    block.setData(m_gson.fromJson(data, PlaceModel.class));
                    break;
                case "SIGN_VICINITY_ITEM":
                    block.setData(m_gson.fromJson(data, SignVicinityItem.class));
                    break;
                case "BRIDGE_ITEM":
                    block.setData(m_gson.fromJson(data, BridgeItem.class));
                    break;
                case "POI_ITEM":
                    block.setData(m_gson.fromJson(data, PoiItem.class));
                    break;
                case "HTML_ITEM":
                    block.setData(m_gson.fromJson(data, HtmlItem.class));
                    break;
                case "EXPERIENCE_INVITATION":
                    block.setData(m_gson.fromJson(data, SearchResult.class));
                    break;

                // An unrecognised type still returns a Block with its type and null data. Only
                // missing fields or a failure return null.
                default:
                    block.setData(null);
                    break;
            }
            return block;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
