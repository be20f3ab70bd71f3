package net.minecraft.sounds;

// Stand-in for the game's sound channels.
public enum SoundSource { MASTER }
