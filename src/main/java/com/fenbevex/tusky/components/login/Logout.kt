/*
 * Logs out the active account by building a TuskyUiHelper from the app component's services, a
 * DraftHelper, an AccountCache and a ShortcutHelper, then running its logout in the activity's
 * lifecycleScope. The Boolean that logout returns decides the next screen, and the task is cleared
 * so that nothing from the logged-out account stays on the back stack.
 */
@file:JvmName("Logout")

package com.fenbevex.tusky.components.login

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.cache.AccountCache
import app.db.DraftHelper
import app.shortcut.ShortcutHelper
import app.ui.binding.TuskyUiHelper

import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.db.AppDatabase

import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

/**
 * Logs the active account out (TuskyUiHelper kind 3), then opens the main screen of the account
 * that became active, or the login screen when none is left. The main screen's drawer offers it.
 */
fun logout(activity: AppCompatActivity) {
    val application = activity.application as TuskyApplication
    val component = application.appComponent
    val accountManager = component.accountManager.get() as AccountManager
    val database = component.database.get() as AppDatabase
    // Without an active account, the call returns before building anything or starting a
    // coroutine.
    val account = accountManager.activeAccount ?: return
    val logout = TuskyUiHelper(application, component.createService(), DraftHelper(application, component.httpClient.get() as OkHttpClient, database),
        accountManager, AccountCache(database), ShortcutHelper(application))
    // lifecycleScope is cancelled when the activity is destroyed, so the navigation only runs if
    // the activity is still alive when logout returns.
    activity.lifecycleScope.launch {
        val otherAccountAvailable = logout.logout(account)
        val next = if (otherAccountAvailable) MainActivity::class.java else LoginActivity::class.java
        // NEW_TASK together with CLEAR_TASK removes every existing screen before the next one
        // opens.
        activity.startActivity(Intent(activity, next).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
