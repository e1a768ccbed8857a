/*
 * One immutable timer segment: its mode, its length in seconds and the 1-based round it belongs
 * to. WorkoutFactory tags each REST with the round of the WORK before it and gives PREP round 1.
 */
package com.braravia.fitsifu.jordanyeoh.data;

public class Interval {
    private Mode mode;
    private int durationInSeconds;
    private int round;

    public Interval(Mode mode, int durationInSeconds, int round) {
        this.mode = mode;
        this.durationInSeconds = durationInSeconds;
        this.round = round;
    }
    public int getRound() {
        return round;
    }

    public Mode getMode() {
        return mode;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public static enum Mode {
        PREP,
        WORK,
        REST
    }
}
