// Stand-in for AdMob's AdSize (see AdView.java): a width and height in dp; FULL_WIDTH fills the parent.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;

    public AdSize(int width, int height) {
    }
}
