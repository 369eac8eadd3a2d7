/*
 * Loads the authorize URL from the LoginRequest passed in the "data" extra and watches every
 * navigation through catchRedirect. The first navigation to the redirect URL ends the screen with
 * a LoginSuccess or LoginFailure. Alongside the page, it fetches the server's rules with its own
 * service for the same domain and hands them to DispatchingCollector, together with the request.
 */
package com.fenbevex.tusky.components.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenbevex.tusky.BaseActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope

import app.flow.DispatchingCollector

import app.di.ViewBindingFactory
import app.ui.binding.WebViewBinding

import com.fenbevex.tusky.TuskyApplication
import upload.ApiService

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import login.LoginFailure
import login.LoginRequest
import login.LoginSuccess

import retrofit2.Retrofit

/**
 * The server's sign-in page (ViewBindingFactory case 13), opened by the login contract (CropContract
 * kind 8) with a LoginRequest. When the page leads to the request's redirect URL, the code in it (or
 * the server's error) goes back as the "result" extra; leaving the screen cancels.
 */
class LoginWebViewActivity : BaseActivity() {
    lateinit var binding: WebViewBinding
    lateinit var request: LoginRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "!!" makes the screen fail at once if it is started without the "data" extra that
        // the login contract supplies.
        request = IntentCompat.getParcelableExtra(intent, "data", LoginRequest::class.java)!!
        binding = ViewBindingFactory(13, this).invoke() as WebViewBinding
        setContentView(binding.root)
        binding.toolbar.title = request.domain
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the web view from loading the redirect URL and ends the screen;
            // false lets every other page load normally.
            @Deprecated("The only form that API 23 calls")
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = catchRedirect(Uri.parse(url))

            override fun onPageFinished(view: WebView, url: String) {
                // This runs after every page, so the indicator is hidden once the first page
                // finishes.
                binding.progressIndicator.hide()
            }
        }
        binding.webView.loadUrl(request.url)
        // The options button shows the server's rules, once they are loaded (DispatchingCollector case 3).
        val retrofit = (application as TuskyApplication).appComponent.retrofit.get() as Retrofit
        val api = retrofit.newBuilder().baseUrl("https://${request.domain}/").build().create(ApiService::class.java)
        lifecycleScope.launch {
            // runCatching discards any failure of the rules fetch, so sign-in still works when the
            // server cannot give its rules.
            runCatching { flow { emit(api.getInstanceRules()) }.collect(DispatchingCollector(this@LoginWebViewActivity, 3, request)) }
        }
    }

    /** Ends the screen with the code (or the server's error) when the page leads to the redirect URL. */
    private fun catchRedirect(url: Uri): Boolean {
        if (!url.toString().startsWith(request.redirectUrl)) {
            return false
        }
        val code = url.getQueryParameter("code")
        val result = if (code != null) {
            LoginSuccess(code)
        } else {
            // The message falls back in order: "?error=access_denied" with no description gives
            // "access_denied", and with neither parameter the whole URL becomes the message.
            LoginFailure(url.getQueryParameter("error_description") ?: url.getQueryParameter("error") ?: url.toString())
        }
        // Failures also return RESULT_OK; the kind of outcome travels in the "result" extra.
        setResult(RESULT_OK, Intent().putExtra("result", result))
        finish()
        return true
    }
}
