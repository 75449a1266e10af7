/*
 * Builds a fresh InfoBox from one parsed element through the single method a, which reads
 * top-level keys in a fixed order and leaves a model field unset when its key is absent. Plain
 * strings such as hashId and type are copied directly. way, extra, alerts, rateStars, miniMap,
 * each action and each item are handed to the g method of the shared gson field along with a
 * target class. BriefContent and ExpandedContent are assembled key by key. The expanded part walks
 * tabs, then containers, then items, and stamps each object with its positions in the source
 * arrays.
 */
package org.zenvevex.belrotro.data;

import i.h.d.f;
import i.h.d.i_2;
import i.h.d.j_2;
import i.h.d.k_2;
import i.h.d.l_2;
import i.h.d.o_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.infobox.model.Extra;
import org.zenvevex.belrotro.infobox.model.InfoBox;
import org.zenvevex.belrotro.infobox.model.MiniMap;
import org.zenvevex.belrotro.infobox.model.infobox.ActionItem;
import org.zenvevex.belrotro.infobox.model.infobox.Alerts;
import org.zenvevex.belrotro.infobox.model.infobox.BriefContent;
import org.zenvevex.belrotro.infobox.model.infobox.Container;
import org.zenvevex.belrotro.infobox.model.infobox.ExpandedContent;
import org.zenvevex.belrotro.infobox.model.infobox.Item;
import org.zenvevex.belrotro.infobox.model.infobox.MyReviewItem;
import org.zenvevex.belrotro.infobox.model.infobox.RateStars;
import org.zenvevex.belrotro.infobox.model.infobox.ReviewItem;
import org.belrotro.infobox.model.responses.Tab;
import org.belrotro.infobox.model.responses.Way;

public class InfoBoxDeserializer implements k_2<InfoBox> {
    /**
     * There is one instance per deserializer. Each call fills and returns its own new InfoBox, so
     * nothing set by an earlier call carries over.
     */
    public final InfoBox infoBox = new InfoBox();
    public final f gson = new f();

