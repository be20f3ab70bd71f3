package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.Event;

// Stand-in for NeoForge's GUI render events.
public abstract class RenderGuiEvent extends Event {
    private final GuiGraphicsExtractor graphics;

    RenderGuiEvent(GuiGraphicsExtractor graphics) { this.graphics = graphics; }

    public GuiGraphicsExtractor getGuiGraphics() { return graphics; }

    public static final class Post extends RenderGuiEvent {
        public Post(GuiGraphicsExtractor graphics) { super(graphics); }
    }
}
