/*
 * Turns a route's status at a given index into StatusItem rows, each with an icon and a localized
 * title. createSummaryItems lists only the conditions that hold. createSortedItems always returns
 * five items with descriptions, ordered by a priority that is ten times higher for a condition
 * that holds. isPrimaryFlagged and isSecondaryFlagged combine route-wide zone checks with one
 * per-index check, and hasAnyFlag tests the same five conditions that createSummaryItems does.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatusItemFactory {

    public static List<StatusItem> createSummaryItems(Context context, RouteDetails routeStatus, int index) {
        List<StatusItem> summaryItems = new ArrayList<>();

        if (routeStatus.hasRouteCard(index)) {
            StatusItem closedRouteSummaryItem = new StatusItem();
            closedRouteSummaryItem.setIcon(IconResources.routeCard);
            // Expects the card's item list to be non-empty with a ClosedRoad first; otherwise the
            // get or the cast throws.
            ClosedRoad closedRoad = (ClosedRoad) routeStatus.getCard(index).getItems().get(0);
            closedRouteSummaryItem.setTitle(
                    String.format("%s %s", context.getString(StringIds.routeCardPrefix), closedRoad.getName())
            );
            summaryItems.add(closedRouteSummaryItem);
        }

        // At most one of the two flag rows is added: the secondary row appears only when the
        // primary condition is false.
        if (isPrimaryFlagged(routeStatus, index)) {
            StatusItem trafficTollSummaryItem = new StatusItem();
            trafficTollSummaryItem.setIcon(IconResources.primaryFlag);
            trafficTollSummaryItem.setTitle(context.getString(StringIds.primaryFlagTitle));
            summaryItems.add(trafficTollSummaryItem);
        } else if (isSecondaryFlagged(routeStatus, index)) {
            StatusItem restrictionSummaryItem = new StatusItem();
            restrictionSummaryItem.setIcon(IconResources.secondaryFlag);
            restrictionSummaryItem.setTitle(context.getString(StringIds.secondaryFlagTitle));
            summaryItems.add(restrictionSummaryItem);
        }

        if (routeStatus.isToll(index)) {
            // The cast truncates toward zero if the cost has a fraction, for example 12.9 becomes
            // 12.
            int tollPrice = (int) routeStatus.getTollCost(index);
            StatusItem tollSummaryItem = new StatusItem();
            tollSummaryItem.setIcon(IconResources.toll);
            tollSummaryItem.setTitle(String.format(context.getString(StringIds.tollCostFormat), tollPrice));
            summaryItems.add(tollSummaryItem);
        }

        if (routeStatus.isRestricted(index)) {
            StatusItem restrictionNoticeItem = new StatusItem();
            restrictionNoticeItem.setIcon(IconResources.restricted);
            restrictionNoticeItem.setTitle(context.getString(StringIds.restrictedTitle));
            summaryItems.add(restrictionNoticeItem);
        }
        return summaryItems;
    }

    public static ArrayList<StatusItem> createSortedItems(Context context, RouteDetails status, int index) {
        ArrayList<StatusItem> sortedFlags = new ArrayList<>();

        StatusItem routeCardItem = new StatusItem();
        routeCardItem.setIcon(IconResources.routeCard);
        routeCardItem.setTitle(context.getString(StringIds.routeCardTitle));
        routeCardItem.setDescription(context.getString(StringIds.routeCardDescription));
        // Each priority is tenfold when its condition holds, so every active item (20 to 60)
        // outranks every inactive one (2 to 6).
        routeCardItem.setPriority(status.hasRouteCard(index) ? 60 : 6);
        sortedFlags.add(routeCardItem);

        boolean primaryFlag = isPrimaryFlagged(status, index);
        StatusItem trafficFlag = new StatusItem();
        trafficFlag.setIcon(IconResources.primaryFlag);
        trafficFlag.setTitle(context.getString(StringIds.primaryFlagTitle));
        trafficFlag.setDescription(context.getString(StringIds.primaryFlagDescription));
        trafficFlag.setPriority(primaryFlag ? 50 : 5);
        sortedFlags.add(trafficFlag);

        StatusItem restrictionFlag = new StatusItem();
        restrictionFlag.setIcon(IconResources.secondaryFlag);
        restrictionFlag.setTitle(context.getString(StringIds.secondaryFlagTitle));
        restrictionFlag.setDescription(context.getString(StringIds.secondaryFlagDescription));
        boolean secondaryFlag = isSecondaryFlagged(status, index);
        // 40 only when the secondary flag holds and the primary does not, otherwise 4. For
        // example, with both flags set the primary gets 50 and the secondary 4, matching the
        // summary rule that shows just one of them.
        int secondaryFlagPriority = 4 * (!secondaryFlag || primaryFlag ? 1 : 10);
        restrictionFlag.setPriority(secondaryFlagPriority);
        sortedFlags.add(restrictionFlag);

        StatusItem tollFlag = new StatusItem();
        tollFlag.setIcon(IconResources.toll);
        tollFlag.setTitle(context.getString(StringIds.tollTitle));
        tollFlag.setDescription(context.getString(StringIds.tollDescription));
        tollFlag.setPriority(status.isToll(index) ? 30 : 3);
        sortedFlags.add(tollFlag);

        StatusItem restrictedFlag = new StatusItem();
        restrictedFlag.setIcon(IconResources.restricted);
        restrictedFlag.setTitle(context.getString(StringIds.restrictedTitle));
        restrictedFlag.setDescription(context.getString(StringIds.restrictedDescription));
        restrictedFlag.setPriority(status.isRestricted(index) ? 20 : 2);
        sortedFlags.add(restrictedFlag);

        // Sorts by descending priority. For example, with only toll and restricted true, the order
        // is toll 30, restricted 20, then route card 6, primary 5, secondary 4.
        Collections.sort(sortedFlags, (flag1, flag2) -> Integer.compare(flag2.getPriority(), flag1.getPriority()));
        return sortedFlags;
    }

    /**
     * True exactly when createSummaryItems returns a non-empty list, because both test the same
     * five conditions.
     */
    public static boolean hasAnyFlag(RouteDetails status, int index) {
        return isPrimaryFlagged(status, index) ||
                isSecondaryFlagged(status, index) ||
                status.hasRouteCard(index) ||
                status.isToll(index) ||
                status.isRestricted(index);
    }

    /**
     * The two zone checks ignore index, so they flag every route index alike; only the car-only
     * street check depends on index, as the wheelchair check does in isPrimaryFlagged.
     */
    public static boolean isSecondaryFlagged(RouteDetails status, int index) {
        return status.isDestinationInOddEvenZone() || status.isOddEvenInside()
                || status.isCarOnlyStreet(index);
    }

    public static boolean isPrimaryFlagged(RouteDetails status, int index) {
        return status.isDestinationInTrafficZone() || status.isTrafficInside()
                || status.isWheelchairTrack(index);
    }
}
