/*
 * Draws a client HUD countdown for the last-hour phase from the latest server state packet. It
 * runs the remaining time down locally, using how much level game time has passed since the packet
 * arrived. onState stores the payload and its arrival tick, logout clears it so nothing is drawn
 * afterward, and the render hook reads both each frame. The END phase shows a larger label, and no
 * progress bar.
 */
package com.torlaria.lasthour.client;

import com.torlaria.lasthour.LastHourNetwork;
import com.torlaria.lasthour.Phase;
import com.torlaria.nights.client.NightsClient;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = "torlaria_lasthour", value = Dist.CLIENT)
public final class LastHourHud {
    private static LastHourNetwork.@Nullable State state;
    private static long receivedAt;

    private LastHourHud() {
    }

    public static void onState(LastHourNetwork.State payload) {
        state = payload;
        Minecraft mc = Minecraft.getInstance();
        // The arrival tick anchors the local countdown. It falls back to 0 when no level is
        // loaded.
        receivedAt = mc.level == null ? 0L : mc.level.getGameTime();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        state = null;
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (state == null || mc.level == null || mc.options.hideGui || state.phase() == Phase.FOREVER.ordinal()) {
            return;
        }
        GuiGraphicsExtractor g = event.getGuiGraphics();
        boolean end = state.phase() == Phase.END.ordinal();
        // Example: remaining 1200 received at tick 500, now tick 700, gives left 1000. Left stops
        // at 0 once elapsed passes remaining.
        long left = Math.max(0L, state.remaining() - (mc.level.getGameTime() - receivedAt));
        // ticks to whole seconds, rounded up
        long seconds = (left + 19L) / 20L;
        // 1000 ticks become 50 seconds, shown as "0:50"; 61 seconds show as "1:01".
        String time = String.format(Locale.ROOT, "%d:%02d", seconds / 60L, seconds % 60L);
        // Flips every 8 ticks, so one blink cycle lasts 16 ticks.
        boolean blink = (mc.level.getGameTime() / 8L) % 2L == 0L;

        Component label;
        int color;
        if (end) {
            label = Component.translatable("torlaria_lasthour.hud.end", time).withStyle(ChatFormatting.BOLD);
            color = blink ? 0xFFFF3030 : 0xFFB00000;
        } else {
            label = Component.translatable("torlaria_lasthour.hud.calm", time);
            // Blinks red in the last minute, turns amber up to five minutes, and stays pale
            // otherwise.
            color = seconds <= 60L ? (blink ? 0xFFFF5050 : 0xFFFFC0C0) : (seconds <= 300L ? 0xFFFFD27F : 0xFFE8F5FF);
        }

        // Moves 30 pixels down while the Nights HUD is enabled and not ended, so the two displays
        // do not overlap.
        int nightsOffset = NightsClient.state() != null && NightsClient.state().enabled()
                && !NightsClient.state().ended() ? 30 : 0;
        int y = 4 + nightsOffset;
        int scale = end ? 2 : 1;
        int cx = g.guiWidth() / 2;
        g.pose().pushMatrix();
        g.pose().translate(cx, y);
        g.pose().scale(scale, scale);
        int w = mc.font.width(label);
        // The backdrop is drawn in the scaled local space, so at scale 2 it grows with the label.
        g.fill(-w / 2 - 4, -2, w / 2 + 4, 10, 0x90000000);
        g.text(mc.font, label, -w / 2, 0, color, true);
        g.pose().popMatrix();

        if (!end) {
            int bw = 120;
            int bh = 2;
            int by = y + 12;
            // Max(1) keeps a zero total from dividing by zero.
            float progress = Mth.clamp((float) left / Math.max(1L, state.total()), 0.0F, 1.0F);
            g.fill(cx - bw / 2 - 1, by - 1, cx + bw / 2 + 1, by + bh + 1, 0xA0000000);
            // Progress 0.5 fills 60 of the 120 pixels.
            g.fill(cx - bw / 2, by, cx - bw / 2 + Math.round(bw * progress), by + bh,
                    seconds <= 60L ? 0xFFFF4040 : 0xFF70D0FF);
        }
    }
}
