package org.zenvevex.belrotro.kikojast.util;

import java.util.List;

import org.zenvevex.belrotro.kikojast.model.Friend;

/** Helpers over friend lists, matching friends by id. */
public final class FriendListUtils {
    private FriendListUtils() {
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static Friend findById(List<Friend> friends, long id) {
        for (Friend friend : friends) {
            if (friend != null && friend.getId() == id) return friend;
        }
        return null;
    }

    /** Puts the friend in place of the one with its id, or adds it at the end. */
    public static void update(List<Friend> friends, Friend friend) {
        int index = friends.indexOf(friend);
        if (index >= 0) {
            friends.set(index, friend);
        } else {
            friends.add(friend);
        }
    }
}
