/*
 * Caches the current player's profile in memory and in the preferences from PreferencesProvider;
 * badge details go in a separate "BADGECACHE" file keyed by badge id. Server JSON enters through
 * storeInstanceWithJson, which fills the fields through setters and then calls storeInstance. That
 * call writes every field under fixed keys and reloads them through loadMyData, so memory matches
 * storage after a successful store. The public setters change memory only until storeInstance
 * runs. getInstance hands out one shared instance, loaded from storage on first use, until clear
 * drops it.
 */
package org.zenvevex.belrotro.model.player;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.model.Gender;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import r00.PreferencesProvider;

public class PlayerInfo {
    /**
     * Shared instance returned by getInstance. It keeps the context of whichever caller created
     * it.
     */
    private static PlayerInfo myInstance;

    private boolean hasWarning;
    private boolean canLogout;
    /**
     * Null means no player is stored; storage uses -1 for that case.
     */
    private Long id = null;
    private List<Badge> badges;
    private Gender gender;
    private int score;
    private int impact;
    private int userlvl;
    private String birthday;
    private String nickname;
    private String email;
    private int validPoint;

    private final Context context;

    private PlayerInfo(Context context) {
        this.context = context;
    }

    /**
     * Joins badge ids with commas, e.g. ids 3 and 7 give "3,7". A null or empty list gives "",
     * which getBadgesList(String) reads back as an empty list.
     */
    private String getBadgesList(List<Badge> badgeList) {
        String list = "";
        if (badgeList != null && badgeList.size() > 0) {
            list = String.valueOf(badgeList.get(0).getId());
            for (int i = 1; i < badgeList.size(); i++)
                list += "," + String.valueOf(badgeList.get(i).getId());
        }
        return list;
    }

    public static PlayerInfo getInstance(Context context) {
        if (myInstance == null) {
            myInstance = newInstance(context);
            myInstance.loadMyData();
        }
        return myInstance;
    }

    private SharedPreferences getBelrotroPreference() {
        return PreferencesProvider.instance.getPreferences(context);
    }

    /**
     * Badges are not read here; getBadges loads them lazily from the "badges" key.
     */
    private void loadMyData() {
        SharedPreferences pref = getBelrotroPreference();
        nickname = pref.getString("full_name", "");
        email = pref.getString("email", "");
        // The stored text is the constant's name as updateProfile writes it; valueOf throws if no
        // constant has that exact name.
        gender = Gender.valueOf(pref.getString("gender", Gender.Male.toString()));
        birthday = pref.getString("birthday", "");
        id = pref.getLong("player_id", -1L);
        // Turns the stored -1 sentinel back into null, so getId returns null for an unregistered
        // player.
        if (id == -1L)
            id = null;
        userlvl = pref.getInt("user_lvl", 0);
        score = pref.getInt("score", 0);
        impact = pref.getInt("impact", 0);
        validPoint = pref.getInt("validPoint", 0);
        hasWarning = pref.getBoolean("hasWarning", false);
        canLogout = pref.getBoolean("canLogout", false);
    }

    public static PlayerInfo newInstance(Context context) {
        return new PlayerInfo(context);
    }

    private void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void updateProfile(Long id, String nickname, String email, Gender gender, String birthDate,
                               final int userlvl, final int score, final int impact, final int validPoint, final List<Badge> badges) {
        // hasWarning and canLogout are taken from the fields, not from parameters, so they must be
        // set before this runs.
        SharedPreferences.Editor editor = getBelrotroPreference().edit();

        editor.putString("full_name", nickname);
        editor.putString("email", email);
        editor.putString("gender", gender.toString());
        editor.putString("birthday", birthDate);
        editor.putLong("player_id", id == null ? -1L : id);
        editor.putInt("user_lvl", userlvl);
        editor.putInt("score", score);
        editor.putInt("impact", impact);
        editor.putInt("validPoint", validPoint);
        editor.putString("badges", getBadgesList(badges));
        editor.putBoolean("hasWarning", hasWarning);
        editor.putBoolean("canLogout", canLogout);
        editor.apply();
        // apply updates the in-memory preferences at once, so this reload already sees the values
        // just written.
        loadMyData();
    }

    public void clear() {
        // Only forgets the shared instance, so the next getInstance reloads from storage. Stored
        // data is untouched, and objects already handed out keep working.
        myInstance = null;
    }

