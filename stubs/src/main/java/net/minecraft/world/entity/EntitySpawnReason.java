package net.minecraft.world.entity;

// Stand-in for the game's spawn reasons.
public enum EntitySpawnReason { NATURAL, CHUNK_GENERATION, STRUCTURE, PATROL, REINFORCEMENT, JOCKEY, SPAWNER }
