package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

// Stand-in for the loader's marker of a class whose static listeners go on the game bus.
public @interface EventBusSubscriber {
    String modid();

    Dist[] value();
}
