package me.mint.api.rest.v4.model;

/**
 * A chat message of the v4 API, kept as the element type of SyncV4's chat message lists. Nothing reads
 * its fields, so it keeps none.
 */
public class ChatMessageV4 {
}
