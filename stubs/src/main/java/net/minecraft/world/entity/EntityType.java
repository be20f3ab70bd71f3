package net.minecraft.world.entity;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.monster.zombie.Zombie;

// Stand-in for the game's entity types: each makes a mob of its kind.
public record EntityType<T extends Mob>(Supplier<T> factory) {
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new);
    public static final EntityType<Cow> COW = new EntityType<>(Cow::new);

    public T create(ServerLevel level, EntitySpawnReason reason) { return factory.get(); }
}
