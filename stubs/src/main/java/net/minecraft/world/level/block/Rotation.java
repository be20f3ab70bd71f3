package net.minecraft.world.level.block;

// Stand-in for the game's rotations.
public enum Rotation { NONE }
