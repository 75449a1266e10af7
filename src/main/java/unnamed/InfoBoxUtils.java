package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.responses.BusLineModel;
import org.belrotro.infobox.model.responses.EncryptedPublicTransport;

import androidx.core.util.Pair;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoBoxUtils {
    /**
     * Wraps all bus lines into one vertical row inside a non-centered panel of type "pt", keeping
     * the order of the entities.
     */
    public static InfoPanel buildPtSection(String sectionTitle, List<BusLineModel> entities) {
        InfoPanel infoPanel = new InfoPanel();
        infoPanel.setType("pt");
        infoPanel.setTitle(sectionTitle);
        infoPanel.setCenter(false);

        List<InfoboxItem> infoboxItems = new ArrayList<>();
        infoboxItems.add(createRowFromItems(entities));

        infoPanel.setItems(infoboxItems);
        return infoPanel;
    }

    /**
     * Status item builders below pass label, type code, id, action link and four flags in fixed
     * positions; among the builders with fixed flags, only routingInfo passes true in the fifth
     * position.
     */
    public static InfoBoxItem reportClosedRoadInfo() {
        return new InfoBoxItem(
                InfoboxNavigator.context.getString(StringIds.reportClosedRoad),
                0,
                "reportclosedroad",
                "infobox://reportclosedroad.belrotro.org",
                false,
                true,
                true,
                false,
                null,
                null
        );
    }

    /**
     * This link-style button carries the routing link that indexOfActionItem and
     * isRoutingActionUrl look for.
     */
    public static ActionItem routingAction(String title) {
        return createActionItem(title, "infobox://routing.belrotro.org", "routing");
    }

    public static InfoBoxItem routingInfo() {
        return new InfoBoxItem(
                InfoboxNavigator.context.getString(StringIds.routing),
                0,
                "routing",
                "infobox://routing.belrotro.org",
                true,
                true,
                true,
                false,
                null,
                null
        );
    }

    /**
     * Toggle button whose action link updateSaveButtons checks through indexOfRowAction, so that a
     * second save button is never added.
     */
    public static InfoboxElement saveAction(String title) {
        return new ToggleActionItem(
                title,
                "save",
                "infobox://save.belrotro.org",
                0
        );
    }

    /**
     * The count goes into the last constructor slot unchanged, and a null count is passed through
     * as null; savedInfo and shareInfo do the same.
     */
    public static InfoBoxItem saveInfo(Integer count) {
        return new InfoBoxItem(
                InfoboxNavigator.context.getString(StringIds.save),
                0,
                "save",
                "infobox://save.belrotro.org",
                false,
                true,
                true,
                false,
                null,
                count
        );
    }

    public static InfoboxElement savedAction(String title) {
        return new ToggleActionItem(
                title,
                "saved",
                "infobox://saved.belrotro.org",
                0
        );
    }

    public static InfoBoxItem savedInfo(Integer count) {
        return new InfoBoxItem(
                InfoboxNavigator.context.getString(StringIds.saved),
                0,
                "saved",
                "infobox://saved.belrotro.org",
                false,
                true,
                true,
                false,
                null,
                count
        );
    }

    public static ActionItem shareAction(String title) {
        return createActionItem(title, "infobox://share.belrotro.org", "share");
    }

    public static InfoBoxItem shareInfo(Integer count) {
        return new InfoBoxItem(
                InfoboxNavigator.context.getString(StringIds.share),
                0,
                "share",
                "infobox://share.belrotro.org",
                false,
                true,
                true,
                false,
                null,
                count
        );
    }

    /**
     * Items from a search-result point are left untouched. Share is inserted at index 0 first, and
     * the routing button (type 0) or the go button (type 1) is inserted at index 0 after it. With
     * both missing, a group therefore starts with go or routing, then share, then the old items.
     * Any other type adds only share. Buttons are matched by link URL, so repeated calls never add
     * a button twice.
     */
    public static void addShareAndNavButtons(InfoSection infoSection, Integer type, InfoboxRoutingType transportMode, boolean freeze, boolean isFromSearchResultPoint) {
        if (isFromSearchResultPoint) return;
        if (infoSection == null || infoSection.getItems() == null)
            return;

        for (SectionGroup sectionGroup : infoSection.getItems()) {
            if (sectionGroup == null || sectionGroup.getType() == null)
                continue;
            if (sectionGroup.getType().equals("horizontal")) {
                List<ActionItem> actionItems = sectionGroup.getItems();
                // A group with no list gets a new one, which setItems below stores back into the
                // group.
                if (actionItems == null) {
                    actionItems = new ArrayList<>();
                }
                if (indexOfActionItem(actionItems, "infobox://share.belrotro.org") == -1) {
                    actionItems.add(0, shareAction(InfoboxNavigator.context.getString(StringIds.share)));
                }

                if (type == 0) {
                    if (indexOfActionItem(actionItems, "infobox://routing.belrotro.org") == -1) {
                        actionItems.add(0, routingAction(InfoboxNavigator.context.getString(StringIds.routing)));
                    }
                } else if (type == 1) {
                    if (indexOfActionItem(actionItems, "infobox://go.belrotro.org") == -1) {
                        // Pedestrian mode labels the go button with the walking string; every
                        // other mode uses the plain go string.
                        actionItems.add(0, createGoAction(InfoboxNavigator.context.getString(transportMode == InfoboxRoutingType.PEDESTRIAN ? StringIds.goWalking : StringIds.go)));
                    }
                }

                sectionGroup.setItems(actionItems);
            }
        }
    }

    /**
     * The GPS-off and permission-denied items share the no-location type and the same label; only
     * their id and action link tell them apart.
     */
    public static InfoBoxItem createGpsOffInfo() {
        return new InfoBoxItem(
                InfoboxNavigator.context.getString(StringIds.locationUnavailable),
                InfoBoxTypes.noLocation,
                "gpsIsOff",
                "infobox://nogps.belrotro.org",
                false,
                true,
                true,
                false,
                null,
                null
        );
    }

    public static InfoBoxItem createPermissionDeniedInfo() {
        return new InfoBoxItem(
                InfoboxNavigator.context.getString(StringIds.locationUnavailable),
                InfoBoxTypes.noLocation,
                "permissionDenied",
                "infobox://permissiondenied.belrotro.org",
                false,
                true,
                true,
                false,
                null,
                null
        );
    }

    /**
     * Only the action and the type are copied, each under its own fixed key.
     */
    public static Bundle actionToBundle(InfoboxElement item) {
        Bundle bundle = new Bundle();
        bundle.putString("action", item.getAction());
        bundle.putString("type", item.getType());
        return bundle;
    }

    /**
     * My location is always offered. Add point is offered when nothing is selected, or when the
     * selection has no type and the app language is not "ar". The overview section holds an empty
     * horizontal group followed by the vertical group of these actions.
     */
    public static InfoBoxContent createHomeInfo(PlaceInfo pointSelected) {
        List<ActionItem> rowActionItems = new ArrayList<>();
        rowActionItems.add(createMyLocationAction(InfoboxNavigator.context.getString(StringIds.myLocation)));
        if (pointSelected == null || (pointSelected.getType() == null && !InfoboxNavigator.language.equals("ar"))) {
            rowActionItems.add(createAddPointAction(InfoboxNavigator.context.getString(StringIds.addPoint)));
        }

        List<SectionGroup> sectionGroups = new ArrayList<>();
        sectionGroups.add(new SectionGroup("",
                "",
                "",
                "horizontal",
                "light",
                new ArrayList<>()));
        sectionGroups.add(new SectionGroup("",
                "",
                "",
                "vertical",
                "light",
                rowActionItems));


        List<InfoSection> infoSections = new ArrayList<>();
        infoSections.add(new InfoSection(InfoboxNavigator.context.getString(StringIds.overview), "overview", true,
                sectionGroups));

        // Falls back to the unknown-address string when there is no selection or when
        // PersianTextUtils judges its address not meaningful.
        String address = pointSelected != null && PersianTextUtils.isMeaningful(pointSelected.getAddress()) ? pointSelected.getAddress() : InfoboxNavigator.context.getString(StringIds.unknownAddress);
        InfoPanelData panelData = new InfoPanelData(
                null,
                address,
                null,
                null,
                null,
                null,
                null,
                infoSections
        );

        // Only the panel data slot is filled; every other field of the content is null.
        return new InfoBoxContent(null, null, null, null, null, null, null,
                panelData, null);
    }

    public static ActionItem createGoAction(String title) {
        return createActionItem(title, "infobox://go.belrotro.org", "go");
    }

    /**
     * The button counts as activated when any existing item has id "go" and is activated, and a
     * null list means it is not activated. For the label, activation wins first, then routingShown
     * picks the routing label, then pedestrian mode picks walking, and otherwise plain go is used.
     * For example, routingShown true together with an active go item still shows the active label.
     */
    public static InfoBoxItem createGoInfo(boolean routingShown, List<InfoBoxItem> infoBoxItems, boolean isFromSearchResultPoint, InfoboxRoutingType transportMode) {
        boolean activated = false;
        if (infoBoxItems != null) {
            activated = infoBoxItems.stream().anyMatch(t -> "go".equals(t.getId()) && t.isActivated());
        }
        int transportModeStringId = routingShown ? StringIds.goRouting : (transportMode == InfoboxRoutingType.PEDESTRIAN ? StringIds.goWalking : StringIds.go);

        return new InfoBoxItem(
                InfoboxNavigator.context.getString(activated ? StringIds.goActive : transportModeStringId),
                0,
                "go",
                "infobox://go.belrotro.org",
                isFromSearchResultPoint,
                true,
                true,
                activated,
                null,
                null
        );
    }

    /**
     * My location and add point are built as general items through createGeneralItem rather than
     * as link action items.
     */
    public static ActionItem createMyLocationAction(String title) {
        return createGeneralItem(title, "infobox://copy.belrotro.org", "my_location");
    }

    public static ActionItem createAddPointAction(String title) {
        return createGeneralItem(title, "infobox://addpoint.belrotro.org", "add_point");
    }

    /**
     * A missing login_required parameter gives false.
     */
    public static boolean isLoginRequired(String actionUrl) {
        Uri uri = Uri.parse(actionUrl);
        return uri.getBooleanQueryParameter("login_required", false);
    }

    /**
     * Null features or a missing closed-road entry both count as disabled.
     */
    public static boolean isClosedRoadEnabled(RoadReportFeatures features) {
        if (features == null) return false;
        if (features.getClosedRoad() == null) return false;
        return features.getClosedRoad().isEnabled();
    }

    public static boolean isTelLink(String url) {
        if (!PersianTextUtils.isMeaningful(url)) return false;
        return url.startsWith("tel://");
    }

    /**
     * On API 28 and up, this returns true when location is enabled and the GPS provider is on. If
     * that check is false or throws, it falls back to the secure LOCATION_MODE setting, where only
     * high accuracy or sensors-only count as on. An exception in the fallback ends in false.
     */
    public static boolean isLocationOn(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (lm.isLocationEnabled() && lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);

            return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
                    || locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The query is stripped first, so a go link that carries a query still matches; an empty
     * action normalizes to "NON" and gives false.
     */
    public static boolean isGoItem(InfoboxElement item) {
        if (item == null) return false;
        return normalizeUri(item.getAction()).equals("infobox://go.belrotro.org");
    }

    /**
     * Same rule as the closed-road check: missing features or a missing entry mean disabled.
     */
    public static boolean isPublicTransportEnabled(RoadReportFeatures features) {
        if (features == null) return false;
        if (features.getPublicTransport() == null) return false;
        return features.getPublicTransport().isEnabled();
    }

    /**
     * Compared exactly, with no query stripping, unlike isRoutingItem.
     */
    public static boolean isRoutingActionUrl(String actionUrl) {
        if (!PersianTextUtils.isMeaningful(actionUrl)) return false;
        return actionUrl.equals("infobox://routing.belrotro.org");
    }

    public static boolean isRoutingItem(InfoboxElement actionItem) {
        if (actionItem == null) return false;
        return normalizeUri(actionItem.getAction()).equals("infobox://routing.belrotro.org");
    }

    /**
     * Reads the enabled flag of the hasPhoto feature entry, the same entry that isPhotoRequired
     * and getPhotoTitle read.
     */
    public static boolean isRouteOptionEnabled(RoadReportFeatures features) {
        if (features == null) return false;
        if (features.getHasPhoto() == null) return false;
        return features.getHasPhoto().isEnabled();
    }

    /**
     * The normalized link must appear in InfoboxUrls.URLS, so a listed link with a login_required
     * query still counts as known.
     */
    public static boolean isKnownAction(String actionUrl) {
        if (!PersianTextUtils.isMeaningful(actionUrl)) return false;
        return Arrays.asList(InfoboxUrls.URLS).contains(normalizeUri(actionUrl));
    }

    /**
     * Tries the focused view, or a throwaway view when nothing has focus, with two hide calls. Any
     * failure there is printed and ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        try {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            imm.hideSoftInputFromInputMethod(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            hideKeyboardFromView(activity, view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These extra attempts run even if the block above threw, trying the current focus, the
        // decor view and the content root in turn. A null focus throws inside hideKeyboardFromView
        // and is caught there.
        hideKeyboardFromView(activity, activity.getCurrentFocus());
        hideKeyboardFromView(activity, activity.getWindow().getDecorView());
        hideKeyboardFromView(activity, activity.findViewById(android.R.id.content));
    }

    /**
     * Any exception, including one from a null view, is printed and swallowed, so callers may pass
     * a view that might be null.
     */
    public static void hideKeyboardFromView(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(Activity activity) {
        if (activity == null) return;
        try {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }

            imm.showSoftInput(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A frozen panel is never touched, and only horizontal rows are edited. A row with a null
     * element list ends the whole method, so rows after it are not visited. Save is added for a
     * search-result point that is not a favorite, and saved is added for a favorite, each only
     * when absent. Before each insertion, the opposite toggle is removed through List.remove,
     * which matches by ToggleActionItem equality.
     */
    public static void updateSaveButtons(InfoPanel infoPanel, boolean isFavorite, boolean isFromSearchResultPoint, boolean isFreeze) {
        if (isFreeze) return;
        if (infoPanel == null || infoPanel.getItems() == null) return;

        for (InfoboxItem row : infoPanel.getItems()) {
            if (row == null || row.getType() == null) continue;
            if (row.getType().equals("horizontal")) {
                List<InfoboxElement> actionItems = row.getElements();
                if (actionItems == null) {
                    return;
                }
                // Save buttons go right after the routing button when there is one
                int startIndex = Math.max(0, actionItems.size() - 1);
                for (int i = 0; i < actionItems.size(); i++) {
                    String action = actionItems.get(i).getAction();
                    if (isRoutingActionUrl(action)) {
                        startIndex = i + 1;
                        break;
                    }
                }
                if (isFromSearchResultPoint && !isFavorite && indexOfRowAction(actionItems, "infobox://save.belrotro.org") == -1) {
                    actionItems.remove(savedAction(InfoboxNavigator.context.getString(StringIds.saved)));
                    actionItems.add(startIndex, saveAction(InfoboxNavigator.context.getString(StringIds.save)));
                }

                if (isFavorite && indexOfRowAction(actionItems, "infobox://saved.belrotro.org") == -1) {
                    actionItems.remove(saveAction(InfoboxNavigator.context.getString(StringIds.save)));
                    actionItems.add(startIndex, savedAction(InfoboxNavigator.context.getString(StringIds.saved)));
                }

                row.setElements(actionItems);
            }
        }
    }

    /**
     * Null features or a missing hasPhoto entry mean a photo is not required.
     */
    public static boolean isPhotoRequired(RoadReportFeatures features) {
        if (features == null || features.getHasPhoto() == null) return false;
        return features.getHasPhoto().isRequired();
    }

    /**
     * Text, type and URL fill their slots, the style is "general", the other slots are null and
     * the last flag is false.
     */
    public static GeneralActionItem createGeneralItem(String text, String url, String type) {
        return new GeneralActionItem(
                "general",
                text,
                null,
                null,
                null,
                type,
                url,
                false
        );
    }

    /**
     * These link items are the ones that indexOfActionItem searches, matching on the url given
     * here.
     */
    public static LinkActionItem createActionItem(String title, String url, String type) {
        return new LinkActionItem("action", title, type, url, 0, null);
    }

    /**
     * Drops the query string and keeps the rest, so a link ending in ?login_required=true comes
     * back without it. Input that is not meaningful returns "NON", which matches none of the
     * action links compared against here, and a parse failure returns an empty string.
     */
    public static String normalizeUri(String uri) {
        if (!PersianTextUtils.isMeaningful(uri)) return "NON";
        try {
            Uri.Builder uriBuilder = Uri.parse(uri).buildUpon();
            uriBuilder.clearQuery();
            return uriBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null when there is no features object or no hasPhoto entry.
     */
    public static String getPhotoTitle(RoadReportFeatures features) {
        if (features != null && features.getHasPhoto() != null) {
            return features.getHasPhoto().getTitle();
        }
        return null;
    }

    /**
     * Null, the support, reserve, special and internal types, and any unknown type all give 0,
     * meaning no icon.
     */
    public static int typeToIconRes(String type) {
        if (type == null) return 0;

        switch (type) {
            case "dial":
                return InfoBoxTypes.dial;
            case "share":
                return InfoBoxTypes.share;
            case "my_location":
                return InfoBoxTypes.myLocation;
            case "routing":
                return InfoBoxTypes.routing;
            case "go":
                return InfoBoxTypes.go;
            case "add_point":
                return InfoBoxTypes.addPoint;
            case "support":
            case "reserve":
            case "special":
            case "internal":
                return 0;
            case "address":
                return InfoBoxTypes.address;
            case "reportclosedroad":
                return InfoBoxTypes.reportClosedRoad;
            case "link":
                return InfoBoxTypes.link;
            case "save":
                return InfoBoxTypes.save;
            case "saved":
                return InfoBoxTypes.saved;
            default:
                return 0;

        }
    }

    /**
     * Same table as typeToIconRes, except that dial maps to dialSecondary and the no-match value
     * is -1 instead of 0.
     */
    public static int typeToPriority(String type) {
        if (type == null) return -1;
        switch (type) {
            case "dial":
                return InfoBoxTypes.dialSecondary;
            case "share":
                return InfoBoxTypes.share;
            case "my_location":
                return InfoBoxTypes.myLocation;
            case "routing":
                return InfoBoxTypes.routing;
            case "go":
                return InfoBoxTypes.go;
            case "add_point":
                return InfoBoxTypes.addPoint;
            case "support":
            case "reserve":
            case "special":
            case "internal":
                return -1;
            case "address":
                return InfoBoxTypes.address;
            case "reportclosedroad":
                return InfoBoxTypes.reportClosedRoad;
            case "link":
                return InfoBoxTypes.link;
            case "save":
                return InfoBoxTypes.save;
            case "saved":
                return InfoBoxTypes.saved;
            default:
                return -1;

        }
    }

    /**
     * A positive explicit icon wins; otherwise the item id is used as the type string, so id
     * "share" gives the share code.
     */
    public static int resolveIcon(InfoBoxItem item) {
        if (item.getIcon() > 0) {
            return item.getIcon();
        }
        return typeToIconRes(item.getId());
    }

    /**
     * Leftover seconds are dropped once at least a minute has passed; only whole minutes and hours
     * appear.
     */
    public static String formatDuration(int seconds) {
        int minutes = seconds / 60;
        int hours = 0;
        if (minutes > 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        // Durations from 61 to 90 minutes are shown as minutes. For example, 4500 seconds gives 75
        // minutes, split into 1 hour and 15 minutes, which folds back to 75. Exactly 60 minutes
        // never splits, because the split needs more than 60.
        if (hours == 1 && minutes <= 30) {
            hours = 0;
            minutes += 60;
        }
        // Each plural form is chosen only for a count above 1; hourText is used only for whole
        // hours.
        String hourText = InfoboxNavigator.context.getString(hours > 1 ? StringIds.hoursPlural : StringIds.hourSingular);
        String minuteText = InfoboxNavigator.context.getString(minutes > 1 ? StringIds.minutesPlural : StringIds.minuteSingular);
        String secondText = InfoboxNavigator.context.getString(seconds > 1 ? StringIds.secondsPlural : StringIds.secondSingular);
        // Whole hours give the count followed directly by the hour word, so 7200 seconds gives 2
        // and the plural hour text. Otherwise the hour-and and minute-suffix strings join the
        // numbers, so 7380 seconds gives 2 and 3.
        if (hours > 0) {
            return minutes == 0 ? hours + hourText
                    : (hours + InfoboxNavigator.context.getString(StringIds.hourAnd)
                    + minutes + InfoboxNavigator.context.getString(StringIds.minuteSuffix));
        }


        // Under a minute the seconds are shown, such as 45 with the plural second word; otherwise
        // minutes are shown, so 150 seconds gives 2 minutes.
        return minutes == 0 ? seconds + " " + secondText : (minutes + " " + minuteText);
    }

    /**
     * Null entries are skipped, and the first element whose action equals the string exactly gives
     * the index, or -1 when none does.
     */
    public static int indexOfRowAction(List<InfoboxElement> actionItems, String action) {
        for (int i = 0; i < actionItems.size(); i++) {
            if (actionItems.get(i) == null) continue;

            if (Objects.equals(actionItems.get(i).getAction(), action))
                return i;
        }
        return -1;
    }


    /**
     * Only LinkActionItem entries are considered, matched by URL; the first match wins, and no
     * match gives -1.
     */
    public static int indexOfActionItem(List<ActionItem> actionItems, String action) {
        for (int i = 0; i < actionItems.size(); i++) {
            if (!(actionItems.get(i) instanceof LinkActionItem)) continue;
            if (Objects.equals(((LinkActionItem) actionItems.get(i)).getUrl(), action))
                return i;
        }
        return -1;
    }

    /**
     * Builds a one-element light vertical row whose element ItemFactory creates from the given
     * string.
     */
    public static InfoboxItem createRowForAction(String from) {
        InfoboxItem infoboxItem = new InfoboxItem();
        infoboxItem.setType("vertical");
        infoboxItem.setTheme("light");
        List<InfoboxElement> actionItems = new ArrayList<>();
        actionItems.add(ItemFactory.create(from));
        infoboxItem.setElements(actionItems);
        return infoboxItem;
    }

    public static Pair<List<BusLineModel>, String> parseEncryptedSections(EncryptedPublicTransport encrypted) {
        if (!PersianTextUtils.isMeaningful(encrypted.getBusLines())) return null;
        String key = "https://mapvendor.example";
        byte[] keyBytes = key.getBytes();
        byte[] encryptedBytes = Base64.decode(encrypted.getBusLines(), 0);
        // XOR the decoded payload with the repeating key bytes
        for (int i = 0; i < encryptedBytes.length; i++) {
            // With a 4-byte key, for example, byte 9 would be combined with key byte 1, because 9
            // mod 4 is 1.
            encryptedBytes[i] ^= keyBytes[i % keyBytes.length];
        }
        String decryptedJson = new String(encryptedBytes, StandardCharsets.UTF_8);
        Type type = new TypeToken<List<BusLineModel>>() {
        }.getType();
        Gson gson = new Gson();
        return Pair.create((List<BusLineModel>) gson.fromJson(decryptedJson, type), encrypted.getCopyright());

    }

    /**
     * A null or missing path returns at once. Children are removed before their directory, because
     * a directory that still has entries cannot be deleted. The results of File.delete are not
     * reported to the caller.
     */
    public static void deleteRecursively(File root) {
        if (root == null || !root.exists()) return;

        // اگر دایرکتوری است، محتوای داخلی را حذف کن
        if (root.isDirectory()) {
            File[] children = root.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursively(child); // حذف به صورت بازگشتی
                }
            }
        }
        // بعد از حذف محتویات (یا اگر فایل بود)، خودِ root را حذف کن
        // اگر root یک فایل باشد: همین‌جا پاک می‌شود.
        root.delete();
    }

    /**
     * Returns the first run of digits, with an optional leading minus sign, so "id-42x7" gives -42
     * and "abc" gives -1. Null input, or a number too large for long, also gives -1, the same
     * value as input whose first number is -1.
     */
    public static long extractLong(String input) {
        try {
            String regex = "-?\\d+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input); // بررسی وجود عدد در متن

            if (matcher.find()) {
                return Long.parseLong(matcher.group()); // تبدیل به عدد
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return -1; // مقدار پیش‌فرض در صورت خطا
    }

    /**
     * The notice message becomes the single element of a light vertical row.
     */
    public static InfoboxItem createVerticalRow(Notice notice) {
        InfoboxItem infoboxItem = new InfoboxItem();
        infoboxItem.setTheme("light");
        infoboxItem.setType("vertical");
        List<InfoboxElement> elements = new ArrayList<>();
        elements.add(ItemFactory.create(notice.getMessage()));
        infoboxItem.setElements(elements);
        return infoboxItem;
    }

    /**
     * Unlike the "pt" panel, this panel is centered, and it holds one row built from the notice.
     */
    public static InfoPanel createClosedRoadSection(String sectionTitle, Notice notice) {
        InfoPanel infoPanel = new InfoPanel();
        infoPanel.setType("closed_road"); // type
        infoPanel.setTitle(sectionTitle); // title
        boolean center = true;
        infoPanel.setCenter(center);

        List<InfoboxItem> rows = new ArrayList<>();
        rows.add(createVerticalRow(notice));
        infoPanel.setItems(rows);

        return infoPanel;
    }

    /**
     * Maps each bus line to one element through RowMapper, in list order; an empty list yields a
     * row with no elements.
     */
    public static InfoboxItem createRowFromItems(List<BusLineModel> itemsEntity) {
        InfoboxItem infoboxItem = new InfoboxItem();
        infoboxItem.setTheme("light");
        infoboxItem.setType("vertical");
        List<InfoboxElement> elements = new ArrayList<>();
        for (BusLineModel item : itemsEntity) {
            elements.add(RowMapper.map(item));
        }
        infoboxItem.setElements(elements);
        return infoboxItem;
    }
}
