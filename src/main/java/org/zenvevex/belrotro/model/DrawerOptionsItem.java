/*
 * Turns a JSON array into option entries, each with a title, drawable, action id, spacing offsets,
 * flags and a badge count. parseJsonArray parses with Gson, passes the array through
 * refactorForKey to drop entries whose gamification or settings condition fails, and then puts the
 * unread inbox count on entries whose action id is "action_inbox". refactorForKey and
 * refactorForLogin each drop entries by their own test. Both hand a dropped entry's spacing and
 * end marker to the entries around it by changing those entries in place.
 */
package org.zenvevex.belrotro.model;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.shared.core.inbox.store.InboxStore;
import app.shared.core.preferences.PreferenceSection;
import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

public class DrawerOptionsItem {
    /**
     * Two entries read as [top, bottom]; index 0 and 1 are read without a length check, so every
     * entry needs at least two.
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
     * Preference key in the Setting section; null means the entry does not depend on a setting.
     */
    private String dependsOn;

    public DrawerOptionsItem(int[] offset,
                             String title,
                             String drawable,
                             String actionId,
                             boolean last,
                             boolean commentSection,
                             boolean needLogin,
                             int fontSize,
                             boolean needGamification,
                             boolean newFeature,
                             int badgeCount,
                             String dependsOn) {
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
        this.dependsOn = dependsOn;
    }

    public static DrawerOptionsItem[] parseJsonArray(String json, Context context) {
        // Gson fills the fields by name from the JSON.
        DrawerOptionsItem[] raw = new Gson().fromJson(json, DrawerOptionsItem[].class);
        DrawerOptionsItem[] result = refactorForKey(raw, context);
        int unreadMessageCount = InboxStore.getUnreadCount(context);
        for (int i = 0; i < result.length; i++) {
            // actionId is dereferenced here, so every entry that survives filtering needs a
            // non-null action id.
            if(result[i].actionId.equals("action_inbox")) {
                result[i].setBadgeCount(unreadMessageCount);
            }
        }
        return result;
    }

    // Drops items hidden by gamification or settings, handing their spacing and "last" flag to the neighbours.
    public static DrawerOptionsItem[] refactorForKey(DrawerOptionsItem[] raw, Context context) {
        // The list is backed by the caller's array, so offset changes made below land on the same
        // objects that come back.
        List<org.zenvevex.belrotro.model.DrawerOptionsItem> list = Arrays.asList(raw);
        List<org.zenvevex.belrotro.model.DrawerOptionsItem> newList = new  ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            org.zenvevex.belrotro.model.DrawerOptionsItem item = list.get(i);
            // An entry is hidden if it needs gamification and the gamification settings do not
            // allow adding points, or if it names a setting that is false or absent (the default
            // is false).
            if ((item.isNeedGamification() && !PreferencesManager.getInstance(context).getGamificationSettings().isAddPoint()) ||
                    (item.getDependsOn() != null && !PreferencesManager.getInstance(context).getBoolean(PreferenceSection.Setting, item.getDependsOn(), false))) {
                // The hidden entry's top offset replaces the next entry's own top offset, whether
                // or not that next entry is kept. For example, with A, B{8,4} and C where B is
                // hidden, C's top becomes 8.
                if (item.getOffset()[0] != 0 && i + 1 < list.size()) {
                    (list.get(i + 1)).setTopOffset(item.getOffset()[0]);
                }
                // The bottom offset goes to the last entry kept so far; in the A, B{8,4}, C
                // example, A's bottom becomes 4. If nothing has been kept yet, it is discarded,
                // and a zero offset is never passed on.
                if (item.getOffset()[1] != 0 && !newList.isEmpty()) {
                    newList.get(newList.size() - 1).setBottomOffset(item.getOffset()[1]);
                }
                // The kept item before the hidden one takes over the "last" flag, so the list still has
                // an end marker.
                if(item.isLast() && !newList.isEmpty()) {
                    newList.get(newList.size() - 1).setLast(true);
                }
            } else {
                newList.add(item);
            }
        }
        // The result can be shorter than the input, or empty if every entry is hidden.
        return newList.toArray(new DrawerOptionsItem[0]);
    }

    // Drops items that need a login, handing their spacing and "last" flag to the neighbours.
    public static DrawerOptionsItem[] refactorForLogin(DrawerOptionsItem[] raw) {
        // Same hand-over rules as refactorForKey, but the only test is needLogin.
        List<org.zenvevex.belrotro.model.DrawerOptionsItem> list = Arrays.asList(raw);
        List<org.zenvevex.belrotro.model.DrawerOptionsItem> newList = new  ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isNeedLogin()) {
                if (list.get(i).getOffset()[0] != 0 && i + 1 < list.size()) {
                    (list.get(i + 1)).setTopOffset(list.get(i).getOffset()[0]);
                }
                if (list.get(i).getOffset()[1] != 0 && !newList.isEmpty()) {
                    newList.get(newList.size() - 1).setBottomOffset(list.get(i).getOffset()[1]);
                }
                if(list.get(i).isLast() && !newList.isEmpty()) {
                    newList.get(newList.size() - 1).setLast(true);
                }
            } else {
               newList.add(list.get(i));
            }
        }
        return newList.toArray(new DrawerOptionsItem[0]);
    }

    /**
     * Writes into the shared offset array, so anyone holding that array sees the change.
     */
    private void setTopOffset(int top) {
        this.offset[0] = top;
    }

    private void setBottomOffset(int bottom) {
        this.offset[1] = bottom;
    }

    public String getActionId() {
        return actionId;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getDependsOn() {
        return dependsOn;
    }

    public String getDrawable() {
        return drawable;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Returns the live array rather than a copy.
     */
    public int[] getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCommentSection() {
        return commentSection;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isNeedGamification() {
        return needGamification;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isNewFeature() {
        return newFeature;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setOffset(int[] offset) {
        this.offset = offset;
    }
}
