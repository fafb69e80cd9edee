/*
 * Keeps the player's per-level best results in memory and mirrors them to a private preferences
 * file. The constructor loads every saved entry, the update methods only ever raise a stored
 * value, and saveGameInfo writes the whole map back, so new results live in memory only until it
 * is called. Entries are keyed by a kind prefix and the three level indexes.
 */
package com.nordelio.games.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's progress. The current level indexes start at 0 (level 1-1) on every launch; the best
 * score, stars and enabled flag of each level are kept as the best and saved in SharedPreferences.
 */
public class GameInfo {
    private static final String PREFERENCES = "game_info";
    private int mLevelIndex = 0;
    private int mSubLevelIndex = 0;
    private int mInsideIndex = 0;
    /**
     * Best value per key; a key with no entry reads as 0.
     */
    private HashMap<String, Integer> mBest = new HashMap<String, Integer>();

    public GameInfo(Context pContext) {
        // Every saved entry is read as an Integer, matching saveGameInfo, which writes nothing but
        // ints to this file.
        for (Map.Entry<String, ?> entry : pContext.getSharedPreferences(PREFERENCES, 0).getAll().entrySet()) {
            mBest.put(entry.getKey(), (Integer) entry.getValue());
        }
    }

    public int getMLevelIndex() {
        return mLevelIndex;
    }

    public int getMSubLevelIndex() {
        return mSubLevelIndex;
    }

    public int getMInsideIndex() {
        return mInsideIndex;
    }

    public void setMInsideIndex(int pInsideIndex) {
        mInsideIndex = pInsideIndex;
    }

    private String key(String pKind, int pLevel, int pSubLevel, int pInside) {
        // For example kind "score" with indexes 2, 0, 1 gives "score2_0_1".
        return pKind + pLevel + "_" + pSubLevel + "_" + pInside;
    }

    private int getBest(String pKey) {
        Integer value = mBest.get(pKey);
        return value == null ? 0 : value;
    }

    /**
     * Stores pValue only when it is strictly greater, so a lower or equal result never overwrites;
     * a first positive value always lands because a missing key counts as 0.
     */
    private void keepBest(String pKey, int pValue) {
        if (pValue > getBest(pKey)) {
            mBest.put(pKey, pValue);
        }
    }

    public int getMaxLevelScoreByIndex(int pLevel, int pSubLevel, int pInside) {
        return getBest(key("score", pLevel, pSubLevel, pInside));
    }

    public void updateScoreByIndex(int pLevel, int pSubLevel, int pInside, int pScore) {
        keepBest(key("score", pLevel, pSubLevel, pInside), pScore);
    }

    public void updateStarByIndex(int pLevel, int pSubLevel, int pInside, int pStar) {
        keepBest(key("star", pLevel, pSubLevel, pInside), pStar);
    }

    public void updateEnableByIndex(int pLevel, int pSubLevel, int pInside, boolean pEnable) {
        // Stored as 1 or 0 through keepBest, so once a level is enabled a later false leaves it
        // enabled.
        keepBest(key("enable", pLevel, pSubLevel, pInside), pEnable ? 1 : 0);
    }

    /**
     * The number of thresholds the score reaches.
     */
    public int getStarClassification(int[] pThresholds, int pScore) {
        int stars = 0;
        // Thresholds are counted, not compared in order: with {100, 200, 300} and score 250, two
        // are reached.
        for (int threshold : pThresholds) {
            if (pScore >= threshold) {
                stars++;
            }
        }
        return stars;
    }

    public void saveGameInfo(Context pContext) {
        SharedPreferences.Editor editor = pContext.getSharedPreferences(PREFERENCES, 0).edit();
        for (Map.Entry<String, Integer> entry : mBest.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously, so the results are stored when this returns.
        editor.commit();
    }
}
