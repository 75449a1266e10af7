/*
 * Turns one liker JSON object into a LikerResponseModel whose data class depends on the object's
 * type string, handing the data part to the Gson context for deserialization.
 */
package org.zenvevex.gamification.likers.models.api;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import org.zenvevex.gamification.likers.models.entities.response.LikerDataResponseModel;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;
import org.zenvevex.gamification.likers.models.entities.response.NormalLikerResponseModel;

/**
 * Picks the payload class for a liker from its "type" field. Only NORMAL likers carry player
 * details; TEMP and AGGREGATE_TEMP payloads are read as the plain LikerDataResponseModel.
 */
public class LikerDeserializer implements JsonDeserializer<LikerResponseModel> {
    @Override
    public LikerResponseModel deserialize(JsonElement json,
                       Type typeOfT,
                       JsonDeserializationContext context) throws JsonParseException {
        // An element that is not a JSON object makes getAsJsonObject throw; that and any failure
        // inside context.deserialize end in the catch below, so the method returns null.
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject == null) return null;

            // An object lacking either the type key or the data key yields null rather than a
            // model.
            if (!jsonObject.has("type")) return null;

            String typeString = jsonObject.get("type").getAsString();
            JsonElement jsonData = jsonObject.get("data");

            if (typeString == null) return null;
            if (jsonData == null) return null;

            // Data starts as null and is filled by the switch; an unrecognised type still returns
            // a model that keeps its type string, with data left null.
            LikerResponseModel item = new LikerResponseModel(typeString, null);

            switch (typeString) {
                case "AGGREGATE_TEMP":
                    item.setData(context
                            .deserialize(jsonData,
                                    LikerDataResponseModel.class));
                    break;
                case "NORMAL":
                    item.setData(context
                            .deserialize(jsonData,
                                    NormalLikerResponseModel.class));
                    break;
                case "TEMP":
                    item.setData(context
                            .deserialize(jsonData,
                                    LikerDataResponseModel.class));
                    break;
                default:
                    item.setData(null);
                    break;
            }
            return item;
        } catch (Exception e) {
            // Any exception, including a malformed payload, is printed, and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }
}
