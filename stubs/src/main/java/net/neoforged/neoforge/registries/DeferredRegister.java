package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

// Stand-in for NeoForge's deferred register: on register(bus) its entries go into REGISTRY, which the host reads.
public record DeferredRegister<T>(ResourceKey<T> registry, String namespace, Map<String, Supplier<? extends T>> entries) {
    public static final Map<ResourceKey<?>, Object> REGISTRY = new HashMap<>();

    public static <T> DeferredRegister<T> create(ResourceKey<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace, new LinkedHashMap<>());
    }

    /**
     * This returns nothing, while NeoForge's register returns a DeferredHolder for the entry.
     */
    public void register(String name, Supplier<? extends T> entry) { entries.put(name, entry); }

    public void register(IEventBus modBus) {
        entries.forEach((name, entry) -> REGISTRY.put(ResourceKey.create(registry, Identifier.fromNamespaceAndPath(namespace, name)), entry.get()));
    }
}
