package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

// Stand-in for the game's GUI drawing: prints each text and fill where the pose puts it.
public final class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(4);
    private final int width;

    public GuiGraphicsExtractor(int width) { this.width = width; }

    public int guiWidth() { return width; }

    public Matrix3x2fStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) { System.out.printf("fill %s to %s #%08X%n", at(x1, y1), at(x2, y2), color); }

    /**
     * Ignores font and shadow, which the game uses to render the glyphs and a drop shadow.
     */
    public void text(Minecraft.Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("text '%s' #%08X at %s scale %s%n", text.getString(), color, at(x, y), pose.m00());
    }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
