/* Stand-in for the thunder SDK's volume table (the native audio path is not rebuilt). */
package com.pelmezo.ktv;

/**
 * The gain for each volume step (SDKConfig.setVolumeConfigTable): entry i is the gain of step i.
 */
public final class VolumeTable {

    private static volatile float[] configTable;

    private VolumeTable() {
    }

    public static void setConfigTable(float[] table) {
        configTable = table == null ? null : table.clone();
    }

    /**
     * The gain of a volume step, clamped to the table; without a table, step / 100.
     */
    public static float gainOf(int step) {
        float[] table = configTable;
        if (table == null || table.length == 0) {
            return Math.max(0, Math.min(100, step)) / 100f;
        }
        return table[Math.max(0, Math.min(table.length - 1, step))];
    }
}
