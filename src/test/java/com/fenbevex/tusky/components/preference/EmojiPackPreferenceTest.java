/*
 * Drives the emoji-pack preference of PreferencesActivity under Robolectric against a server
 * started by StandInAccount, whose proxy and pack-list URL pointAtStandIn stores before each test.
 * Each test opens the preferences, taps the emojiPack preference, waits for the picker's
 * RecyclerView, then acts on rows found by title, waiting through LoginDriver.await for the state
 * each row shows. After each test, forgetEmoji clears the EmojiCompat singleton, so the next test,
 * or a restart within one test, sets up emoji afresh. The tests cover a downloaded pack that is
 * chosen and survives a restart and a cancel, a refused download, a part-filled progress bar, and
 * a pack list that fails and is then retried.
 */
package com.fenbevex.tusky.components.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.components.StandInAccount;
import com.fenbevex.tusky.components.login.LoginDriver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import app.emoji.pack.EmojiPackRegistry;
import app.emoji.pack.EmojiPackState;
import app.emoji.source.EmojiPackSource;
import download.EmojiPack;
import download.ProgressBroadcaster;
import emoji.pack.ui.EmojiPackViewHolder;
import packs.DownloadablePack;
import ui.PackItemHolder;

/**
 * The emoji-pack preference against the stand-in, which lists two packs: "DejaVu smileys", whose font it
 * serves, and "Retired smileys", whose font it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPackPreferenceTest {
    /**
     * Static so that one server serves every test in the class.
     */
    private static StandInAccount standIn;
    /**
     * Robolectric gives each test a new application, so this field is per test.
     */
    private final TuskyApplication application = (TuskyApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = StandInAccount.start();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    /** The app's proxy and pack-list preferences point at the stand-in. */
    @Before
    public void pointAtStandIn() {
        // The port is stored as a string, hence String.valueOf; commit writes before the activity
        // is built and reads the values.
        application.appComponent.getPreferences().edit().putBoolean("httpProxyEnabled", true)
                .putString("httpProxyServer", "127.0.0.1").putString("httpProxyPort", String.valueOf(standIn.proxyPort))
                .putString(EmojiPackSource.KEY, standIn.url("emoji/packs.json").toString()).commit();
    }

    /** The next test's app starts with no emoji configured, as a new process would. */
    @After
    public void forgetEmoji() throws Exception {
        // sInstance is the private static field behind EmojiCompat.get(); setting it to null lets
        // the app's start-up set EmojiCompat up again.
        Field instance = EmojiCompat.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private PreferencesFragment openPreferences() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class,
                new Intent(application, PreferencesActivity.class)).setup().get();
        // The cast relies on PreferencesFragment being the fragment held in android.R.id.content.
        return (PreferencesFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the emoji preference; the picker's list once it shows. */
    private RecyclerView openPicker(PreferencesFragment screen) {
        screen.findPreference("emojiPack").performClick();
        // Each part guards the next: no dialog yet, a dialog not yet showing, or one without the
        // picker view all keep the wait going.
        LoginDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.emoji_picker) != null, "the emoji-pack picker");
        return ShadowDialog.getLatestDialog().findViewById(R.id.emoji_picker);
    }

    private static EmojiPackViewHolder row(RecyclerView list, String name) {
        // Only laid-out children are searched, so a pack scrolled out of view returns null, as if
        // it were absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            EmojiPackViewHolder holder = (EmojiPackViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // contentEquals compares against whatever CharSequence the view holds, which need not
            // be a String.
            if (name.contentEquals(holder.titleView.getText())) {
                return holder;
            }
        }
        return null;
    }

    /** Waits for the pack's row to show the download icon (the pack is downloadable) or the radio (installed). */
    private static EmojiPackViewHolder awaitRow(RecyclerView list, String name, boolean installed) {
        LoginDriver.await(() -> {
            EmojiPackViewHolder row = row(list, name);
            // A row counts as settled only once its progress bar is gone; then installed waits for
            // the selection radio and not installed for the status icon, so awaitRow(list, name,
            // true) waits until selectRadio shows.
            return row != null && row.progressBar.getVisibility() == View.GONE
                    && (installed ? row.selectRadio : row.statusIcon).getVisibility() == View.VISIBLE;
        }, "the row " + name + (installed ? " installed" : " downloadable"));
        // The row is looked up again after the wait, because the lambda's result is not kept.
        return row(list, name);
    }

    private static void closePicker(int button) {
        // The dialog is captured before the click, so the wait watches this dialog and not
        // whichever one is latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        LoginDriver.await(() -> !dialog.isShowing(), "the picker to close");
    }

    @Test
    public void aDownloadedPackChosenAndConfirmedIsTheAppsEmojiAfterARestartAndACancelKeepsIt() throws Exception {
        PreferencesFragment screen = openPreferences();
        RecyclerView list = openPicker(screen);
        // Tapping the status icon of a downloadable row starts the download; the same row is then
        // awaited until its radio shows.
        awaitRow(list, "DejaVu smileys", false).statusIcon.performClick();
        EmojiPackViewHolder installed = awaitRow(list, "DejaVu smileys", true);
        // The download's progress ended at the font's length, which is now stored in the app's files.
        DownloadablePack pack = (DownloadablePack) EmojiPackRegistry.instance.findPack("dejavu");
        assertEquals(pack.progress.downloadedBytes, pack.progress.totalBytes);
        assertEquals(pack.progress.totalBytes, new File(application.getFilesDir(), "emoji/dejavu-1.0.ttf").length());
        // Each row that showed the pack before (downloadable, downloading) has left its lists.
        LoginDriver.await(() -> pack.views.size() == 1 && pack.deletionListeners.size() == 1, "one row on the pack");
        // The one view left on the pack is the row on screen, so later progress reaches that row
        // and no stale holder.
        assertSame(row(list, "DejaVu smileys"), ((PackItemHolder) pack.views.get(0)).holder);

        // Choosing a pack and pressing the positive button stores the choice, which the summary
        // then shows.
        installed.selectRadio.performClick();
        closePicker(DialogInterface.BUTTON_POSITIVE);
        assertEquals("DejaVu smileys", screen.findPreference("emojiPack").getSummary());

        // The app starts again: its emoji come from the pack's font, which lists U+263A.
        forgetEmoji();
        // onCreate on the same application runs start-up again, which reads the stored pack;
        // forgetEmoji came first so EmojiCompat is set up anew.
        application.onCreate();
        // The wait ends on success or failure, and the next line requires success.
        LoginDriver.await(() -> EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_LOADING, "the emoji to load");
        assertEquals(EmojiCompat.LOAD_STATE_SUCCEEDED, EmojiCompat.get().getLoadState());
        Spanned emoji = (Spanned) EmojiCompat.get().process("\u263A");
        // One EmojiSpan over the single character shows that the loaded font replaced it.
        assertEquals(1, emoji.getSpans(0, emoji.length(), EmojiSpan.class).length);

        // Another choice, cancelled: the stored pack stays.
        screen = openPreferences();
        assertEquals("DejaVu smileys", screen.findPreference("emojiPack").getSummary());
        list = openPicker(screen);
        // Another pack is chosen and then cancelled with the negative button; the stored id,
        // EmojiPack.selected and the summary must all still name the earlier pack.
        awaitRow(list, "System emoji", true).selectRadio.performClick();
        closePicker(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("dejavu", EmojiPackState.readPack(application));
        assertSame(EmojiPackRegistry.instance.findPack("dejavu"), EmojiPack.selected);
        assertEquals("DejaVu smileys", screen.findPreference("emojiPack").getSummary());
    }

    @Test
    public void aRefusedDownloadLeavesThePackDownloadable() {
        RecyclerView list = openPicker(openPreferences());
        awaitRow(list, "Retired smileys", false).statusIcon.performClick();
        DownloadablePack pack = (DownloadablePack) EmojiPackRegistry.instance.findPack("retired");
        // Waits first for the error that the refused request leaves, then for the row to settle
        // back to downloadable.
        LoginDriver.await(() -> pack.progress.error != null, "the refused download");
        EmojiPackViewHolder row = awaitRow(list, "Retired smileys", false);
        assertEquals(View.GONE, row.selectRadio.getVisibility());
        // A refused download leaves no font file behind.
        assertFalse(new File(application.getFilesDir(), "emoji/retired-1.0.ttf").exists());
    }

    @Test
    public void aDownloadUnderWayFillsItsBarByItsShare() {
        RecyclerView list = openPicker(openPreferences());
        // With no item animator, notifyItemChanged rebinds the same holder in place, so row keeps
        // pointing at the view on screen.
        list.setItemAnimator(null);
        EmojiPackViewHolder row = awaitRow(list, "Retired smileys", false);
        DownloadablePack pack = (DownloadablePack) EmojiPackRegistry.instance.findPack("retired");
        // A fresh ProgressBroadcaster replaces the pack's progress, so the bar shows only the
        // values set here; no download is started.
        pack.progress = new ProgressBroadcaster();
        pack.progress.onProgress(1000, 600);
        // The change is announced to the adapter so the row is bound again with the new progress.
        list.getAdapter().notifyItemChanged(row.getBindingAdapterPosition());
        LoginDriver.await(() -> row.progressBar.getVisibility() == View.VISIBLE, "the row downloading");
        // A known share means a determinate bar and not a spinning one.
        assertFalse(row.progressBar.isIndeterminate());
        // Three fifths of it, nudged 3% toward whole and squared: 0.612 * 0.612 of the bar.
        assertEquals((int) (0.612 * 0.612 * row.progressBar.getMax()), row.progressBar.getProgress());
        // Rebinding must not leave a second view registered on the pack.
        assertEquals(1, pack.views.size());
    }

    @Test
    public void anUnavailablePackListShowsARowThatTriesAgain() {
        // The pack-list URL points at a list the server does not have, so listing fails.
        application.appComponent.getPreferences().edit()
                .putString(EmojiPackSource.KEY, standIn.url("emoji/missing.json").toString()).commit();
        RecyclerView list = openPicker(openPreferences());
        LoginDriver.await(() -> row(list, "Emoji packs could not be listed") != null, "the error row");
        assertEquals(View.VISIBLE, row(list, "Emoji packs could not be listed").errorIcon.getVisibility());

        // pointAtStandIn restores the working pack-list URL, so the retry tap that follows fetches
        // a real list.
        pointAtStandIn();
        row(list, "Emoji packs could not be listed").errorIcon.performClick();
        awaitRow(list, "DejaVu smileys", false);
        // Once the list loads, the error row leaves the picker.
        LoginDriver.await(() -> row(list, "Emoji packs could not be listed") == null, "the error row to go");
    }
}
