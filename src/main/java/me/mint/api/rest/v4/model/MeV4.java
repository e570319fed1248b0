package me.mint.api.rest.v4.model;

/**
 * The v4 "me" resource (GET /v4/me). Only an endpoint that the app does not call returns it, and
 * nothing reads its fields, so it keeps none.
 */
public class MeV4 {
}
