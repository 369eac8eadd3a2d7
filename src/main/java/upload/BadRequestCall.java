package upload;

import B4.f0_2;

import K6.Buffer;

import java.nio.charset.Charset;
import java.util.ArrayList;

import l6.Charsets;

import w6.Call;
import w6.Callback;
import w6.Headers;
import w6.Protocol;
import w6.Response;

import w7.Buffers;

// Answers every request with an empty 400 response without going to the network.
public final class BadRequestCall implements Call {
    public final f0_2 source;

    public BadRequestCall(f0_2 source) {
        this.source = source;
    }

    @Override
    public final f0_2 request() {
        return this.source;
    }

    @Override
    public final void enqueue(Callback responseCallback) {
        // The callback runs on the caller's thread before enqueue returns.
        responseCallback.u(createBadRequest());
    }

    @Override
    public final Response execute() {
        return createBadRequest();
    }

    public final Response createBadRequest() {
        ArrayList headers = new ArrayList(20);
        Protocol protocol = Protocol.HTTP_1_1;
        Charset charset = Charsets.a;
        Buffer buffer = new Buffer();
        if ("".length() < 0) {
            String message = Buffers.c(0, "endIndex > string.length: ", " > ").append("".length()).toString();
            throw new IllegalArgumentException(message.toString());
        }
        if (charset.equals(Charsets.a)) {
            buffer.c0(0, 0, "");
        } else {
            byte[] bytes = "".substring(0, 0).getBytes(charset);
            buffer.W(bytes, 0, bytes.length);
        }
        long size = buffer.Y;
        // The body holds zero bytes, since only an empty string is written.
        B6.h_2 body = new B6.h_2(null, size, buffer, 1);
        // Each call builds a new response with status 400 "Bad Request" over HTTP/1.1 and attaches
        // the original request.
        return new Response(this.source, protocol, "Bad Request", 400, null,
                new Headers((String[]) headers.toArray(new String[0])),
                body, null, null, null, 0L, 0L, null);
    }

    @Override
    public final boolean b() {
        return false;
    }

    /**
     * Nothing to cancel, because the response is built immediately.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final Object clone() {
        // The clone shares the same request.
        return new BadRequestCall(this.source);
    }
}
