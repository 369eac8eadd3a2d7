package upload;

import E0.b_2;

import K6.Buffer;
import K6.BufferedSink;
import K6.Source;

import P1.A_2;

import Y1.e_2;

import android.content.ContentResolver;
import android.net.Uri;

import d6.l;

import events.ProgressEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import p6.s_2;
import p6.t_2;

import w6.MediaType;
import w6.RequestBody;

public final class ContentUriRequestBody extends RequestBody {
    public final MediaType mediaType;
    public final long contentLength;
    public final ContentResolver resolver;
    public final Uri uri;
    public final b_2 progress;

    public ContentUriRequestBody(MediaType mediaType, long contentLength, ContentResolver resolver, Uri uri, b_2 progress) {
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
        // The content is opened on every write, so a retried body is read again from the start.
        InputStream stream = this.resolver.openInputStream(this.uri);
        if (stream == null) {
            // A null stream from the resolver is reported as a missing file.
            throw new FileNotFoundException("Unavailable ContentProvider");
        }
        Source source = e_2.M(stream);
        Throwable error = null;
        try {
            long uploaded = 0L;
            while (true) {
                // Reads at most 8192 bytes per step; -1 marks the end.
                long read = source.m(buffer, 8192L);
                t_2 channel = (t_2) this.progress.Z;
                l lastPercentage = (l) this.progress.Y;
                if (read == -1L) {
                    // Sends 100 at the end unless it was already sent, so completion is seen even
                    // when the length is unknown.
                    if (100 != lastPercentage.X) {
                        ((s_2) channel).i(new ProgressEvent(100));
                    }
                    lastPercentage.X = 100;
                    break;
                }
                sink.n(buffer, read);
                uploaded += read;
                // only reports when the percentage actually changed
                if (this.contentLength > 0L) {
                    // Example: 4096 of 10000 bytes gives 409600 / 10000 = 40.
                    int percentage = (int) (100L * uploaded / this.contentLength);
                    if (percentage != lastPercentage.X) {
                        ((s_2) channel).i(new ProgressEvent(percentage));
                    }
                    lastPercentage.X = percentage;
                }
            }
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            // Closes the source on every path and passes along any thrown error.
            A_2.q(source, error);
        }
    }
}
