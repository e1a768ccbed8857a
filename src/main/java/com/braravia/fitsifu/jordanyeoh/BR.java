// Small replacement of the generated BR class of the data-binding compiler, because the real one is not served.
package com.braravia.fitsifu.jordanyeoh;

/** Ids of the layouts' binding variables; the layouts declare none, so only _all (any change). */
public class BR {
    public static final int _all = 0;
}
