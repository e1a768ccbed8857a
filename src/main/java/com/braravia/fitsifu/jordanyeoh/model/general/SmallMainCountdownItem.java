/*
 * Immutable countdown step with a name, a round number and a type code; the constructor takes a
 * duration in seconds and stores it in milliseconds.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

public class SmallMainCountdownItem {

    private final String itemName;
    private final int durationMs;
    private final int round;
    private final int timerType;

    public SmallMainCountdownItem(String itemName, int durationMs, int round, int timerType) {
        this.itemName = itemName;
        // Seconds become milliseconds, so 45 becomes 45000; inputs above 2147483 seconds overflow
        // int.
        this.durationMs = (durationMs * 1000);
        this.round = round;
        this.timerType = timerType;
    }

    public String getItemName() {
        return itemName;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public int getRound() {
        return round;
    }

    public int getTimerType() {
        return timerType;
    }

}
