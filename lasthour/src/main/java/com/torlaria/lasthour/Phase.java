package com.torlaria.lasthour;

/** The phases in their order; the ordinal is what the client is sent. */
public enum Phase {
    CALM,
    END,
    FOREVER
}
