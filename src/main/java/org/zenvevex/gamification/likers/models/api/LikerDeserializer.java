package org.zenvevex.gamification.likers.models.api;

import java.lang.reflect.Type;

import unnamed.b5a;
import unnamed.LikerPayload;
import unnamed.LikerItem;
import unnamed.l5a;
import unnamed.TempPayload;
import unnamed.AggregatePayload;
import unnamed.NormalPayload;
import unnamed.t3a;
import unnamed.v3a;
import unnamed.y3a;

/**
 * Picks the payload class for a LikerItem from its "type" field.
 */
public class LikerDeserializer implements v3a<LikerItem> {
    @Override
    public LikerItem a(y3a json,
                       Type typeOfT,
                       t3a context) throws l5a {
        try {
            b5a jsonObject = json.g();
            if (jsonObject == null) return null;

            // A missing "type", or a null type or data, yields null rather than an item.
            if (!jsonObject.t("type")) return null;

            String typeString = jsonObject.s("type").i();
            y3a jsonData = jsonObject.s("data");

            if (typeString == null) return null;
            if (jsonData == null) return null;

            LikerItem item = new LikerItem(typeString, null);

            switch (typeString) {
                case "AGGREGATE_TEMP":
                    item.setPayload((LikerPayload) context
                            .a(jsonData,
                                    AggregatePayload.class));
                    break;
                case "NORMAL":
                    item.setPayload((LikerPayload) context
                            .a(jsonData,
                                    NormalPayload.class));
                    break;
                case "TEMP":
                    item.setPayload((LikerPayload) context
                            .a(jsonData,
                                    TempPayload.class));
                    break;
                // Unknown types still yield an item, but with a null payload, so callers must
                // handle a null payload.
                default:
                    item.setPayload(null);
                    break;
            }
            return item;
        } catch (Exception e) {
            // Any exception, including a failed LikerPayload cast, is printed, and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }
}
