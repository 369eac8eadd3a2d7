/*
 * Streams the content behind an Android content Uri into an OkHttp request body, copying it in
 * chunks of up to 8192 bytes and sending percentage events through the UploadProgress as it goes.
 * Length and media type are fixed at construction rather than read from the stream. The last
 * reported percentage is kept on the UploadProgress object, not in this body, so it carries over
 * between writes that share that object.
 */
package upload;

import okio.Buffer;
import okio.BufferedSink;
import okio.Source;

import kotlin.io.CloseableKt;

import okio.Okio;


import android.content.ContentResolver;
import android.net.Uri;

import kotlin.jvm.internal.Ref;

import events.ProgressEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ContentUriRequestBody extends RequestBody {
    public final MediaType mediaType;
    public final long contentLength;
    public final ContentResolver resolver;
    public final Uri uri;
    public final UploadProgress progress;

    public ContentUriRequestBody(MediaType mediaType, long contentLength, ContentResolver resolver, Uri uri, UploadProgress progress) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.resolver = resolver;
        this.uri = uri;
        this.progress = progress;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        Buffer buffer = new Buffer();
        // A null stream is reported as FileNotFoundException before anything reaches the sink.
        InputStream stream = this.resolver.openInputStream(this.uri);
        if (stream == null) {
            throw new FileNotFoundException("Unavailable ContentProvider");
        }
        Source source = Okio.source(stream);
        Throwable error = null;
        try {
            long uploaded = 0L;
            while (true) {
                // Returns -1 at end of stream; each chunk is moved from buffer into the sink, so
                // buffer is drained on every pass.
                long read = source.read(buffer, 8192L);
                UploadProgress channel = this.progress;
                Ref.IntRef lastPercentage = this.progress.lastPercentage;
                if (read == -1L) {
                    // At end of stream a final 100 is sent unless it was already the last value,
                    // even when contentLength was 0 or negative and nothing was reported earlier.
                    if (100 != lastPercentage.element) {
                        channel.send(new ProgressEvent(100));
                    }
                    lastPercentage.element = 100;
                    break;
                }
                sink.write(buffer, read);
                uploaded += read;
                // only reports when the percentage actually changed
                if (this.contentLength > 0L) {
                    // Example: 5000 of 20000 bytes gives 100 * 5000 / 20000 = 25; multiplying
                    // before dividing keeps whole percentages, and integer division rounds down.
                    int percentage = (int) (100L * uploaded / this.contentLength);
                    if (percentage != lastPercentage.element) {
                        channel.send(new ProgressEvent(percentage));
                    }
                    lastPercentage.element = percentage;
                }
            }
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            // Closes source and, if an error was thrown, attaches any close failure to it instead
            // of replacing it.
            CloseableKt.closeFinally(source, error);
        }
    }
}
