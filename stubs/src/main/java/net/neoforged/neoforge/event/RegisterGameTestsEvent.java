package net.neoforged.neoforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

// Stand-in for NeoForge's mod-bus event that collects game tests.
public class RegisterGameTestsEvent extends Event {
    public final Map<Identifier, FunctionGameTestInstance> tests = new LinkedHashMap<>();

    /**
     * Only returns the id; NeoForge registers an environment definition.
     */
    public Identifier registerEnvironment(Identifier id) { return id; }

    public void registerTest(Identifier id, FunctionGameTestInstance test) { tests.put(id, test); }
}
