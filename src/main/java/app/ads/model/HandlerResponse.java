package app.ads.model;

/** The v2 query's answer (HandlerAdController): the same ad as QueryResponse. */
public final class HandlerResponse extends QueryResponse {
}
