package com.torlaria.nights.client;

// Stand-in for the nights mod's client state, as the server last sent it.
public final class NightsClient {
    private static State state;

    public static State state() { return state; }

    public static void sync(State synced) { state = synced; }

    public record State(boolean enabled, boolean ended) {}
}
