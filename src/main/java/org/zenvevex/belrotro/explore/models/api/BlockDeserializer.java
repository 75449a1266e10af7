/*
 * Gson adapter that reads one explore block. It takes the "type" string and the "data" element
 * from a JSON object, builds a block that holds the type, then parses data into the response class
 * matched to that type. The parsing uses a Gson carrying this same adapter, so blocks nested in
 * data pass through deserialize again. Each nested call has its own Gson and its own catch, so a
 * failing inner block comes back null while the outer block still parses. Any other failure is
 * printed and gives a null result.
 */
package org.zenvevex.belrotro.explore.models.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreAreaItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBriefListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreCommentExperienceItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreDistanceVicinityResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExpandedListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExperienceInvitationItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExperienceItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreHtmlItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePoiItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreSignVicinityResponseModel;

/**
 * Turns a JSON object carrying "type" and "data" into an ExploreBlockResponseModel whose data is parsed into the class
 * chosen by the type string. A missing object, type or data returns null.
 */
public class BlockDeserializer implements JsonDeserializer<ExploreBlockResponseModel> {
    @Override
    public ExploreBlockResponseModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A null json or an element that is not an object throws here, and the catch below
            // turns that into null.
            JsonObject obj = json.getAsJsonObject();
            String type;
            if (obj == null) return null;
            if (!obj.has("type")) return null;

            // A "type" that is JSON null is a JsonNull, whose getAsString throws, so it also ends
            // in the catch.
            type = obj.get("type").getAsString();
            // get returns Java null only when the key is absent. A JSON null data value is a
            // JsonNull object and passes the check below.
            JsonElement data = obj.get("data");
            if (type == null) return null;
            if (data == null) return null;

            // This Gson has the deserializer registered, so any block nested inside data is parsed
            // by these same rules. A new one is built on every call.
            Gson m_gson = new GsonBuilder().registerTypeAdapter(ExploreBlockResponseModel.class, new BlockDeserializer()).create();

            ExploreBlockResponseModel block = new ExploreBlockResponseModel(type, null);
            // Matching is exact and case-sensitive, so "brief_list" reaches default and gives null
            // data.
            switch (type) {
                case "BRIEF_LIST":
                    block.setData(m_gson.fromJson(data, ExploreBriefListResponseModel.class));
                    break;
                case "EXPANDED_LIST":
                    block.setData(m_gson.fromJson(data, ExploreExpandedListResponseModel.class));
                    break;
                case "EXPERIENCE_ITEM":
                    block.setData(m_gson.fromJson(data, ExploreExperienceItemResponseModel.class));
                    break;
                case "COMMENT_EXPERIENCE_ITEM":
                    block.setData(m_gson.fromJson(data, ExploreCommentExperienceItemResponseModel.class));
                    break;
                case "DISTANCE_VICINITY_ITEM":
                    block.setData(m_gson.fromJson(data, ExploreDistanceVicinityResponseModel.class));
                    break;
                case "SIGN_VICINITY_ITEM":
                    block.setData(m_gson.fromJson(data, ExploreSignVicinityResponseModel.class));
                    break;
                case "BRIDGE_ITEM":
                    // BRIDGE_ITEM is parsed as the area item model, and the block still keeps
                    // BRIDGE_ITEM as its type.
                    block.setData(m_gson.fromJson(data, ExploreAreaItemResponseModel.class));
                    break;
                case "POI_ITEM":
                    block.setData(m_gson.fromJson(data, ExplorePoiItemResponseModel.class));
                    break;
                case "HTML_ITEM":
                    block.setData(m_gson.fromJson(data, ExploreHtmlItemResponseModel.class));
                    break;
                case "EXPERIENCE_INVITATION":
                    block.setData(m_gson.fromJson(data, ExploreExperienceInvitationItemResponseModel.class));
                    break;

                // An unrecognised type still returns a block with its type and null data. Only
                // missing fields or a failure return null.
                default:
                    block.setData(null);
                    break;
            }
            return block;
        } catch (Exception e) {
            // Failures from the checks above and from any fromJson call end here. Failures inside
            // nested blocks are already caught by their own deserialize.
            e.printStackTrace();
            return null;
        }

    }
}
