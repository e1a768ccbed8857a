/*
 * Holds one exercise's rest-time numbers: a base rest in seconds for fat-loss and for bodybuilding
 * training, and for each the seconds to subtract for light resistance and to add for heavy
 * resistance. It also holds a display name, a tooltip and a video URL that may be null. Fields are
 * set once in the package-private constructor and have no setters. The numeric getters are
 * package-private, so rest values are read only inside this package.
 */
package com.braravia.fitsifu.jordanyeoh.data;

public class Exercise {
    private String tooltip;
    private String name;
    private int fatloss;
    private int bodybuilding;
    private int flDec;
    private int flInc;
    private int bbDec;
    private int bbInc;
    private String videoUrl;


    Exercise(String name, String tooltip, int fatloss, int bodybuilding, int flDec, int flInc, int bbDec, int bbInc,
                    String videoUrl) {
        this.name = name;
        this.tooltip = tooltip;
        this.fatloss = fatloss;
        this.bodybuilding = bodybuilding;
        this.flDec = flDec;
        this.flInc = flInc;
        this.bbDec = bbDec;
        this.bbInc = bbInc;
        this.videoUrl = videoUrl;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getName() {
        return name;
    }

    int getBodybuilding() {
        return bodybuilding;
    }

    int getFatloss() {
        return fatloss;
    }

    int getFlDec() {
        return flDec;
    }

    int getFlInc() {
        return flInc;
    }

    int getBbDec() {
        return bbDec;
    }

    int getBbInc() {
        return bbInc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
