/*
 * Keeps app-wide mutable state in one eagerly created instance, reachable only through the
 * companion's instance because the constructor is private. Its fields are plain vars, read and
 * written without locking.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.BaseTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel

class Singleton private constructor() {

    var currentSelectedTimer: BaseTimerViewModel? = null

    var intervalTimerItem: IntervalTimerViewModel? = null

    var locationLatitude: Float = 0.0f

    var locationLongitude: Float = 0.0f

    var countryCode: String = ""

    var countryName: String = ""

    fun setIsCurrentSelectedPreset(isCurrentSelectedPreset: Boolean) {
        this.isCurrentSelectedPreset = isCurrentSelectedPreset
    }

    /**
     * Current selected preset
     */
    var isCurrentSelectedPreset: Boolean = false

    /**
     * Resets only the preset flag and selected timer; intervalTimerItem, location and country
     * values keep their current values.
     */
    fun clearTimerPreferences() {
        setIsCurrentSelectedPreset(false)
        currentSelectedTimer = null
    }

    companion object {
        val instance: Singleton = Singleton()
    }
}
