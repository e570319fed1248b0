package me.mint.api.rest.v4.model;

/**
 * A page of chat messages of the v4 API (GET /v4/me/chats/{id}/messages). Only an endpoint that the
 * app does not call returns it, and nothing reads its fields, so it keeps none.
 */
public class ChatMessagesPageV4 {
}
