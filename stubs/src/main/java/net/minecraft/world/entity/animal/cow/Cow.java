package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.Mob;

// Stand-in for the game's cow.
public class Cow extends Mob {}
