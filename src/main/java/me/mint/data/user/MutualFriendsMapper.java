/*
 * Turns a profile's mutual friends into ContentValues rows, one per friend, each tagged with the
 * owning user's id, for insertion into a table with user_id, name and avatar_url columns.
 */
package me.mint.data.user;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import me.mint.api.rest.v2.model.ProfileMutualFriend;
import me.mint.api.rest.v2.model.ProfileMutualFriends;

public class MutualFriendsMapper {

    private static ContentValues toContentValues(String userId, ProfileMutualFriend profileMutualFriend) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // The name column holds only the friend's first name.
        values.put("name", profileMutualFriend.getFirstName());
        values.put("avatar_url", profileMutualFriend.getAvatarUrl());
        return values;
    }

    public static List<ContentValues> toContentValuesList(String userId, ProfileMutualFriends profileMutualFriends) {
        List<ContentValues> list = new ArrayList<>();

        // Keeps the source order, and an empty friend list gives an empty result; a null list from
        // getMutualFriends throws NullPointerException in the for-each loop.
        for (ProfileMutualFriend profileMutualFriend: profileMutualFriends.getMutualFriends()) {
            list.add(toContentValues(userId, profileMutualFriend));
        }

        return list;
    }
}
