package net.minecraft.sounds;

// Stand-in for the game's sounds.
public final class SoundEvents {
    public static final SoundEvent BELL_BLOCK = new SoundEvent("block.bell.use");
    public static final SoundEvent WITHER_SPAWN = new SoundEvent("entity.wither.spawn");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = new SoundEvent("ui.toast.challenge_complete");
}
