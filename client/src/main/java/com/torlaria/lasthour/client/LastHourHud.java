/*
 * Draws a client-side countdown from the last state payload the server sent. onState stores the
 * payload with the client game time it arrived, so rendering can subtract the ticks elapsed since
 * then. Logout clears the state. Each GUI render draws a centred label near the top of the screen,
 * plus a progress bar outside the end phase.
 */
package com.torlaria.lasthour.client;

import com.torlaria.lasthour.LastHourNetwork;
import com.torlaria.lasthour.Phase;
import com.torlaria.nights.client.NightsClient;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = "torlaria_lasthour", value = Dist.CLIENT)
public final class LastHourHud {
	/**
	 * Null until a payload arrives and again after logout; rendering skips while null.
	 */
	private static LastHourNetwork.@Nullable State state;
	private static long receivedAt;

	private LastHourHud() {
	}

	public static void onState(LastHourNetwork.State payload) {
		state = payload;
		var mc = Minecraft.getInstance();
		// Zero when no level is loaded, so elapsed time then counts from tick zero.
		receivedAt = mc.level == null ? 0 : mc.level.getGameTime();
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		state = null;
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		var mc = Minecraft.getInstance();
		if (state == null || mc.level == null || mc.options.hideGui || state.phase() == Phase.FOREVER.ordinal()) return;
		var g = event.getGuiGraphics();
		boolean end = state.phase() == Phase.END.ordinal();
		// Example: 1200 ticks remaining received at tick 500, drawn at tick 700, leaves 1000.
		long left = Math.max(0, state.remaining() - (mc.level.getGameTime() - receivedAt));
		// Rounds up to whole seconds, so a single tick left still shows 0:01.
		long seconds = (left + 19) / 20;
		String time = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
		boolean blink = mc.level.getGameTime() / 8 % 2 == 0;
		Component label;
		int color;
		if (end) {
			label = Component.translatable("torlaria_lasthour.hud.end", time).withStyle(ChatFormatting.BOLD);
			color = blink ? 0xFFFF3030 : 0xFFB00000;
		} else {
			label = Component.translatable("torlaria_lasthour.hud.calm", time);
			// Blinks red in the last minute, amber up to five minutes, pale otherwise.
			color = seconds <= 60 ? (blink ? 0xFFFF5050 : 0xFFFFC0C0) : seconds <= 300 ? 0xFFFFD27F : 0xFFE8F5FF;
		}
		// Shift down below the nights HUD while it is shown
		int nightsHud = NightsClient.state() != null && NightsClient.state().enabled()
				&& !NightsClient.state().ended() ? 30 : 0;
		int y = 4 + nightsHud;
		int scale = end ? 2 : 1;
		int cx = g.guiWidth() / 2;
		g.pose().pushPose();
		g.pose().translate(cx, y, 0);
		g.pose().scale(scale, scale, 1);
		int w = mc.font.width(label);
		// Drawn in scaled space, so the end-phase backdrop doubles along with the text.
		g.fill(-w / 2 - 4, -2, w / 2 + 4, 10, 0x90000000);
		g.drawString(mc.font, label, -w / 2, 0, color, true);
		g.pose().popPose();
		if (!end) {
			int bw = 120;
			int by = y + 12;
			// Max keeps a zero total from dividing by zero.
			float progress = Mth.clamp((float) left / Math.max(1L, state.total()), 0.0F, 1.0F);
			g.fill(cx - bw / 2 - 1, by - 1, cx + bw / 2 + 1, by + 3, 0xA0000000);
			g.fill(cx - bw / 2, by, cx - bw / 2 + Math.round(bw * progress), by + 2, seconds <= 60 ? 0xFFFF4040 : 0xFF70D0FF);
		}
	}
}
