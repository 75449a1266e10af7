/*
 * Describes one menu row, parsed from a JSON array by Gson. Besides the title, drawable name and
 * action id, each row carries layout data: top and bottom offsets, a last-row flag, a font size
 * and a badge count. parseJsonArray parses the array and passes it to refactorForKey, which
 * removes the claim row unless the online config turns its menu button on. refactorForLogin
 * removes every row that needs login. Both filters move a removed row's non-zero offsets and its
 * last flag onto its neighbours, so the rows that remain take over its spacing and end marker.
 */
package org.zenvevex.belrotro.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

public class MenuOptionsItem {

    /**
     * Index 0 holds the top offset and index 1 the bottom offset, matching what the private
     * setters write. The filters read both indexes.
     */
    private int[] offset;
    private String title;
    private String drawable;
    private String actionId;
    private boolean last;
    private boolean commentSection;
    private boolean needLogin;
    private int fontSize;
    private boolean needGamification;
    private boolean newFeature;
    private int badgeCount;

    /**
     * Action ids are compared with each row's actionId. Only ACTION_CLAIM is checked in this
     * class.
     */
    public static final String ACTION_ABOUT_BELROTRO = "action_about_belrotro";
    public static final String ACTION_COMMENT = "action_comment";
    public static final String ACTION_SHARE = "action_share";
    public static final String ACTION_PRIVACY_POLICY = "action_privacy_policy";
    public static final String ACTION_TERMS_OF_SERVICES = "action_terms_of_services";
    public static final String ACTION_CONTACT_US = "action_contact_us";
    public static final String ACTION_ADD_PLACE = "action_add_place";
    public static final String ACTION_CONTRIBUTE = "action_contribute";
    public static final String ACTION_CLAIM = "action_claim";
    public static final String ACTION_LEADER_BOARD = "action_leader_board";
    public static final String ACTION_NEW_ADD_PHOTO = "action_new_add_photo";
    public static final String ACTION_EXPLORE = "action_explore";
    public static final String ACTION_OFFLINE = "action_offline";
    public static final String ACTION_OFFLINE_MAP = "offline_map";
    public static final String ACTION_SETTING = "action_setting";
    public static final String ACTION_DRIVING_MODE = "action_driving_mode";
    public static final String ACTION_OPEN_URL = "action_open_url";
    public static final String ACTION_OPEN_INSTAGRAM = "action_open_instagram";

    public MenuOptionsItem(int[] offset, String title, String drawable, String actionId, boolean last,
                           boolean commentSection, boolean needLogin, int fontSize,boolean needGamification,boolean newFeature,int badgeCount) {
        this.offset = offset;
        this.title = title;
        this.drawable = drawable;
        this.actionId = actionId;
        this.last = last;
        this.commentSection = commentSection;
        this.needLogin = needLogin;
        this.fontSize = fontSize;
        this.needGamification = needGamification;
        this.newFeature = newFeature;
        this.badgeCount = badgeCount;
    }

    public static MenuOptionsItem[] parseJsonArray(String jsonArrayString) {
        final Gson gson = new Gson();
        // Gson fills the private fields by reflection, so the JSON keys must match the field
        // names. The parsed array goes straight into the claim filter.
        return refactorForKey(gson.fromJson(jsonArrayString, MenuOptionsItem[].class));
    }

    public static MenuOptionsItem[] refactorForKey(MenuOptionsItem[] itemsArray) {
        // Neighbour updates change the caller's item objects, and those same objects are the ones
        // returned.
        final List<MenuOptionsItem> menuOptions = Arrays.asList(itemsArray);
        final List<MenuOptionsItem> temp = new ArrayList<>();
        // The claim row is removed when no config is loaded or the config has no claim settings.
        boolean claimState = false;
        final OnlineConfigValue onlineConfigValue = BaseApplication.getAppGraph().getOnlineConfigRepository().observeConfig().getValue();
        if (onlineConfigValue != null && onlineConfigValue.getClaimConfig() != null)
            claimState= onlineConfigValue.getClaimConfig().getClaimMenuButtonActive();
        for (int i = 0; i < menuOptions.size(); i++) {
            // Example: rows A then Claim with offset [16, 8] and last true, button inactive. There
            // is no row after Claim, so 16 is dropped. A's bottom offset becomes 8 and A is marked
            // last, and the result is just A. A zero offset is never carried over.
            if (menuOptions.get(i).getActionId().equals(ACTION_CLAIM) && (!claimState)) {
                if (menuOptions.get(i).getOffset()[0] != 0) {
                    if ((i + 1) < menuOptions.size()) {
                        menuOptions.get(i + 1).setTopOffset(menuOptions.get(i).getOffset()[0]);
                    }
                }
                if (menuOptions.get(i).getOffset()[1] != 0) {
                    if ((i - 1) >= 0) {
                        menuOptions.get(i - 1).setBottomOffset(menuOptions.get(i).getOffset()[1]);
                    }
                }
                if(menuOptions.get(i).isLast()){
                    if ((i - 1) >= 0) {
                        menuOptions.get(i - 1).setLast(true);
                    }
                }
            } else {
                temp.add(menuOptions.get(i));
            }
        }
        // Kept rows stay in their original order.
        return (MenuOptionsItem[]) temp.toArray(new MenuOptionsItem[0]);
    }


    /**
     * Applies the same neighbour adjustment as refactorForKey, but removes every row whose
     * needLogin is true, with no config lookup.
     */
    public static MenuOptionsItem[] refactorForLogin(MenuOptionsItem[] itemsArray) {
        final List<MenuOptionsItem> menuOptions = Arrays.asList(itemsArray);
        final List<MenuOptionsItem> temp = new ArrayList<>();
        for (int i = 0; i < menuOptions.size(); i++) {
            if (menuOptions.get(i).isNeedLogin()) {
                if (menuOptions.get(i).getOffset()[0] != 0) {
                    if ((i + 1) < menuOptions.size()) {
                        menuOptions.get(i + 1).setTopOffset(menuOptions.get(i).getOffset()[0]);
                    }
                }
                if (menuOptions.get(i).getOffset()[1] != 0) {
                    if ((i - 1) >= 0) {
                        menuOptions.get(i - 1).setBottomOffset(menuOptions.get(i).getOffset()[1]);
                    }
                }
                if(menuOptions.get(i).isLast()){
                    if ((i - 1) >= 0) {
                        menuOptions.get(i - 1).setLast(true);
                    }
                }
            } else {
                temp.add(menuOptions.get(i));
            }
        }
        return (MenuOptionsItem[]) temp.toArray(new MenuOptionsItem[0]);
    }


    /**
     * Writes into the existing array, so any other item holding the same array sees the change.
     */
    private void setBottomOffset(int bottomOffset) {
        this.offset[1] = bottomOffset;
    }

    private void setTopOffset(int topOffset) {
        this.offset[0] = topOffset;
    }

    public int[] getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public String getDrawable() {
        return drawable;
    }

    public String getActionId() {
        return actionId;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isCommentSection() {
        return commentSection;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isNeedGamification() {
        return needGamification;
    }

    public boolean isNewFeature() {
        return newFeature;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Stores the given array itself, not a copy, so the filters' offset updates later write into
     * it.
     */
    public void setOffset(int[] offset) {
        this.offset = offset;
    }
}
