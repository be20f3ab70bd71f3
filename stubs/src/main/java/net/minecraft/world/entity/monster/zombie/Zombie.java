package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;

// Stand-in for the game's zombie.
public class Zombie extends Mob implements Enemy {}
