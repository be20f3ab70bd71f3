package net.minecraft.world.level.saveddata;

// Stand-in for the game's saved data: the level writes it back when it is dirty.
public abstract class SavedData {
    private boolean dirty;

    public void setDirty() { dirty = true; }

    public boolean isDirty() { return dirty; }
}
