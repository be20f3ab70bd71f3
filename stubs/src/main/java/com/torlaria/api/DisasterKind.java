package com.torlaria.api;

// Stand-in for the front mod's disaster kinds.
public enum DisasterKind { EARTHQUAKE }
