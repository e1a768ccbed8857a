// Stand-in for MoPub's error codes (see MoPubView.java): the one the banner answers with here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