    public List<Badge> getBadges() {
        // An empty list counts as not loaded, so a player with no badges rereads storage on every
        // call.
        if (badges == null || badges.size() == 0) {
            badges = getBadgesList(getBelrotroPreference().getString("badges", ""));
        }
        return badges;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public Gender getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getScore() {
        return score;
    }

    public int getUserlvl() {
        return userlvl;
    }

    public String getUserlvlName() {
        // Uses the level as an index into the user_level string array; a level beyond the array's
        // end throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.user_level)[userlvl];
    }

    public int getValidPoint() {
        return validPoint;
    }

    public boolean isCanLogout() {
        return canLogout;
    }

    public boolean isHasWarning() {
        return hasWarning;
    }

    public boolean isPlayerRegistered() {
        return id != null && id != -1L;
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
    }

    public void setCanLogout(boolean canLogout) {
        this.canLogout = canLogout;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setHasWarning(boolean hasWarning) {
        this.hasWarning = hasWarning;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImpact(int impact) {
        this.impact = impact;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserlvl(int userlvl) {
        this.userlvl = userlvl;
    }

    public void setValidPoint(int validPoint) {
        this.validPoint = validPoint;
    }

    public void storeInstance() {
        updateProfile(id, nickname, email, gender, birthday, userlvl, score, impact, validPoint, badges);
        // Stamps the store time under a separate key. storeInstanceWithJson uses it to throttle
        // updates whose id is not positive.
        getBelrotroPreference().edit().putLong("last_update_profile", System.currentTimeMillis()).apply();
    }

    public void storeInstanceWithJson(JSONObject jsonObject) {
        try {
            // A positive id always passes; any other id passes only if at least 2*60*1000 = 120000
            // ms have passed since the last stamp. With an id of 0, a stamp 60 s old skips the
            // update and a 3 min old stamp allows it. A missing stamp reads as 0, so the first
            // store passes.
            if (jsonObject.has("id") && (jsonObject.getInt("id") > 0 || (System.currentTimeMillis() - getBelrotroPreference().getLong("last_update_profile", 0) >= 2 * 60 *1000))) {
                setId(jsonObject.getLong("id"));
                setNickname(jsonObject.getString("name"));
                setScore(jsonObject.getInt("score"));
                setUserlvl(jsonObject.getInt("user_level"));
                setImpact(jsonObject.getInt("impact"));
                setEmail(jsonObject.getString("email"));
                setHasWarning(jsonObject.getBoolean("hasWarning"));
                setCanLogout(jsonObject.getBoolean("canLogout"));
                setBirthday(jsonObject.getString("birthDate"));
                // Any missing key throws JSONException and jumps to the catch. Fields set before
                // that point stay changed in memory, but storeInstance is skipped, so storage
                // keeps its old values.
                setValidPoint(jsonObject.getJSONObject("points").getInt("Validated"));
                ArrayList<Badge> badges = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("additional");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        badges.add(Badge.parse(context, jsonArray.getJSONObject(i), true));
                    }
                }
                setBadges(badges);
                // Only "m" maps to Male; any other value, including an unexpected one, becomes
                // Female.
                if ("m".equals(jsonObject.getString("gender")))
                    setGender(Gender.Male);
                else
                    setGender(Gender.Female);

                storeInstance();
            }
        } catch (JSONException e) {
            Logger.d(e);
        }
    }

    /**
     * Splits the stored comma list and resolves each id from the badge cache. Any exception, such
     * as a non-numeric id, discards the whole list and returns an empty one.
     */
    private ArrayList<Badge> getBadgesList(String list) {
        try {
            ArrayList<Badge> badges = new ArrayList<>();
            if (list != null && list.length() != 0)
                for (String i : list.split(",")) {
                    // getByID can return null when cached text is not valid JSON, and that null is
                    // added to the list as is.
                    badges.add(Badge.getByID(context, i));
                }
            return badges;
        } catch (Exception e) {
            Logger.d(e);
            return new ArrayList<>();
        }
    }

    /**
     * One badge; its fields stay at their defaults when parsing stops partway.
     */
    public static class Badge {
        int id;
        String title;
        String description;
        String url;

        public static Badge getByID(Context context, String id) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences badgeCache = context.getSharedPreferences("BADGECACHE", 0);
            String data = badgeCache.getString(id, "");
            // A cache hit is parsed without saving again. A miss yields a badge carrying only its
            // id, with title, description and url null.
            if (data.length() > 0) {
                try {
                    return Badge.parse(context, new JSONObject(data), false);
                } catch (Exception ex) {
                    Logger.d(ex);
                }
            } else {
                Badge badge = new Badge();
                // Throws NumberFormatException for a non-numeric id; getBadgesList(String) catches
                // it.
                badge.setId(Integer.parseInt(id));
                return badge;
            }
            return null;
        }

        public static Badge parse(Context context, JSONObject jsonObject, boolean saveToCache) {
            Badge b = new Badge();
            // Fields are read in order, and the first missing one stops the rest and the cache
            // write. The partial badge is still returned: a missing "url" gives a badge with id,
            // title and description, a null url, and no cache entry.
            try {
                b.setId(jsonObject.getInt("id"));
                b.setTitle(jsonObject.getString("title"));
                b.setDescription(jsonObject.getString("description"));
                b.setUrl(jsonObject.getString("url"));
                if (saveToCache) {
                    SharedPreferences badgeCache = context.getSharedPreferences("BADGECACHE", 0);
                    SharedPreferences.Editor e = badgeCache.edit();
                    // Caches the whole JSON under the id as a string, the same key form getByID
                    // looks up.
                    e.putString(String.valueOf(b.getId()), jsonObject.toString());
                    e.apply();
                }
            } catch (Exception c) {
                Logger.d(c);
            }
            return b;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
