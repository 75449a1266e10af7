/*
 * Converts a route response into UI list items. mapGroups builds one GroupItem per response group
 * with its title and its steps. mapSteps builds one StepItem per RouteStep, copying the name,
 * message, length and duration. Order is kept, and an empty input gives an empty list.
 */
package unnamed;

import java.util.ArrayList;

public class RouteMapper {
  public static ArrayList<StepItem> mapSteps(ArrayList<RouteStep> steps) {
    ArrayList<StepItem> stepList = new ArrayList<>();
    for (int i = 0; i < steps.size(); i++) {
      StepItem item = new StepItem();
      item.setName(steps.get(i).getName());
      item.setMessage(steps.get(i).getMessage());
      item.setLength(steps.get(i).getLength());
      item.setDuration(steps.get(i).getDuration());
      stepList.add(item);
    }
    return stepList;
  }


  public static ArrayList<GroupItem> mapGroups(RouteGroups response) {
    ArrayList<GroupItem> list = new ArrayList<>();
    for (int i = 0; i < response.getGroups().size(); i++) {
      GroupItem groupItem = new GroupItem();
      groupItem.setTitle(response.getGroups().get(i).getTitle());
      groupItem.setSteps(mapSteps(response.getGroups().get(i).getSteps()));
      list.add(groupItem);
    }
    return list;
  }
}
