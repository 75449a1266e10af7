/*
 * Gives Gson polymorphic handling for ActionItem by dispatching on a "type" string. When reading,
 * the element is taken as a tree. An object goes to parse, which maps its type through typeToClass
 * and hands the same tree to Gson's adapter for that class. A missing or unknown type, or an
 * element that is not an object, becomes an UnresolvedItemResponse that keeps the raw JSON and the
 * Gson instance. When writing, an unresolved item is written back as its stored body, so unknown
 * items survive a read and write round trip.
 */
package org.belrotro.infobox.model.responses.item;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import unnamed.ActionItem;
import unnamed.AskForContributeItemResponse;
import unnamed.BannerItemResponse;
import unnamed.CategorizedItemResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DividerItemResponse;
import unnamed.EmptyItemResponse;
import unnamed.ExperienceItemResponse;
import unnamed.ExploreItemResponse;
import unnamed.FilterInput;
import unnamed.FloatButtonItemResponse;
import unnamed.GeneralActionItem;
import unnamed.HtmlItemResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonElement;
import unnamed.JsonObject;
import unnamed.JsonReader;
import unnamed.JsonWriter;
import unnamed.LazyItemResponse;
import unnamed.LinkActionItem;
import unnamed.MyReviewItemResponse;
import unnamed.PoiDetail;
import unnamed.PublicTransportationItemResponse;
import unnamed.RadioCtfItemResponse;
import unnamed.RateBarItemResponse;
import unnamed.SpecialActionItemResponse;
import unnamed.TypeAdapterFactory;
import unnamed.TypeToken;
import unnamed.UnresolvedItemResponse;
import unnamed.WorkHoursItem;

public final class ItemResponseTypeAdapterFactory implements TypeAdapterFactory {

    public static final Companion companion = new Companion(null);

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // Returning null for any other type lets Gson fall through to its other factories.
        if (!Intrinsics.areEqual(type.getRawType(), ActionItem.class)) {
            return null;
        }

        // nullSafe wraps the adapter so a JSON null reads as null and a null value writes as JSON
        // null.
        return (TypeAdapter<T>) new TypeAdapter<ActionItem>() {
            @Override
            public void write(JsonWriter out, ActionItem value) throws IOException {
                if (value instanceof UnresolvedItemResponse) {
                    gson.getAdapter(JsonElement.class).write(out, ((UnresolvedItemResponse) value).getBody());
                } else {
                    ((TypeAdapter) gson.getAdapter(value.getClass())).write(out, value);
                }
            }

            @Override
            public ActionItem read(JsonReader in) throws IOException {
                JsonElement jsonElement = gson.getAdapter(JsonElement.class).read(in);
                if (jsonElement == null) {
                    // A null tree becomes an unresolved item with no type and an empty object as
                    // its body.
                    return ItemResponseTypeAdapterFactory.Companion.createFallback(
                            ItemResponseTypeAdapterFactory.companion, gson, null, new JsonObject());
                } else if (jsonElement.isJsonObject()) {
                    return ItemResponseTypeAdapterFactory.Companion.parseItem(
                            ItemResponseTypeAdapterFactory.companion, gson, jsonElement.getAsJsonObject());
                } else {
                    // Arrays and primitives are kept as unresolved items with a null type.
                    return ItemResponseTypeAdapterFactory.Companion.createFallback(
                            ItemResponseTypeAdapterFactory.companion, gson, null, jsonElement);
                }
            }
        }.nullSafe();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Matching is exact and case-sensitive. For example, "FEATURED_TAG" and "TAG_CONTAINER"
         * both give TagsItemResponse, while "Action" or a null type gives null, which callers
         * treat as unknown.
         */
        public final Class<? extends ActionItem> typeToClass(String type) {
            if (type != null) {
                switch (type) {
                    case "action":
                        return LinkActionItem.class;
                    case "CATEGORIZED":
                        return CategorizedItemResponse.class;
                    case "banner":
                        return BannerItemResponse.class;
                    case "special_action":
                        return SpecialActionItemResponse.class;
                    case "EMPTY":
                        return EmptyItemResponse.class;
                    case "html":
                        return HtmlItemResponse.class;
                    case "radio_ctf_item":
                        return RadioCtfItemResponse.class;
                    case "ask_for_contribute":
                        return AskForContributeItemResponse.class;
                    case "photo":
                        return FilterInput.class;
                    case "divider":
                        return DividerItemResponse.class;
                    case "explore":
                        return ExploreItemResponse.class;
                    case "review":
                        return PoiDetail.class;
                    case "rate_bar":
                        return RateBarItemResponse.class;
                    case "lazy":
                        return LazyItemResponse.class;
                    case "public_transportation":
                        return PublicTransportationItemResponse.class;
                    case "work_hour":
                        return WorkHoursItem.class;
                    case "FEATURED_TAG":
                    case "TAG_CONTAINER":
                        return TagsItemResponse.class;
                    case "general":
                        return GeneralActionItem.class;
                    case "my_review":
                        return MyReviewItemResponse.class;
                    case "float_button":
                        return FloatButtonItemResponse.class;
                    case "experience":
                        return ExperienceItemResponse.class;
                    default:
                        return null;
                }
            }
            return null;
        }

        /**
         * The Gson instance is stored on the item so the body can be parsed again later, as
         * fillTitles does.
         */
        public final UnresolvedItemResponse createUnknownItem(final Gson gson, final String type, final JsonElement json) {
            UnresolvedItemResponse unresolvedItemResponse = new UnresolvedItemResponse(type, json);
            unresolvedItemResponse.setGson(gson);
            return unresolvedItemResponse;
        }

        /**
         * Static helper that takes the companion explicitly and forwards to createUnknownItem.
         */
        public static final UnresolvedItemResponse createFallback(Companion companion, Gson gson, String type, JsonElement json) {
            return companion.createUnknownItem(gson, type, json);
        }

        /**
         * Static helper that takes the companion explicitly and forwards to parse.
         */
        public static final ActionItem parseItem(Companion companion, Gson gson, JsonObject obj) {
            return companion.parse(gson, obj);
        }

        // Parses a copy of the object with its "type" replaced by the given one.
        public final ActionItem parseWithType(Gson gson, JsonObject obj, String overrideType) {
            // Working on a deep copy leaves the caller's object unchanged. addProperty replaces
            // any existing "type".
            JsonObject copy = obj.deepCopy();
            copy.addProperty("type", overrideType);
            return parse(gson, copy);
        }

        public final ActionItem parse(Gson gson, JsonObject obj) {
            JsonElement typeElement = obj.get("type");
            String str = null;
            // An object, array or JSON null under "type" counts as no type. A numeric primitive is
            // read as its string, so 5 becomes "5", which matches no case and yields an unresolved
            // item.
            if (typeElement != null && !typeElement.isJsonPrimitive()) {
                typeElement = null;
            }
            JsonElement jsonElement = typeElement;
            if (jsonElement != null) {
                str = jsonElement.getAsString();
            }
            String typeName = str;
            Class<? extends ActionItem> clazz = typeToClass(typeName);
            if (clazz == null) {
                // The whole object is kept as the body, with the type string (possibly null)
                // alongside it.
                return createUnknownItem(gson, typeName, obj);
            }
            // The tree passed on still contains its "type" field and is deserialised by Gson's
            // adapter for the chosen class.
            Object fromJsonTree = gson.getAdapter(clazz).fromJsonTree(obj);
            return (ActionItem) fromJsonTree;
        }
    }
}
