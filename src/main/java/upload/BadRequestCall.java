/*
 * Implements OkHttp's Call so that synchronous and asynchronous use both yield the same locally
 * built response for the wrapped request.
 */
package upload;

import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.Timeout;

// Answers every request with an empty 400 response without going to the network.
public final class BadRequestCall implements Call {
    /**
     * Used as the request of every built response and passed on to clones.
     */
    public final Request source;

    public BadRequestCall(Request source) {
        this.source = source;
    }

    @Override
    public final Request request() {
        return this.source;
    }

    @Override
    public final void enqueue(Callback responseCallback) {
        try {
            // The callback runs immediately on the caller's thread; an IOException thrown by
            // onResponse is handed to onFailure with this call.
            responseCallback.onResponse(this, createBadRequest());
        } catch (java.io.IOException e) {
            responseCallback.onFailure(this, e);
        }
    }

    @Override
    public final Response execute() {
        return createBadRequest();
    }

    /**
     * Builds a fresh Response on each call: HTTP/1.1, status 400, message "Bad Request", no
     * headers and a zero-byte body with no media type; handshake, network, cache and prior
     * responses are null and both timestamps are 0.
     */
    public final Response createBadRequest() {
        ArrayList headers = new ArrayList(20);
        Protocol protocol = Protocol.HTTP_1_1;
        Charset charset = Charsets.UTF_8;
        Buffer buffer = new Buffer();
        if ("".length() < 0) {
            String message = new StringBuilder("endIndex > string.length: ").append(0).append(" > ").append("".length()).toString();
            throw new IllegalArgumentException(message.toString());
        }
        if (charset.equals(Charsets.UTF_8)) {
            buffer.writeUtf8("", 0, 0);
        } else {
            byte[] bytes = "".substring(0, 0).getBytes(charset);
            buffer.write(bytes, 0, bytes.length);
        }
        // Nothing was written, so size is 0 and the body reports a content length of 0.
        long size = buffer.size();
        ResponseBody body = ResponseBody.Companion.create(buffer, null, size);
        return new Response(this.source, protocol, "Bad Request", 400, null,
                Headers.of((String[]) headers.toArray(new String[0])),
                body, null, null, null, 0L, 0L, null);
    }

    @Override
    public final boolean isExecuted() {
        // Both flags stay false whatever is called, and cancel does nothing, so the same call can
        // be executed repeatedly.
        return false;
    }

    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final Timeout timeout() {
        // Timeout.NONE imposes no deadline.
        return Timeout.NONE;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Call clone() {
        // The clone wraps the same request and behaves identically.
        return new BadRequestCall(this.source);
    }
}
