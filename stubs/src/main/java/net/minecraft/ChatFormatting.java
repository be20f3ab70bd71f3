package net.minecraft;

// Stand-in for the game's text formats.
public enum ChatFormatting { RED, GRAY, DARK_RED, BOLD, GOLD, YELLOW }
