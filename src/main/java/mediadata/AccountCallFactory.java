/*
 * Implements an OkHttp Call.Factory that rewrites requests for one account before handing them to
 * a shared client. Requests aimed at the account's domain or at the placeholder host get the
 * account's domain and a bearer token. Requests to any other host are delegated unchanged, and a
 * missing account yields an immediate 400 call.
 */
package mediadata;

import com.fenbevex.tusky.db.AccountEntity;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import upload.BadRequestCall;

/**
 * The call factory of a service bound to one account (kind 6): each request to the account's
 * server, or to the shared Retrofit's placeholder host, goes to the account's host with its
 * access token. Requests to other hosts pass unchanged, so the token never leaves its server.
 */
public final class AccountCallFactory implements Call.Factory {
    public final AccountEntity account;
    public final int kind;
    public final OkHttpClient client;

    public AccountCallFactory(AccountEntity account, int kind, OkHttpClient client) {
        this.account = account;
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final Call newCall(Request request) {
        // Read into a local so that the null check and the later reads all see one value.
        AccountEntity account = this.account;
        // With no account there is no server to ask, so the call answers 400 at once.
        if (account == null) {
            return new BadRequestCall(request);
        }
        String host = request.url().host();
        // The placeholder host lets a request that was built without knowing the server still
        // reach the account's own server.
        if (!host.equals(account.domain) && !host.equals("dummy.placeholder")) {
            return this.client.newCall(request);
        }
        Request accountRequest = request.newBuilder()
                .url(request.url().newBuilder().host(account.domain).build())
                .header("Authorization", "Bearer " + account.accessToken)
                .build();
        return this.client.newCall(accountRequest);
    }
}
