/*
 * Lists the tabs the main screen can show and makes a fresh fragment for each. The chosen tabs are
 * kept in preferences as their names joined by commas.
 */
package com.fenbevex.tusky

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.notifications.NotificationsFragment
import app.timeline.TimelineFragment
import app.trending.TrendingFragment

/** A tab that the main screen can show: its title and the fragment it holds. */
enum class MainTab(@StringRes val title: Int) {
    HOME(R.string.title_home),
    NOTIFICATIONS(R.string.title_notifications),
    TRENDING(R.string.title_trending);

    fun newFragment(): Fragment = when (this) {
        HOME -> TimelineFragment()
        NOTIFICATIONS -> NotificationsFragment()
        TRENDING -> TrendingFragment()
    }

    companion object {
        /**
         * The chosen tabs are stored under this key; [HOME, TRENDING] is saved as "HOME,TRENDING".
         * A saved empty string loads as no tabs rather than the default, and a name that matches
         * no tab makes valueOf throw.
         */
        private const val KEY = "mainTabs"

        /** The main screen's tabs as last saved (their names in order), Home and Notifications until then. */
        @JvmStatic
        fun load(preferences: SharedPreferences): List<MainTab> =
            preferences.getString(KEY, null)?.split(',')?.filter { it.isNotEmpty() }?.map { valueOf(it) }
                ?: listOf(HOME, NOTIFICATIONS)

        @JvmStatic
        fun save(preferences: SharedPreferences, tabs: List<MainTab>) {
            // apply writes the change in the background and reports no failure.
            preferences.edit().putString(KEY, tabs.joinToString(",") { it.name }).apply()
        }
    }
}
