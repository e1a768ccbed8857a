/*
 * Single-method callback: implementers reload their data when needDataRefresh is invoked.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

public interface BrowseDataListener {

    void needDataRefresh();
}
