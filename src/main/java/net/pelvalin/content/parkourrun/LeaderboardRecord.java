package net.pelvalin.content.parkourrun;

/** One displayed leaderboard row. Value interpretation depends on {@link LeaderboardType}. */
public record LeaderboardRecord(String playerName, long value) {}
