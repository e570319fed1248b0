/*
 * Holds the context block of a node fetched with getObject: its id and two mutual friend lists.
 * Each list is a full FacebookMutualFriends page with its own paging, summary and error, and
 * either one is null when its key is absent.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookContext extends AErrorSupport {

    private final String id;

    private final FacebookMutualFriends mutualFriends;

    /**
     * all_mutual_friends and mutual_friends are bound from separate keys; nothing here merges or
     * compares them.
     */
    private final FacebookMutualFriends allMutualFriends;

    @JsonCreator
    public FacebookContext(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "mutual_friends") FacebookMutualFriends mutualFriends,
            @JsonProperty(value = "all_mutual_friends") FacebookMutualFriends allMutualFriends
    ) {
        super(error);
        this.id = id;
        this.mutualFriends = mutualFriends;
        this.allMutualFriends = allMutualFriends;
    }

    public FacebookMutualFriends getAllMutualFriends() {
        return allMutualFriends;
    }

    public String getId() {
        return id;
    }

    public FacebookMutualFriends getMutualFriends() {
        return mutualFriends;
    }

}
