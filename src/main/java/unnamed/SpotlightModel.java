/*
 * Mutable spotlight entity with eight public fields, built either from a RemoteSpotlight or from a
 * local ReportInfo. fromRemote sets sortOrder to -1, url and color to null, and every item to
 * unselected. fromLocal maps the report's timestamp, description, address, phone, email and
 * options into sortOrder, name, categoryName, url, color and items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Entidade que representa um spotlight
 */
public class SpotlightModel {

    public String identifier;
    public String title;
    /**
     * Boxed Long, so the value may be null; fromRemote always stores -1.
     */
    public Long sortOrder;
    public String name;
    public String categoryName;
    public String url;
    public String color;
    public List<Item> items;

    /**
     * Construtor da class
     */
    public SpotlightModel(
            String identifier,
            String title,
            Long sortOrder,
            String name,
            String categoryName,
            String url,
            String color,
            List<Item> items
    ) {
        this.identifier = identifier;
        this.title = title;
        this.sortOrder = sortOrder;
        this.name = name;
        this.categoryName = categoryName;
        this.url = url;
        this.color = color;
        this.items = items;
    }

    public String getName() {
        return this.name;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public String getUrl() {
        return this.url;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getColor() {
        return this.color;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public List<Item> getItems() {
        return this.items;
    }

    public static class Item {
        public String label;
        public String key;
        /**
         * Boxed Boolean, so null is allowed; fromRemote always stores false and fromLocalList
         * copies whatever the option holds.
         */
        public Boolean selected;

        public Item(String label, String key, Boolean selected) {
            this.label = label;
            this.key = key;
            this.selected = selected;
        }

        /**
         * A null options list gives an empty list, never null. fromRemote behaves differently and
         * leaves items null when the remote list is null.
         */
        public static List<Item> fromLocalList(List<ReportInfo.ReportOption> options) {
            List<Item> list = new ArrayList<>();
            if (options != null) {
                for (int i = 0; i < options.size(); i++) {
                    list.add(new Item(
                            options.get(i).getLabel(),
                            options.get(i).getKey(),
                            options.get(i).getSelected()));
                }
            }
            return list;
        }

        public Boolean getSelected() {
            return selected;
        }

        public String getLabel() {
            return label;
        }
    }

    public static SpotlightModel fromRemote(RemoteSpotlight spotlight) {
        // A null input yields null rather than an empty model.
        if (spotlight == null) return null;
        List<Item> items = null;
        // Items stay null, not empty, when the remote has no item list.
        if (spotlight.getItems() != null) {
            items = new ArrayList<>();
            for (RemoteItem item : spotlight.getItems()) {
                items.add(new Item(
                        item.getLabel(),
                        item.getKey(),
                        false));
            }
        }
        // The remote data supplies no sortOrder, url or color, so -1, null and null are filled in.
        return new SpotlightModel(
                spotlight.getIdentifier(),
                spotlight.getTitle(),
                -1L,
                spotlight.getName(),
                spotlight.getCategoryName(),
                null,
                null,
                items
        );
    }

    public static SpotlightModel fromLocal(ReportInfo report) {
        // Fields map by position: description becomes name, address becomes categoryName, phone
        // becomes url, and email becomes color. A null report throws NullPointerException on the
        // first getter.
        return new SpotlightModel(
                report.getId(),
                report.getTitle(),
                report.getTimestamp(),
                report.getDescription(),
                report.getAddress(),
                report.getPhone(),
                report.getEmail(),
                Item.fromLocalList(report.getOptions())
        );
    }
}
