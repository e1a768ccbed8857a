/*
 * Immutable exercise record holding a name, tooltip text, a video URL and the rest-time figures
 * that MuscleTimerItem.getRestDuration reads.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

public class MuscleExercise {

    private final String name;
    private final String tooltip;
    /**
     * Base rest values: getRestDuration uses bodybuilding when the training type is 1, and fatLoss
     * for every other type.
     */
    private final int fatLoss;
    private final int bodybuilding;
    /**
     * Adjustments to those bases: the Dec value is subtracted for rep range 1, and the Inc value
     * is added once for range 3 and twice for range 4.
     */
    private final int flDec;
    private final int flInc;
    private final int bbDec;
    private final int bbInc;
    private final String videoUrl;

    public MuscleExercise(String name,
                          String tooltip,
                          int fatLoss, int bodybuilding,
                          int flDec, int flInc,
                          int bbDec, int bbInc,
                          String videoUrl) {
        this.name = name;
        this.tooltip = tooltip;
        this.fatLoss = fatLoss;
        this.bodybuilding = bodybuilding;
        this.flDec = flDec;
        this.flInc = flInc;
        this.bbDec = bbDec;
        this.bbInc = bbInc;
        this.videoUrl = videoUrl;
    }

    public String getName() {
        return name;
    }

    public String getTooltip() {
        return tooltip;
    }

    public int getFatLoss() {
        return fatLoss;
    }

    public int getBodybuilding() {
        return bodybuilding;
    }

    public int getFlDec() {
        return flDec;
    }

    public int getFlInc() {
        return flInc;
    }

    public int getBbDec() {
        return bbDec;
    }

    public int getBbInc() {
        return bbInc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