    @Override
    public InfoBox a(l_2 jsonElement, Type type, j_2 jsonDeserializationContext) {

        o_2 jsonObject = jsonElement.f();
        InfoBox infoBox = new InfoBox();

        if (jsonObject.E("hashId")) {
            infoBox.withHashId(jsonObject.A("hashId").k());
        }
        if (jsonObject.E("type")) {
            infoBox.setType(jsonObject.A("type").k());
        }
        if (jsonObject.E("way")) {
            infoBox.setWay(gson.g(jsonObject.A("way"), Way.class));
        }
        if (jsonObject.E("extra")) {
            infoBox.setExtra(gson.g(jsonObject.A("extra"), Extra.class));
        }
        if (jsonObject.E("alerts")) {
            infoBox.setAlerts(gson.g(jsonObject.A("alerts"), Alerts.class));
        }
        if (jsonObject.E("rateStars")) {
            infoBox.setRateStars(gson.g(jsonObject.A("rateStars"), RateStars.class));
        }
        if (jsonObject.E("miniMap")) {
            infoBox.setMiniMap(gson.g(jsonObject.A("miniMap"), MiniMap.class));
        }
        if (jsonObject.E("briefContent")) {
            o_2 b = jsonObject.A("briefContent").f();
            BriefContent briefContent = new BriefContent();
            if (b.E("icon")) {
                briefContent.setIcon(b.A("icon").k());
            }
            if (b.E("title")) {
                briefContent.setTitle(b.A("title").k());
            }
            if (b.E("subtitle")) {
                briefContent.setSubtitle(b.A("subtitle").k());
            }
            if (b.E("message")) {
                briefContent.setMessage(b.A("message").k());
            }
            if (b.E("description")) {
                briefContent.setDescription(b.A("description").k());
            }
            if (b.E("address")) {
                briefContent.setAddress(b.A("address").k());
            }
            // Every element of actions becomes an ActionItem with no type check, so no action is
            // dropped. Its index is its position in the array, so the first action gets 0.
            if (b.E("actions")) {
                i_2 actionElements = b.A("actions").e();
                List actionItems = new ArrayList<>();
                for (int j = 0; j < actionElements.size(); j++) {
                    o_2 actionObject = actionElements.w(j).f();
                    ActionItem actionItem = gson.g(actionObject, ActionItem.class);
                    actionItem.index = j;
                    actionItems.add(actionItem);
                }
                briefContent.setActions(actionItems);
            }
            infoBox.setBriefContent(briefContent);
        }

        if (jsonObject.E("expandedContent")) {
            ExpandedContent expandedContent = new ExpandedContent();

            o_2 b = jsonObject.A("expandedContent").f();
            if (b.E("icon")) {
                expandedContent.setIcon(b.A("icon").k());
            }
            if (b.E("title")) {
                expandedContent.setTitle(b.A("title").k());
            }
            if (b.E("subtitle")) {
                expandedContent.setSubtitle(b.A("subtitle").k());
            }
            if (b.E("description")) {
                expandedContent.setDescription(b.A("description").k());
            }
            if (b.E("tabs")) {
                i_2 tabsElements = b.A("tabs").e();
                List<Tab> tabs = new ArrayList<>();
                // A tab is built only when its object has slug, and tabs without one are dropped.
                // tab.index and the indexes set below still use the source position i, so kept
                // tabs can show gaps, for example 0 and 2 when the middle tab lacks slug.
                for (int i = 0; i < tabsElements.size(); i++) {
                    o_2 tabObject = tabsElements.w(i).f();
                    if (tabObject.E("slug")) {
                        Tab tab = new Tab(tabObject.A("slug").k());
                        if (tabObject.E("title")) {
                            tab.setTitle(tabObject.A("title").k());
                        }
                        if (tabObject.E("isActive")) {
                            tab.setActive(tabObject.A("isActive").b());
                        }
                        if (tabObject.E("containers")) {
                            i_2 containerElements = tabObject.A("containers").e();
                            List<Container> containers = new ArrayList<>();
                            for (int j = 0; j < containerElements.size(); j++) {
                                o_2 containerObjects = containerElements.w(j).f();
                                // Containers without type are dropped the same way, and their
                                // index j still counts the dropped ones.
                                if (containerObjects.E("type")) {
                                    Container container = new Container(containerObjects.A("type").k());
                                    // These four optional strings are guarded by a null check on
                                    // the returned element rather than the key check used
                                    // everywhere else.
                                    l_2 titleString = containerObjects.A("title");
                                    if (titleString != null) {
                                        container.setTitle(titleString.k());
                                    }
                                    l_2 lazyUrlString = containerObjects.A("lazyUrl");
                                    if (lazyUrlString != null) {
                                        container.setLazyUrl(lazyUrlString.k());
                                    }
                                    l_2 styleString = containerObjects.A("style");
                                    if (styleString != null) {
                                        container.setStyle(styleString.k());
                                    }
                                    l_2 separatorObject = containerObjects.A("separator");
                                    if (separatorObject != null) {
                                        container.setSeparator(separatorObject.k());
                                    }
                                    if (containerObjects.E("items")) {
                                        List<Item> items = new ArrayList<>();
                                        i_2 itemElements = containerObjects.A("items").e();
                                        for (int k = 0; k < itemElements.size(); k++) {
                                            l_2 itemElement = itemElements.w(k);
                                            if (itemElement != null) {
                                                o_2 itemUnknownObject = itemElement.f();
                                                // Items are chosen by the exact, case-sensitive type
                                                // value: review gives a ReviewItem, my_review gives
                                                // a MyReviewItem, and anything else gives a plain
                                                // Item. Items with no type are skipped. Example:
                                                // items [review, no type, photo] yield a ReviewItem
                                                // with index 0 and an Item with index 2.
                                                if (itemUnknownObject.E("type")) {
                                                    String type1 = itemUnknownObject.A("type").k();
                                                    if (type1.equals("review")) {
                                                        ReviewItem reviewItem = gson.g(itemUnknownObject, ReviewItem.class);
                                                        // containerIndex, tabIndex and index are the source
                                                        // positions j, i and k, which together locate the
                                                        // item inside the expanded content.
                                                        reviewItem.containerIndex = j;
                                                        reviewItem.tabIndex = i;
                                                        reviewItem.index = k;
                                                        items.add(reviewItem);
                                                    } else if (type1.equals("my_review")) {
                                                        MyReviewItem myReviewItem = gson.g(itemUnknownObject, MyReviewItem.class);
                                                        myReviewItem.containerIndex = j;
                                                        myReviewItem.tabIndex = i;
                                                        myReviewItem.index = k;
                                                        items.add(myReviewItem);
                                                    } else {
                                                        Item item = gson.g(itemUnknownObject, Item.class);
                                                        item.containerIndex = j;
                                                        item.tabIndex = i;
                                                        item.index = k;
                                                        items.add(item);
                                                    }
                                                }
                                            }
                                        }
                                        // items is set only when the key exists, so a container
                                        // without it is given no list here.
                                        container.setItems(items);
                                    }
                                    container.tabIndex = i;
                                    container.index = j;
                                    containers.add(container);
                                }
                            }
                            tab.setContainers(containers);
                        }
                        tab.index = i;
                        // Each kept tab is inserted at the front, so the list ends up in reverse
                        // source order. Tabs A, B, C become [C, B, A], with index values 2, 1, 0.
                        tabs.add(0, tab);
                    }
                }
                // tabs is set only when the key exists, even if every tab in it was dropped, in
                // which case an empty list is stored.
                expandedContent.setTabs(tabs);
            }
            infoBox.setExpandedContent(expandedContent);
        }
        return infoBox;
    }

}
