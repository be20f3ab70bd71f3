package net.minecraft.gametest.framework;

import java.util.function.Consumer;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredRegister;

// Stand-in for the game's game test that runs a registered test function.
public record FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function, TestData<?> info) {
    @SuppressWarnings("unchecked")
    public void run(GameTestHelper helper) { ((Consumer<GameTestHelper>) DeferredRegister.REGISTRY.get(function)).accept(helper); }
}
