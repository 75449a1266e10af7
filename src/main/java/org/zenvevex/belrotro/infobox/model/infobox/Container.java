package org.zenvevex.belrotro.infobox.model.infobox;

import java.util.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.infobox.model.BusLineModel;
import org.zenvevex.belrotro.infobox.model.ClosedRoadInfo;

import app.core.common.infobox.ui.view.adapter.container.renderer.base.Renderer;
import app.core.common.infobox.ui.view.adapter.container.renderer.impl.ActionsRenderer;
import app.core.common.infobox.ui.view.adapter.container.renderer.impl.DividerRenderer;
import app.core.common.infobox.ui.view.adapter.container.renderer.impl.GeneralRenderer;
import app.core.common.infobox.ui.view.adapter.container.renderer.impl.LazyRenderer;
import app.core.common.infobox.ui.view.adapter.container.renderer.impl.PhotoRenderer;
import app.core.common.ui.adapter.model.Renderable;
import org.zenvevex.belrotro.utils.CollectionUtils;

/**
 * One block of the infobox. type picks the renderer, style and separator set its look, and items
 * holds the content.
 */
public class Container implements Renderable<Renderer>, Parcelable {

    public static final String PHOTO = "photo";
    public static final String GENERAL = "general";
    public static final String LAZY = "lazy";
    public static final String DIVIDER = "divider";
    public static final String ACTIONS = "actions";
    public static final String LINE = "line";
    public static final String LIGHT = "light";
    /**
     * The constant name and its value are spelled differently; "grey" is the value compared
     * against style.
     */
    public static final String GRAY = "grey";
    public static final Parcelable.Creator<Container> CREATOR = new Parcelable.Creator<Container>() {
        @Override
        public Container createFromParcel(Parcel in) {
            return new Container(in);
        }

        @Override
        public Container[] newArray(int size) {
            return new Container[size];
        }
    };
    /**
     * index and tabIndex are not parceled, so a restored container has 0 for both.
     */
    public int index;
    public String hashId;
    public int tabIndex;
    @SerializedName("title")
    private String title;
    /**
     * LIGHT applies when the JSON has no style, because the no-arg constructor runs. A value read
     * from a parcel always replaces it.
     */
    @SerializedName("style")
    private String style = LIGHT;
    @SerializedName("separator")
    private String separator;
    @SerializedName("type")
    private String type;
    @SerializedName("lazyUrl")
    private String url;
    @SerializedName("items")
    private List<Item> items = new ArrayList<>();

    public Container() {
    }

    public static Container createClosedRoad(ClosedRoadInfo info) {
        Container container = new Container(GENERAL);
        container.setStyle(LIGHT);
        List<Item> items = new ArrayList<>();
        items.add(Item.createHtmlItem(info.getContent()));
        container.setItems(items);
        return container;
    }

    public static Container createText(String text) {
        Container container = new Container(GENERAL);
        container.setStyle(LIGHT);
        List<Item> items = new ArrayList<>();
        items.add(Item.createHtmlItem(text));
        container.setItems(items);
        return container;
    }

    /**
     * A GENERAL container with a line separator and only a photo filter item. Its style stays at
     * the default LIGHT.
     */
    public static Container createLine() {
        Container container = new Container(GENERAL);
        container.setSeparator(LINE);
        container.addItem(Item.createPhotoFilterItem());
        return container;
    }

    /**
     * Every bus line item gets the same hashId as the container.
     */
    public static Container createBusLines(String hashId, List<BusLineModel> busLines) {
        Container container = new Container(GENERAL);
        container.setStyle(LIGHT);
        container.hashId = hashId;
        List<Item> items = new ArrayList<>();
        for (BusLineModel busLine : busLines) {
            items.add(busLine.toPtItem(hashId));
        }
        container.setItems(items);
        return container;
    }

    public static Container createDivider(String style) {
        Container container = new Container(DIVIDER);
        container.setStyle(style);
        return container;
    }

    public static Container createPhoto(List<Photo> photos) {
        List<Item> items = Stream.of(photos)
                .map(Container::toItem)
                .toList();
        Container container = new Container(PHOTO);
        container.setStyle(LIGHT);
        container.setItems(items);
        return container;
    }


    /**
     * A plain upcast, used as the method reference in createPhoto's map.
     */
    public static Item toItem(Photo photo) {
        return photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(separator);
        dest.writeString(type);
        dest.writeString(style);
        dest.writeTypedList(items);
        dest.writeString(hashId);
    }

    public void addItem(Item item) {
        items.add(item);
    }

    /**
     * Puts one divider between each pair of neighbours, never at the end. Example with [A,B,C]:
     * i=0 gives [A,D,B,C], i=2 gives [A,D,B,D,C], and at i=4 the loop stops.
     */
    public void addDividers() {
        if (CollectionUtils.isNotEmpty(items)) {
            // Stepping by 2 skips over the divider just inserted at i + 1.
            for (int i = 0; i < items.size(); i += 2) {
                if (i < items.size() - 1)
                    items.add(i + 1, Item.createDividerItem());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Container container = (Container) o;
        return type.equals(container.type) && style.equals(container.style);
    }

    /**
     * return a renderer instance to adaptive view with given {@link Renderer}
     *
     * @return The {@link Renderer}
     */
    public Renderer getRenderer() {
        // type must equal a constant exactly; any other value gives null.
        switch (type) {
            case PHOTO:
                return new PhotoRenderer();
            case GENERAL:
                return new GeneralRenderer();
            case LAZY:
                return new LazyRenderer();
            case ACTIONS:
                return new ActionsRenderer();
            case DIVIDER:
                return new DividerRenderer();
            default:
                return null;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, style);
    }

    public List<Item> getItems() {
        return items;
    }

    public String getSeparator() {
        return separator;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return {@code true} if this block is supported to be showed otherwise {@code false}
     */
    public boolean isSupportedType() {
        // This is a substring match, unlike getRenderer, which needs an exact match. A type such
        // as "photo_grid" passes here.
        return type.contains(GENERAL) ||
                type.contains(PHOTO) ||
                type.contains(ACTIONS) ||
                type.contains(LAZY) ||
                type.contains(DIVIDER);
    }

    public void assignHashId(String hashId) {
        // Tags every item with hashId, then drops the items that have no action. A dropped item
        // still keeps the new hashId.
        if (CollectionUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                item.hashId = hashId;
                if (!item.hasAction()) {
                    // step back so the element shifted into this slot is checked too
                    items.remove(i);
                    i--;
                }
            }
        }
    }

    public void removeItem(Item item) {
        if (CollectionUtils.isNotEmpty(items)) {
            // Removes only the first equal item. Nothing happens when the list is empty.
            items.remove(item);
        }
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public Container(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads in the same field order as writeToParcel. Every element is rebuilt through
     * Item.CREATOR, never through a subclass creator.
     */
    public Container(Parcel in) {
        title = in.readString();
        url = in.readString();
        separator = in.readString();
        type = in.readString();
        style = in.readString();
        items = in.createTypedArrayList(Item.CREATOR);
        hashId = in.readString();
    }

    /**
     * Compile-time marker only (SOURCE retention).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {
    }
}
