// Stand-in for FilemojiCompat's downloadable pack (de.c1710:filemojicompat-ui, not served), under the name
// the app's code gives it: a pack whose font file comes from an address. The stored font is the file
// ID-VERSION.ttf in the registry's directory; storedVersion is its version (null: none stored), and the
// pack is up to date when that is at least the listed version (getVersion()). download() fetches the font with the
// app's HTTP client, reporting to progress; cancelDownload() stops it.
package packs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import app.emoji.pack.EmojiPackRegistry;
import download.ProgressBroadcaster;
import version.EmojiVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadablePack extends InstalledPack {
    public final EmojiPackRegistry registry;
    public final String url;
    public EmojiVersion storedVersion;
    public ProgressBroadcaster progress;
    private Call call;

    public DownloadablePack(EmojiPackRegistry registry, String id, String name, String description, EmojiVersion version,
            String url, Uri website, Uri license) {
        super(id, name, description, version, website, license);
        this.registry = registry;
        this.url = url;
        refreshInfo();
    }

    /** Reads which version of the font is stored. */
    public final synchronized void refreshInfo() {
        storedVersion = registry.storedVersion(id);
    }

    /** Starts fetching the font, unless a download of it is under way. */
    public final synchronized void download() {
        if (progress != null && !progress.completed && !progress.cancelled && progress.error == null) {
            return;
        }
        ProgressBroadcaster status = new ProgressBroadcaster();
        Call started = ((OkHttpClient) registry.httpClient.get()).newCall(new Request.Builder().url(url).build());
        progress = status;
        call = started;
        new Thread(() -> fetch(started, status), "emoji pack download").start();
    }

    public final synchronized void cancelDownload() {
        if (call != null) {
            call.cancel();
        }
    }

    private void fetch(Call call, ProgressBroadcaster status) {
        File part = new File(registry.directory, id + ".part");
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long length = Math.max(response.body().contentLength(), 0);
            registry.directory.mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    read += n;
                    synchronized (this) {
                        status.onProgress(length, read);
                    }
                }
            }
            synchronized (this) {
                if (storedVersion != null) {
                    registry.fontFile(id, storedVersion).delete();
                }
                if (!part.renameTo(registry.fontFile(id, version))) {
                    throw new IOException("Cannot store " + part);
                }
                storedVersion = version;
            }
            finish(status::onDone);
        } catch (IOException e) {
            part.delete();
            finish(call.isCanceled() ? status::onCancelled : () -> status.onFailure(e));
        }
    }

    /**
     * Ends a download on the main thread, where the list binds its rows: a row that binds the pack as
     * downloading has registered its listener before the end is told, so no row misses it.
     */
    private void finish(Runnable end) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                end.run();
            }
        });
    }

    @Override
    protected final synchronized void removeFiles() {
        if (storedVersion != null) {
            registry.fontFile(id, storedVersion).delete();
        }
        storedVersion = null;
    }

    /** The stored font's emoji, which replace all others; null when no font is stored. */
    @Override
    public EmojiCompat.Config createLoader(Context context, EmojiPackRegistry repository) {
        EmojiVersion stored = repository.storedVersion(id);
        return stored == null ? null : new FontFileConfig(repository.fontFile(id, stored)).setReplaceAll(true);
    }

    @Override
    public Drawable loadIcon(Context context) {
        return null;
    }

    /** Loads the emoji metadata and typeface of a font file, in the background. */
    static final class FontFileConfig extends EmojiCompat.Config {
        FontFileConfig(File font) {
            super(callback -> new Thread(() -> {
                try (InputStream in = new FileInputStream(font)) {
                    callback.onLoaded(MetadataRepo.create(Typeface.createFromFile(font), in));
                } catch (IOException | RuntimeException e) {
                    callback.onFailed(e);
                }
            }, "emoji pack loader").start());
        }
    }
}
