/*
 * Startup and refresh share one list() that replaces only the registry's DownloadablePack entries,
 * so the system pack and any error row are managed apart from it. start() builds the registry from
 * the stored copy, sets both EmojiPackRegistry.instance and EmojiPack.selected, and starts
 * EmojiCompat with the chosen pack. refresh() splits its work across threads: the fetch and the
 * file write run on a new thread, and every change to the registry runs on the main thread.
 */
package app.emoji.source;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompat;
import androidx.preference.PreferenceManager;

import com.fenbevex.tusky.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.emoji.pack.EmojiPackRegistry;
import app.emoji.pack.EmojiPackState;
import app.emoji.pack.FileEmojiMapper;
import download.EmojiPack;
import kotlin.Pair;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import packs.DownloadablePack;
import packs.ErrorPack;
import packs.SystemDefaultPack;
import version.EmojiVersion;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

/**
 * Where the emoji packs come from: the list at the address that the app's preference KEY holds, a JSON
 * array of packs (id, name, description, version, url of the font file; website and license if any).
 * refresh() fetches it with the app's HTTP client and keeps a copy beside the fonts, which read() lists at
 * the app's start. When the list cannot be had, the picker shows an error row that tries again.
 */
public final class EmojiPackSource {
    public static final String KEY = "emojiPackList";
    private static final String COPY = "packs.json";
    private final Context context;

    public EmojiPackSource(Context context) {
        // Keeping the application context, not the caller's, means the background refresh holds on
        // to no screen.
        this.context = context.getApplicationContext();
    }

    /** At the app's start: lists the system's emoji and the stored packs, and the app's emoji use the chosen one. */
    public static void start(Context context, Provider httpClient) {
        EmojiPackRegistry registry = new EmojiPackRegistry(new File(context.getFilesDir(), "emoji"), httpClient);
        // The system pack goes in before the stored list and list() removes only DownloadablePack
        // entries, so this pack survives every refresh and stays ahead of them.
        registry.emojiPacks.add(new SystemDefaultPack(context.getString(R.string.emoji_pack_system),
                context.getString(R.string.emoji_pack_system_description)));
        new EmojiPackSource(context).read(registry);
        EmojiPackRegistry.instance = registry;
        // The saved choice is resolved only against the system pack and the packs just read from
        // the stored copy, because the list is fetched later.
        EmojiPack.selected = registry.findPack(EmojiPackState.readPack(context));
        // EmojiCompat is set up only when a pack is selected and gives a loader; otherwise it is
        // left as it was.
        EmojiCompat.Config emoji = EmojiPack.selected == null ? null : EmojiPack.selected.createLoader(context, registry);
        if (emoji != null) {
            EmojiCompat.init(emoji);
        }
    }

    /** Lists the packs of the copy that the last refresh kept. */
    public void read(EmojiPackRegistry registry) {
        // A missing copy throws IOException and a corrupt one throws JSONException; either way the
        // registry keeps only what it already had.
        try {
            list(registry, new JSONArray(new String(Files.readAllBytes(new File(registry.directory, COPY).toPath()),
                    StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            // No list fetched yet: the picker fetches it.
        }
    }

    /** Fetches the list in the background and lists its packs (or the error row), then runs done on the main thread. */
    public void refresh(EmojiPackRegistry registry, Runnable done) {
        Handler main = new Handler(Looper.getMainLooper());
        String address = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "");
        new Thread(() -> {
            JSONArray list = null;
            String failure = null;
            try {
                // OkHttp's url() throws IllegalArgumentException for an address it cannot parse,
                // which is why that exception is caught along with IO and JSON failures.
                list = fetch(registry, address);
            } catch (IOException | JSONException | IllegalArgumentException e) {
                // String.valueOf turns a null message into the text "null", so ErrorPack never
                // gets a null message.
                failure = String.valueOf(e.getMessage());
            }
            // Copied into effectively final locals so that the main-thread lambda can capture
            // them.
            JSONArray fetched = list;
            String message = failure;
            main.post(() -> {
                // Any earlier error row is removed first, so repeated failures show a single row
                // and a success clears it.
                registry.emojiPacks.removeIf(pack -> pack instanceof ErrorPack);
                if (fetched != null) {
                    list(registry, fetched);
                } else {
                    registry.emojiPacks.add(new ErrorPack(context.getString(R.string.emoji_packs_unavailable), message));
                }
                // done runs on the main thread in both outcomes, after the registry has been
                // updated.
                done.run();
            });
        }, "emoji pack list").start();
    }

    private static JSONArray fetch(EmojiPackRegistry registry, String address) throws IOException, JSONException {
        Request request = new Request.Builder().url(address).build();
        // try-with-resources closes the response on every path, including the throw for an HTTP
        // error.
        try (Response response = ((OkHttpClient) registry.httpClient.get()).newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + address);
            }
            // The text is parsed before it is written, so a body that is not a JSON array throws
            // and leaves the previous copy in place.
            String text = response.body().string();
            JSONArray list = new JSONArray(text);
            registry.directory.mkdirs();
            Files.write(new File(registry.directory, COPY).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return list;
        }
    }

    /**
     * Puts the listed packs in the registry in place of those it had. A pack listed again in the same version
     * stays the same object, so a download of it goes on; the selection follows its pack's id.
     */
    private static void list(EmojiPackRegistry registry, JSONArray list) {
        List<EmojiPack> packs = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            String id = entry.optString("id");
            // The version is read as the stored fonts' file names are.
            EmojiVersion version = (EmojiVersion) ((Pair) FileEmojiMapper.parseNameVersion.invoke(
                    Arrays.asList(id, entry.optString("version")))).getSecond();
            EmojiPack known = registry.findPack(id);
            // A pack is reused only if it is a DownloadablePack whose version is non-null and
            // equal to the listed one. Example: a known version 2 listed as 2 is kept, and listed
            // as 3 a new object is built.
            if (known instanceof DownloadablePack && known.getVersion() != null && known.getVersion().compareTo(version) == 0) {
                packs.add(known);
            } else {
                // A missing name falls back to the id; other missing strings come back empty,
                // which is optString's default.
                packs.add(new DownloadablePack(registry, id, entry.optString("name", id), entry.optString("description"),
                        version, entry.optString("url"), uri(entry, "website"), uri(entry, "license")));
            }
        }
        // The downloadable entries are replaced as a block and appended after the system and error
        // rows, in list order.
        registry.emojiPacks.removeIf(pack -> pack instanceof DownloadablePack);
        registry.emojiPacks.addAll(packs);
        if (EmojiPack.selected != null) {
            EmojiPack.selected = registry.findPack(EmojiPack.selected.id);
        }
    }

    private static Uri uri(JSONObject entry, String name) {
        // An absent or empty value gives null, never an empty Uri.
        return entry.optString(name).isEmpty() ? null : Uri.parse(entry.optString(name));
    }
}
