/*
 * Builds new bottom-sheet and info states from loaded place content: each static method copies a
 * given state into a PageBuilder or ConfigBuilder, changes some fields and builds a fresh state.
 * fromPlace turns a PlaceInfo into content and hands it to fromContent, which maps the panel data
 * and wraps one InfoPanel per section in a SingleEvent. keepOverview, refreshPanels,
 * withClosedRoad and withTransit then rework that panel list, and several of them change the panel
 * objects read from the given state. buildHeader derives a TrackInfo header from title data, and
 * withPhotos and withContent fill the photo fields of an InfoState.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SheetStateFactory {

    /**
     * True only for a non-empty layout equal to content_only or air_pollution, so a layout of
     * "default" gives false; isNotEmpty runs before either equals call.
     */
    public static boolean isContentOnly(PlaceInfo place) {
        return PersianTextUtils.isNotEmpty(place.getLayout()) && (place.getLayout().equals("content_only") || place.getLayout().equals("air_pollution"));
    }

    /**
     * Takes the given title and preview flag and marks the state loaded. Each existing panel goes
     * through preparePanel with the preview and expanded flags, and the same panel objects are
     * put, in order, into a new SingleEvent. With no panel event, or an event holding null, the
     * result carries an empty list.
     */
    public static BottomSheetState refreshPanels(BottomSheetState state, Holder<String> title, boolean preview, boolean expanded) {
        PageBuilder builder = new PageBuilder(state);
        builder.setTitle(title);
        builder.setPreview(preview);
        builder.setLoaded(true);
        List panels = new ArrayList();
        if (state.getPanels() != null && state.getPanels().peekContent() != null) {
            Iterator panelIterator = ((List) state.getPanels().peekContent()).iterator();

            while (panelIterator.hasNext()) {
                InfoPanel panel = (InfoPanel) panelIterator.next();
                InfoBoxUtils.preparePanel(panel, preview, true, expanded);
                panels.add(panel);
            }
        }

        builder.setPanels(new SingleEvent<List<InfoPanel>>(panels));
        return builder.build();
    }

    public static BottomSheetState fromContent(InfoBoxContent content, PlaceInfo place, BottomSheetState state) {
        PageBuilder builder = new PageBuilder(state);
        InfoPanelData data = content.getPanelData();
        Meta meta = content.getMeta();
        boolean empty;
        // Empty means a section list that exists but has no entries; a null section list leaves
        // empty false and also yields no panels below.
        if (data.getSections() != null && data.getSections().size() == 0) {
            empty = true;
        } else {
            empty = false;
        }

        builder.setEmpty(empty);
        // Color.parseColor throws IllegalArgumentException for a color string it does not
        // recognise, so malformed content fails here before any panel is built.
        builder.setColor(android.graphics.Color.parseColor(content.getColor()));
        builder.setSubtitle(new Holder(data.getSubtitle()));
        builder.setDescription(new Holder(data.getDescription()));
        builder.setRating(data.getRating());
        builder.setReviewCount(data.getReviewCount());
        builder.setLogo(data.getLogo());
        builder.setAddress(new Holder(data.getAddress()));
        builder.setPreview(place.isPreview());
        String metaId;
        // Meta is optional; without it the meta id is set to null.
        if (meta != null) {
            metaId = meta.getId();
        } else {
            metaId = null;
        }

        builder.setMetaId(metaId);
        builder.setState(Enums.parseState(content.getState()));
        builder.setShareLink(data.getShareLink());
        builder.setContentOnly(isContentOnly(place));
        // A preview shows the place's own title instead of the loaded one
        if (place.isPreview()) {
            builder.setTitle(new Holder(place.getTitle()));
        } else {
            builder.setTitle(new Holder(data.getTitle()));
        }

        ArrayList panels = new ArrayList();
        if (data.getSections() != null) {
            Iterator sectionIterator = data.getSections().iterator();

            while (sectionIterator.hasNext()) {
                InfoSection section = (InfoSection) sectionIterator.next();
                // Each section is prepared with the place's status, category and preview flag plus
                // display options read from the content extras, then wrapped as a panel, so panel
                // order follows section order.
                InfoBoxUtils.prepareSection(section, place.getStatus(), place.getCategory(), place.isPreview(), InfoBoxUtils.getDisplayOptions(content.getExtras()));
                panels.add(InfoPanel.from(section));
            }
        }

        builder.setPanels(new SingleEvent(panels));
        return builder.build();
    }

    /**
     * Picks a header in order: status 2 gives a blank header, and missing title info gives a blank
     * header with only the category icon. A non-empty message becomes the title. Otherwise the
     * given header is built on from the first title and the first subtitle, so both arrays must
     * hold at least one entry.
     */
    public static TrackInfo buildHeader(PlaceInfo place, TitleInfo titleInfo, TrackInfo header) {
        if (place.getStatus().intValue() == 2) {
            return (new HeaderBuilder(new TrackInfo())).build();
        } else if (titleInfo == null) {
            return (new HeaderBuilder(new TrackInfo())).setIcon(InfoboxNavigator.iconResolver.resolveIcon(place.getCategory())).build();
        } else if (PersianTextUtils.isNotEmpty(titleInfo.getMessage())) {
            HeaderBuilder messageBuilder = new HeaderBuilder(new TrackInfo());
            messageBuilder.setTitle(titleInfo.getMessage());
            return messageBuilder.build();
        } else {
            HeaderBuilder builder = new HeaderBuilder(header);
            CharSequence title = InfoBoxUtils.formatTitle(titleInfo.getTitles()[0]);
            String subtitle = titleInfo.getSubtitles()[0].trim();
            builder.setTitle(title.toString());
            // An exact title keeps the formatted title and shows the trimmed subtitle as is;
            // otherwise the title becomes a dash and the subtitle is put into the route summary
            // format string.
            if (titleInfo.isExact()) {
                builder.setTitleVisibility(0);
                builder.setSubtitle(subtitle);
            } else {
                builder.setTitle("-");
                builder.setSubtitle(String.format(InfoboxNavigator.context.getString(StringIds.ROUTE_SUMMARY_FORMAT), subtitle));
            }

            builder.setIcon(InfoboxNavigator.iconResolver.resolveIcon(place.getCategory()));
            return builder.build();
        }
    }

    /**
     * Rebuilds the whole state from the place, keeps only panels of type overview and restores the
     * place title and preview flag; sections [overview, about] leave only the overview panel.
     */
    public static BottomSheetState keepOverview(BottomSheetState state, PlaceInfo place) {
        BottomSheetState loaded = fromPlace(state, place);
        ArrayList overviewPanels = new ArrayList();
        Iterator panelIterator = ((List) loaded.getPanels().peekContent()).iterator();

        while (panelIterator.hasNext()) {
            InfoPanel panel = (InfoPanel) panelIterator.next();
            if (panel.getType().equals("overview")) {
                overviewPanels.add(panel);
            }
        }

        return (new PageBuilder(loaded))
                .setTitle(new Holder(place.getTitle()))
                .setPreview(place.isPreview())
                .setPanels(new SingleEvent(overviewPanels))
                .build();
    }

    /**
     * Content is built from the place alone, then mapped by fromContent with the given state as
     * the base.
     */
    public static BottomSheetState fromPlace(BottomSheetState state, PlaceInfo place) {
        InfoBoxContent content = InfoBoxUtils.buildContent(place);
        return fromContent(content, place, state);
    }

    /**
     * Converts each filter input to a photo item in input order. A null or empty list gives an
     * empty photo list and hasPhotos false, while any entry sets hasPhotos true.
     */
    public static InfoState withPhotos(InfoState state, List<FilterInput> inputs, boolean loading) {
        ConfigBuilder builder = new ConfigBuilder(state);
        ArrayList photos = new ArrayList();
        if (inputs != null) {
            Iterator inputIterator = inputs.iterator();

            while (inputIterator.hasNext()) {
                FilterInput input = (FilterInput) inputIterator.next();
                photos.add(PhotoItem2.fromInput(input));
            }
        }

        builder.setPhotos(photos);
        boolean hasPhotos;
        if (inputs != null && !inputs.isEmpty()) {
            hasPhotos = true;
        } else {
            hasPhotos = false;
        }

        builder.setHasPhotos(hasPhotos);
        builder.setLoading(loading);
        return builder.copyConfig();
    }

    /**
     * All three photo fields come from the content extras; the photo list stays as in the given
     * state.
     */
    public static InfoState withContent(InfoState state, InfoBoxContent content) {
        ConfigBuilder builder = new ConfigBuilder(state);
        builder.setHasPhotos(InfoBoxUtils.hasPhotos(content.getExtras()));
        builder.setCanAddPhoto(InfoBoxUtils.canAddPhoto(content.getExtras()));
        builder.setPhotoCount(InfoBoxUtils.getPhotoCount(content.getExtras()));
        return builder.copyConfig();
    }

    /**
     * Edits the list returned by peekContent, or a new empty list when there is no panel event.
     * For example [overview, closed_road, about] becomes [overview, about, closed_road]: the
     * others are collapsed, the old closed-road panel is dropped and one built from the notice is
     * appended.
     */
    public static BottomSheetState withClosedRoad(Notice notice, BottomSheetState state) {
        PageBuilder builder = new PageBuilder(state);
        List panels = new ArrayList();
        if (state.getPanels() != null) {
            panels = (List) state.getPanels().peekContent();
        }

        int closedRoadIndex = -1;

        // Collapse every panel and replace any previous closed-road panel
        for (int index = 0; index < panels.size(); ++index) {
            if (((InfoPanel) panels.get(index)).getType().equals("closed_road")) {
                closedRoadIndex = index;
            } else {
                ((InfoPanel) panels.get(index)).setExpanded(false);
            }
        }

        // Removal waits until the scan ends so the loop's indices stay valid.
        if (closedRoadIndex != -1) {
            panels.remove(closedRoadIndex);
        }

        panels.add(InfoBoxUtils.createClosedRoadPanel(InfoboxNavigator.context.getString(StringIds.CLOSED_ROAD), notice));
        return builder.setPanels(new SingleEvent(panels)).build();
    }

    /**
     * Returns the state unchanged unless pair.a is non-null and non-empty.
     */
    public static BottomSheetState withTransit(lse<List<Entity>, String> pair, BottomSheetState state) {
        if (pair.a != null && !((List) pair.a).isEmpty()) {
            PageBuilder builder = new PageBuilder(state);
            List panels = new ArrayList();
            if (state.getPanels() != null) {
                panels = (List) state.getPanels().peekContent();
            }
            // Drop any previous transit panel before adding the new one
            Iterator iterator = panels.iterator();
            // Removing through the iterator avoids a ConcurrentModificationException while pt
            // panels are dropped.
            while (iterator.hasNext())
                if (((InfoPanel) iterator.next()).getType().equals("pt"))
                    iterator.remove();

            byte hasAbout = 0;
            Iterator panelIterator = panels.iterator();

            // Every remaining panel is collapsed; each about panel gets an item for pair.b unless
            // pair.b is empty or some element already holds an equal value.
            while (panelIterator.hasNext()) {
                InfoPanel panel = (InfoPanel) panelIterator.next();
                panel.setExpanded(false);
                if (panel.getType().equals("about")) {
                    boolean found = false;
                    Iterator itemIterator = panel.getItems().iterator();

                    // Look for an element that already shows the given text
                    while (itemIterator.hasNext()) {
                        InfoboxItem item = (InfoboxItem) itemIterator.next();
                        if (item.getElements() != null) {
                            Iterator elementIterator = item.getElements().iterator();

                            while (elementIterator.hasNext()) {
                                InfoboxElement element = (InfoboxElement) elementIterator.next();
                                // Objects.equals also matches two nulls; break leaves only the
                                // element loop, so later items are still scanned.
                                if (element instanceof ItemFactory && Objects.equals(((ItemFactory) element).getValue(), pair.b)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!found && PersianTextUtils.isNotEmpty(pair.b)) {
                        panel.getItems().add(InfoBoxUtils.createAboutItem(pair.b));
                    }

                    hasAbout = 1;
                }
            }

            // With no about panel and non-empty text, a titled about panel holding that one item
            // is appended.
            if (hasAbout == 0 && PersianTextUtils.isNotEmpty(pair.b)) {
                InfoPanel aboutPanel = new InfoPanel();
                aboutPanel.setType("about");
                aboutPanel.setTitle(InfoboxNavigator.context.getString(StringIds.ABOUT_TITLE));
                ArrayList aboutItems = new ArrayList();
                aboutItems.add(InfoBoxUtils.createAboutItem(pair.b));
                aboutPanel.setItems(aboutItems);
                panels.add(aboutPanel);
            }
            // The transit panel is added last but at index 0, so it leads: [about, photos, pt]
            // with new text becomes [transit, about with the new item, photos].
            panels.add(0, InfoBoxUtils.createTransitPanel(InfoboxNavigator.context.getString(StringIds.PT_TITLE), pair.a));
            return builder.setPanels(new SingleEvent(panels)).build();
        } else {
            return state;
        }
    }
}
