package net.minecraft.world.entity;

// Stand-in for the game's mob. No stand-in level holds entities, so discard has nothing to remove.
public abstract class Mob {
    public void discard() {}
}
