/*
 * Runs an OAuth 2 authorization-code login in three steps that share the domain, clientId and
 * clientSecret fields. onLoginClick normalises the domain, registers the app and launches the web
 * sign-in. onLoginResult routes the outcome, and fetchOAuthToken trades the code for a token,
 * verifies it and stores the account. Every server call goes through api(), which is rebuilt for
 * the current domain each time. setLoading swaps the form for a progress view while a step runs,
 * and each failure path swaps it back and puts its message on the domain field.
 */
package com.fenbevex.tusky.components.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContract
import com.fenbevex.tusky.BaseActivity
import androidx.lifecycle.lifecycleScope

import app.cropper.CropContract
import app.di.ViewBindingFactory
import app.ui.binding.TextInputFormBinding

import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.db.AccountManager
import upload.ApiService

import kotlinx.coroutines.launch

import login.LoginCancelled
import login.LoginFailure
import login.LoginRequest
import login.LoginResult
import login.LoginSuccess

import retrofit2.Retrofit

/**
 * The login screen (ViewBindingFactory case 12). It registers the app with the server of the
 * domain typed in, has LoginWebViewActivity sign in there through the login contract (CropContract
 * kind 8), exchanges the code it brings back for a token, verifies the account, stores it through
 * the account manager and opens the main screen.
 */
class LoginActivity : BaseActivity() {
    lateinit var binding: TextInputFormBinding

    /**
     * These three are set by onLoginClick before the web sign-in starts and read by
     * fetchOAuthToken when the code comes back. The token exchange has to use the same domain and
     * client that the code was issued for.
     */
    private var domain = ""
    private var clientId = ""
    private var clientSecret = ""

    /**
     * The cast is unchecked, so CropContract kind 8 must really take a LoginRequest and yield a
     * LoginResult; otherwise the failure only shows when the result arrives.
     */
    @Suppress("UNCHECKED_CAST")
    private val loginLauncher = registerForActivityResult(
        CropContract(8) as ActivityResultContract<LoginRequest, LoginResult>
    ) { result -> onLoginResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(12, this).invoke() as TextInputFormBinding
        setContentView(binding.root)
        binding.loginButton.setOnClickListener { onLoginClick() }
    }

    /** A service of the server being logged in to; no account is bound to it yet. */
    private fun api(): ApiService {
        val retrofit = (application as TuskyApplication).appComponent.retrofit.get() as Retrofit
        // newBuilder keeps the shared Retrofit's client and converters and replaces only the base
        // URL, so the service always targets the domain held at the time of the call.
        return retrofit.newBuilder().baseUrl("https://$domain/").build().create(ApiService::class.java)
    }

    /**
     * The same value goes to app registration, the authorize URL and the token exchange, because
     * OAuth 2 requires the redirect URI to match across these steps; LoginWebViewActivity also
     * watches for it.
     */
    private fun redirectUri() = "oauth2redirect://$packageName/"

    private fun onLoginClick() {
        binding.domainTextInputLayout.error = null
        // "https://Social.Example/about" and "social.example" name the same server.
        domain = binding.domainEditText.text.toString().trim().lowercase()
            .removePrefix("https://").removePrefix("http://").substringBefore('/')
        if (domain.isEmpty()) {
            binding.domainTextInputLayout.error = getString(R.string.error_invalid_domain)
            return
        }
        // Hiding the form also hides the login button, so a second tap cannot start another
        // registration while this one runs.
        setLoading(true)
        lifecycleScope.launch {
            try {
                val credentials = api().authenticateApp(getString(R.string.app_name), redirectUri(), SCOPES)
                clientId = credentials.clientId
                clientSecret = credentials.clientSecret
                // encodedAuthority takes the domain as typed, port included, and
                // appendQueryParameter encodes each value. SCOPES must match what was registered.
                val url = Uri.Builder().scheme("https").encodedAuthority(domain).path("oauth/authorize")
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("redirect_uri", redirectUri())
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("scope", SCOPES)
                    .build()
                loginLauncher.launch(LoginRequest(domain, url.toString(), redirectUri()))
            } catch (e: Exception) {
                // Unreachable, no server of this API, or no domain at all.
                setLoading(false)
                binding.domainTextInputLayout.error = getString(R.string.error_failed_app_registration)
            }
        }
    }

    private fun onLoginResult(result: LoginResult) {
        when (result) {
            is LoginSuccess -> fetchOAuthToken(result.code)
            is LoginFailure -> {
                setLoading(false)
                binding.domainTextInputLayout.error = getString(R.string.error_authorization_failed, result.message)
            }
            LoginCancelled -> {
                setLoading(false)
                binding.domainTextInputLayout.error = getString(R.string.error_login_cancelled)
            }
        }
    }

    private fun fetchOAuthToken(code: String) {
        lifecycleScope.launch {
            try {
                val api = api()
                // The code is exchanged with the same client credentials and redirect URI that
                // were used to obtain it.
                val token = api.fetchOAuthToken(clientId, clientSecret, redirectUri(), code, "authorization_code")
                val account = api.accountVerifyCredentials("Bearer ${token.accessToken}")
                val accountManager = (application as TuskyApplication).appComponent.accountManager.get() as AccountManager
                // The account is stored only after verifyCredentials succeeds, so a token that
                // cannot read its own account never becomes an account.
                accountManager.addAccount(token.accessToken, domain, clientId, clientSecret, account)
                startActivity(Intent(this@LoginActivity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            } catch (e: Exception) {
                // Any failure in the exchange, the verification or the storing lands here and
                // returns the user to the form.
                setLoading(false)
                binding.domainTextInputLayout.error = getString(R.string.error_retrieving_oauth_token)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.loginInputLayout.visibility = if (loading) View.GONE else View.VISIBLE
        binding.loginLoadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * One space-separated string serves both for registering the app and for the authorize
         * request.
         */
        const val SCOPES = "read write follow push"
    }
}
