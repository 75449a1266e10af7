/*
 * Rewrites the containers of each tab in an infobox response into a layout-based form.
 * changeContainers walks the tabs of the expanded content and swaps each tab's container list for
 * the new list that oldToNew builds from it.
 */
package org.belrotro.infobox.model;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.model.responses.Container;
import org.belrotro.infobox.model.responses.InfoBoxResponseModel;
import org.belrotro.infobox.model.responses.Item;
import org.belrotro.infobox.model.responses.Tab;

public class ContainerMapper {

  /**
   * Changes the model in place. Any exception, such as a null expanded content or tab list, is
   * printed and swallowed. Tabs already visited keep their new lists and the rest keep their old
   * ones.
   */
  public static void changeContainers(InfoBoxResponseModel infoBoxResponseModel) {
    try {

      //loop on tabs
      for (Tab tab : infoBoxResponseModel.getExpandedContent().getTabs()) {

        List<Container> containers = oldToNew(tab.getContainers());


        tab.setContainers(containers);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }


  }

  /**
   * Returns a new list and leaves the input list untouched. Containers of an unrecognised type are
   * passed through as the same instances. A null input list throws.
   */
  public static List<Container> oldToNew(List<Container> input) {

    List<Container> containerList = new ArrayList<>();

    //loop on containers
    for (int i = 0; i < input.size(); i++) {

      Container c = input.get(i);

      // Null containers and containers without a type are left out of the result.
      if(c == null || c.getType() == null)  continue;

      if (c.getType().equals("photo")) {
        Container container = new Container(c.getTitle(), c.getUrl(), c.getSeparator(), "grid", c.getStyle(), c.getItems());
        containerList.add(container);
      } else if (c.getType().equals("general")) {
        Container container = new Container(c.getTitle(), c.getUrl(), c.getSeparator(), "vertical", c.getStyle(), c.getItems());
        containerList.add(container);
      } else if (c.getType().equals("actions")) {

        // An actions container is split in two. Items typed "action" go into a horizontal
        // container that keeps the original title. Items typed "special_action" go into a vertical
        // "light" container with an empty title. Items of any other type are dropped. For example,
        // [action, special_action, other] yields two containers of one item each. Both containers
        // are added even when empty.
        List<Item> items = new ArrayList<>();
        List<Item> items_special = new ArrayList<>();

        if (c.getItems() != null) {
          for (Item item : c.getItems()) {
            if ("action".equals(item.getType())) {
              items.add(item);
            } else if ("special_action".equals(item.getType())) {
              items_special.add(item);
            }
          }
        }

        Container container = new Container(c.getTitle(), c.getUrl(), c.getSeparator(), "horizontal", c.getStyle(), items);
        Container container_2 = new Container("", c.getUrl(), c.getSeparator(), "vertical", "light", items_special);
        containerList.add(container);
        containerList.add(container_2);
      } else {
        containerList.add(c);
      }
    }

    return containerList;
  }


}
