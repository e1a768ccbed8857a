package com.braravia.fitsifu.jordanyeoh.helpers.utility

/**
 * Implementers get no arguments and must work out for themselves what to refresh.
 */
public interface BrowseDataListener {
    fun needDataRefresh()
}
