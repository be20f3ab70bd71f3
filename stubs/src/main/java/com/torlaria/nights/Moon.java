package com.torlaria.nights;

// Stand-in for the nights mod's moons: a bit each, 2 for the blue moon and 4 for the red.
public final class Moon {
    public static boolean blue(int moons) { return (moons & 2) != 0; }

    public static boolean red(int moons) { return (moons & 4) != 0; }
}
