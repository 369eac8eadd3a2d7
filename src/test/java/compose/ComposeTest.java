package compose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.components.ScreenHelpersKt.tab;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.scheduled.ScheduledStatusActivity;
import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.entity.MediaUploadResult;
import com.fenbevex.tusky.entity.NewPoll;
import com.fenbevex.tusky.entity.Status;

import app.db.entity.DraftEntity;
import app.instance.ComposeRepository;
import app.instance.InstanceInfo;
import app.timeline.TimelineFragment;
import appmodule.AppModule;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.di.AppComponent;
import app.di.ServiceScope;
import events.ProgressEvent;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import standin.StandInServer;
import viewdata.StatusViewData;

/** The compose screen against the server stand-in, with alice logged in. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    /**
     * Static so that one server serves every test of the class; logInAlice starts it when it is
     * null, and stopStandIn stops it.
     */
    private static StandInServer standIn;
    private TuskyApplication application;
    /**
     * Kept so that a test can drive the compose screen's lifecycle, as the draft test does when it
     * pauses it.
     */
    private ActivityController<ComposeActivity> controller;
    /**
     * Set by openCompose; shownAtHome reads the home timeline from it, so shownAtHome must only be
     * called after openCompose.
     */
    private MainActivity main;

    /**
     * Names and sizes the files of content://test.media/: 100000 bytes each. (Their bytes come from the
     * content resolver's registered streams: Robolectric cannot close a provider's file descriptors.)
     */
    public static final class MediaProvider extends ContentProvider {
        /**
         * 100000 bytes make 12 full 8192-byte chunks plus 1696 bytes, which gives the 13 progress
         * steps asserted in the upload test.
         */
        static final byte[] BYTES = new byte[100_000];

        static {
            // Each byte is i*31 cut to 8 bits, so the data is not uniform and the byte comparisons
            // catch reordered or lost chunks.
            for (int i = 0; i < BYTES.length; i++) {
                BYTES[i] = (byte) (i * 31);
            }
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers only the display name and size columns, whatever projection is asked for.
            // The name is the last path segment, such as picture.png.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {uri.getLastPathSegment(), BYTES.length});
            return cursor;
        }
        /**
         * Every file reports image/png, whatever its name.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: these methods return no uri and no changed rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }


    @AfterClass
    public static void stopStandIn() throws Exception {
        standIn.stop();
        // Removes every property set at start, so later test classes see none of them.
        standIn.systemProperties().keySet().forEach(System::clearProperty);
        standIn = null;
    }

    @Before
    public void logInAlice() throws Exception {
        // Started once Robolectric has set up its security providers, which the stand-in's TLS follows.
        if (standIn == null) {
            standIn = StandInServer.start(0);
            standIn.systemProperties().forEach(System::setProperty);
        }
        application = (TuskyApplication) RuntimeEnvironment.getApplication();
        android.content.SharedPreferences.Editor preferences = application.appComponent.getPreferences().edit();
        standIn.preferences().forEach((key, value) -> {
            if (value instanceof Boolean) {
                preferences.putBoolean(key, (Boolean) value);
            } else {
                preferences.putString(key, (String) value);
            }
        });
        preferences.commit();
        ((AppDatabase) application.appComponent.database.get()).accountDao().insertOrReplace(new AccountEntity(0,
                standIn.domain(), standIn.issueToken("alice", "compose test"), true, "1", "alice", "Alice", "", true,
                true, true, true, true, true, true, true, "0", "[]", new ArrayList<>()));
        // Registers MediaProvider under the test.media authority, so name and size queries for the
        // test files are answered.
        Robolectric.setupContentProvider(MediaProvider.class, "test.media");
        for (String name : new String[] {"picture.png", "other.png"}) {
            // Each read gets a new stream over BYTES, so repeated uploads of the same file start
            // from the first byte.
            shadowOf(application.getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://test.media/" + name), () -> new ByteArrayInputStream(MediaProvider.BYTES));
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round runs what is queued on the main looper, then sleeps 10 ms so background
        // uploads and requests can progress.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition that never held fails
        // the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** The status of this text that the home timeline behind the compose screen comes to show. */
    private Status shownAtHome(String text) throws InterruptedException {
        TimelineFragment home = tab(main, TimelineFragment.class);
        // Posted text comes back wrapped in a paragraph, so the text Hello is matched as
        // <p>Hello</p>.
        Predicate<StatusViewData> shown = row -> row.status.content.equals("<p>" + text + "</p>");
        await(() -> home.adapter.getStatuses().stream().anyMatch(shown));
        // get cannot fail here, because await has already asserted that a match exists.
        return home.adapter.getStatuses().stream().filter(shown).findFirst().get().status;
    }

    /** The compose screen as the main screen's compose button opens it, once the home timeline has loaded. */
    private ComposeActivity openCompose() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimelineFragment home = tab(main, TimelineFragment.class);
        await(() -> home.adapter.getStatuses().size() == standIn.statuses(false).size());
        main.binding.fab.performClick();
        // The floating button only starts an activity, so its intent is taken from the shadow and
        // started by hand with the same extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the screen through create, start and resume, so it is ready for input.
        controller = Robolectric.buildActivity(ComposeActivity.class, next).setup();
        return controller.get();
    }

    @Test
    public void postingFromTheComposeScreenReachesTheServer() throws Exception {
        ComposeActivity compose = openCompose();
        compose.binding.editText.setText("Hello from compose");
        // The first child of the options view is a RadioGroup whose button ids are visibility
        // codes, so checking UNLISTED's code selects it and updates the privacy button.
        compose.binding.composePrivacyButton.performClick();
        ((RadioGroup) compose.binding.optionsView.getChildAt(0)).check(app.model.visibility.Visibility.UNLISTED.getCode());
        assertEquals("unlisted", compose.binding.composePrivacyButton.getText().toString());
        compose.binding.tootButton.performClick();
        // The compose screen finishes once it has sent the post, and await waits for that.
        await(compose::isFinishing);

        List<Map<String, Object>> statuses = standIn.statuses(false);
        Map<String, Object> posted = statuses.get(statuses.size() - 1);
        assertEquals("<p>Hello from compose</p>", posted.get("content"));
        assertEquals("unlisted", posted.get("visibility"));
        assertEquals("alice", ((Map<?, ?>) posted.get("account")).get("username"));
        // The open main screen hears of the post and shows it.
        shownAtHome("Hello from compose");
    }

    @Test
    public void mediaIsUploadedWithProgressAndPostedWithTheStatus() throws Exception {
        AppComponent component = application.appComponent;
        // The uploader is built straight from the app component's upload service, outside any
        // screen.
        MediaUploader uploader = new MediaUploader(application, AppComponent.createUploadService(component));
        // runBlocking collects the whole upload flow into a list: progress events first, then the
        // upload result as the last element.
        List<Object> events = (List<Object>) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.toList(uploader.upload(
                        new AttachedMedia(Uri.parse("content://test.media/picture.png"), 1, 0, null)), new ArrayList(),
                        (kotlin.coroutines.Continuation) continuation));
        // 100000 bytes in steps of 8192: 8, 16, ... 98, then 100; each percentage once.
        List<Integer> percentages = new ArrayList<>();
        for (Object event : events.subList(0, events.size() - 1)) {
            percentages.add(((ProgressEvent) event).percentage);
        }
        // The first step is 8192 of 100000 bytes, which is 8 percent. Twelve full chunks reach
        // 98304 bytes, 98 percent, and the last 1696 bytes bring 100, for 13 values in all.
        assertEquals(13, percentages.size());
        assertEquals(8, (int) percentages.get(0));
        assertEquals(100, (int) percentages.get(12));
        String id = ((MediaUploadResult) events.get(events.size() - 1)).id;
        assertArrayEquals(MediaProvider.BYTES, standIn.mediaBytes(id));

        // Picked on the compose screen, it is uploaded at once and goes out with the post.
        ComposeActivity compose = openCompose();
        // pickMedia starts the upload of other.png at once, as if the file had been picked on
        // screen.
        compose.viewModel.pickMedia(List.of(Uri.parse("content://test.media/other.png")));
        compose.binding.editText.setText("With a picture");
        compose.binding.tootButton.performClick();
        await(compose::isFinishing);
        List<Map<String, Object>> statuses = standIn.statuses(false);
        Map<String, Object> posted = statuses.get(statuses.size() - 1);
        assertEquals("<p>With a picture</p>", posted.get("content"));
        List<?> attachments = (List<?>) posted.get("media_attachments");
        assertEquals(1, attachments.size());
        assertEquals("image", ((Map<?, ?>) attachments.get(0)).get("type"));
        // The posted attachment has its own id, not that of the first upload, so the post carries
        // the compose screen's upload.
        assertFalse(id.equals(((Map<?, ?>) attachments.get(0)).get("id")));
    }

    @Test
    public void leavingWithUnsentChangesSavesADraftThatReadsBack() throws Exception {
        ComposeActivity compose = openCompose();
        compose.binding.editText.setText("Not ready yet");
        // Visibility and poll are set on the view model directly rather than through their views.
        compose.viewModel.visibility.setValue(app.model.visibility.Visibility.PRIVATE);
        compose.viewModel.poll.setValue(new NewPoll(List.of("yes", "no"), 3600, true));
        // Finishing and then pausing is how the screen is left. The draft is read right after, so
        // it must be saved by then.
        compose.finish();
        controller.pause();

        AppDatabase database = (AppDatabase) application.appComponent.database.get();
        // Alice's account is the only one logInAlice stores, so the first loaded row is hers.
        long accountId = database.accountDao().loadAll().get(0).id;
        // loadDrafts is a suspend function, so runBlocking runs it to completion.
        List<DraftEntity> drafts = (List<DraftEntity>) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> database.getDraftDao().loadDrafts(accountId, (kotlin.coroutines.Continuation) continuation));
        assertEquals(1, drafts.size());
        assertEquals("Not ready yet", drafts.get(0).content);
        assertEquals(app.model.visibility.Visibility.PRIVATE, drafts.get(0).visibility);
        // The draft keeps the poll as JSON text, which is decoded here with the view model's polls
        // adapter.
        NewPoll poll = ComposeViewModel.polls.fromJson(drafts.get(0).poll);
        assertEquals(List.of("yes", "no"), poll.options);
        assertEquals(3600, poll.expiresIn);
        assertTrue(poll.multiple);
        assertTrue(standIn.statuses(false).stream().noneMatch(status -> "<p>Not ready yet</p>".equals(status.get("content"))));
    }

    private static InstanceInfo load(ComposeRepository repository) throws InterruptedException {
        // Runs the suspend function loadInstanceInfo to completion on the test thread.
        return (InstanceInfo) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.loadInstanceInfo((kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void instanceLimitsComeFromTheServerAndDefaultsFillTheRest() throws Exception {
        AppComponent component = application.appComponent;
        AppDatabase database = (AppDatabase) component.database.get();
        ComposeRepository repository = new ServiceScope(component, null).createComposeRepository();
        try {
            // A server that gives no limits: every limit is the default.
            standIn.setConfiguration(null);
            // The whole InstanceInfo equals DEFAULT, so every field took its default.
            assertEquals(ComposeRepository.DEFAULT, load(repository));

            // The limits it gives win, the rest stay at their defaults, and its post length is stored.
            standIn.setConfiguration(Map.of("statuses", Map.of("max_characters", 1000), "polls", Map.of("max_options", 6)));
            InstanceInfo info = load(repository);
            assertEquals(1000, info.maxChars);
            assertEquals(6, info.pollMaxOptions);
            assertEquals(ComposeRepository.DEFAULT.pollMaxLength, info.pollMaxLength);
            assertEquals(ComposeRepository.DEFAULT.maxMediaAttachments, info.maxMediaAttachments);
            assertEquals(1000, (int) database.instanceDao().loadMetadataForInstance(standIn.domain()).getMaximumTootCharacters());

            // Out of reach (the proxy port is closed), the stored post length and the defaults stand in.
            component.getPreferences().edit().putString("httpProxyPort", "1").commit();
            // The offline repository comes from a fresh AppComponent, built after the proxy port
            // was committed.
            ComposeRepository offline = new ServiceScope(new AppComponent(new AppModule(application)), null).createComposeRepository();
            InstanceInfo stored = load(offline);
            // maxChars keeps 1000 from the stored metadata even without the server, while
            // pollMaxOptions is back at its default rather than 6.
            assertEquals(1000, stored.maxChars);
            assertEquals(ComposeRepository.DEFAULT.pollMaxOptions, stored.pollMaxOptions);
        } finally {
            // Runs even when an assertion fails, so later tests start with no configuration.
            standIn.setConfiguration(null);
        }
    }

    /** Attaches the files of content://test.media/ as the system's picker would answer the attach button. */
    private static void attach(ComposeActivity compose, String... names) throws InterruptedException {
        compose.binding.attachButton.performClick();
        // The request must be ACTION_GET_CONTENT, and the reply is matched to it through that same
        // intent.
        ShadowActivity.IntentForResult picker = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The first uri starts the clip through newRawUri and the rest are added as items, so
        // several files come back in one result.
        ClipData clip = ClipData.newRawUri(null, Uri.parse("content://test.media/" + names[0]));
        for (int i = 1; i < names.length; i++) {
            clip.addItem(new ClipData.Item(Uri.parse("content://test.media/" + names[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(compose).receiveResult(picker.intent, Activity.RESULT_OK, data);
        // Waits for one row per file and for every item to have a server id, so each upload has
        // finished before the test goes on.
        await(() -> rows(compose).size() == names.length && compose.viewModel.media.getValue().stream().allMatch(item -> item.serverId != null));
    }

    /** The attachment rows the compose screen shows: text, crop and remove button each. */
    private static List<LinearLayout> rows(ComposeActivity compose) {
        List<LinearLayout> rows = new ArrayList<>();
        RecyclerView list = compose.binding.mediaList;
        // The loop stops at once when the list is not visible, so a hidden list counts as no rows
        // even if it still has children.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            rows.add((LinearLayout) list.getChildAt(i));
        }
        return rows;
    }

    private static Map<String, Object> lastPosted() {
        List<Map<String, Object>> statuses = standIn.statuses(false);
        return statuses.get(statuses.size() - 1);
    }

    @Test
    public void croppingAnAttachedImageReplacesItWithTheCropAndUploadsThat() throws Exception {
        // Robolectric has no GL to tell the cropper the device's largest texture size: it gets a common one.
        java.lang.reflect.Field maxTextureSize = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        maxTextureSize.setAccessible(true);
        maxTextureSize.setInt(null, 4096);
        ComposeActivity compose = openCompose();
        attach(compose, "picture.png", "other.png");
        // Kept to show later that the crop got a new upload.
        String firstUpload = compose.viewModel.media.getValue().get(0).serverId;

        // Child 1 of the first row is its crop button.
        rows(compose).get(0).getChildAt(1).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper runs as the system starts it; its crop action writes the file and answers.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup();
        // The crop action is pressed only once the cropper's view has its image uri, that is, once
        // the image is loaded.
        await(() -> ((CropImageView) cropper.get().findViewById(com.canhub.cropper.R.id.cropImageView)).getImageUri() != null);
        shadowOf(cropper.get()).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop);
        await(cropper.get()::isFinishing);
        // The cropper's result code and intent go back to the compose screen as the answer to its
        // crop request.
        shadowOf(compose).receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());

        // The first item is replaced by the cropped file, which gets its own upload; the wait ends
        // once that item has a server id.
        await(() -> compose.viewModel.media.getValue().get(0).serverId != null);
        AttachedMedia cropped = compose.viewModel.media.getValue().get(0);
        // The cropped file is shared through the test build's file provider, not through
        // test.media.
        assertEquals("com.fenbevex.tusky.test.fileprovider", cropped.uri.getAuthority());
        // There are still two items: the crop replaces the first one instead of adding a third.
        assertEquals(2, compose.viewModel.media.getValue().size());
        assertFalse(firstUpload.equals(cropped.serverId));
        // The last segment of the provider uri names the file in the cache's images directory, and
        // its bytes must match what the server stored.
        File file = new File(new File(application.getCacheDir(), "images"), cropped.uri.getLastPathSegment());
        assertTrue(file.getName().endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), standIn.mediaBytes(cropped.serverId));
    }

    @Test
    public void removingAnAttachmentCancelsItsUploadAndLeavesItOutOfThePost() throws Exception {
        ComposeActivity compose = openCompose();
        attach(compose, "picture.png", "other.png");
        // A third one whose file is slow to read is still uploading when it is removed: its upload stops.
        CountDownLatch release = new CountDownLatch(1);
        shadowOf(application.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://test.media/slow.png"),
                () -> new InputStream() {
                    // Every read blocks until the latch opens or 10 s pass, then reports end of
                    // stream, so the upload stays open until it is released.
                    @Override public int read() throws IOException {
                        try {
                            release.await(10, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // An interrupt from cancelling becomes an InterruptedIOException,
                            // which a stream read may throw.
                            throw new InterruptedIOException();
                        }
                        return -1;
                    }
                });
        compose.viewModel.pickMedia(List.of(Uri.parse("content://test.media/slow.png")));
        await(() -> rows(compose).size() == 3);
        // The running upload job is looked up by the third item's id before that item is removed.
        Job upload = MediaUploader.uploads.get(compose.viewModel.media.getValue().get(2).id);
        // Child 2 of a row is its remove button.
        rows(compose).get(2).getChildAt(2).performClick();
        // The latch is released only after the removal, so the upload was still running when the
        // item was removed.
        release.countDown();
        // This is asserted without pumping the looper, so the removal itself must cancel the job.
        assertTrue(upload.isCancelled());
        // Removing picture.png as well leaves only other.png.
        rows(compose).get(0).getChildAt(2).performClick();
        await(() -> rows(compose).size() == 1);
        String kept = compose.viewModel.media.getValue().get(0).serverId;

        compose.binding.editText.setText("One picture left");
        compose.binding.tootButton.performClick();
        await(compose::isFinishing);
        List<?> attachments = (List<?>) lastPosted().get("media_attachments");
        assertEquals(1, attachments.size());
        // The post carries only the kept upload and none of the removed ones.
        assertEquals(kept, ((Map<?, ?>) attachments.get(0)).get("id"));
    }

    /** The poll dialog that the compose screen's poll button opens, with these texts typed into its options. */
    private static AlertDialog pollDialog(ComposeActivity compose, String... texts) {
        compose.binding.pollPresetBottomSheet.performClick();
        AlertDialog pollDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's RecyclerView lay out its option fields before they are filled.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = pollDialog.findViewById(com.fenbevex.tusky.R.id.pollChoices);
        // Texts go into the fields by position, so the dialog needs at least as many option fields
        // as there are texts.
        for (int i = 0; i < texts.length; i++) {
            ((EditText) options.getChildAt(i)).setText(texts[i]);
        }
        return pollDialog;
    }

    @Test
    public void aPollFromThePollDialogIsShownAndSentWithThePost() throws Exception {
        ComposeActivity compose = openCompose();
        AlertDialog pollDialog = pollDialog(compose, "Tea", "Coffee");
        // The duration is chosen from a list (DialogClickListener kind 1).
        TextView duration = pollDialog.findViewById(com.fenbevex.tusky.R.id.pollDuration);
        assertEquals("1 day", duration.getText().toString());
        duration.performClick();
        AlertDialog durations = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the duration list is 1 hour, which the post's expires_at later shows as 3600
        // seconds.
        durations.getListView().performItemClick(null, 2, 2);
        assertEquals("1 hour", duration.getText().toString());
        pollDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, compose.binding.pollPreview.getVisibility());
        // Child 1 of the preview is the second option, Coffee, shown after an empty radio mark.
        assertEquals("○ Coffee", ((TextView) compose.binding.pollPreview.getChildAt(1)).getText().toString());
        compose.binding.editText.setText("Which one?");
        compose.binding.tootButton.performClick();
        await(compose::isFinishing);
        Map<?, ?> poll = (Map<?, ?>) lastPosted().get("poll");
        // expires_at must equal created_at plus the 3600 s chosen, in the form that
        // Instant.toString prints.
        assertEquals(java.time.Instant.parse((String) lastPosted().get("created_at")).plusSeconds(3600).toString(), poll.get("expires_at"));
        assertEquals(List.of("Tea", "Coffee"), ((List<?>) poll.get("options")).stream().map(option -> ((Map<?, ?>) option).get("title")).toList());
        // The home timeline reads the post with its poll.
        assertEquals("Coffee", shownAtHome("Which one?").poll.options.get(1).title);
    }

    @Test
    public void aPollDialogWithOneOptionSetsNoPoll() throws Exception {
        ComposeActivity compose = openCompose();
        AlertDialog pollDialog = pollDialog(compose, "Only this");
        // With only one option filled in, confirming sets no poll and keeps the preview hidden.
        pollDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, compose.viewModel.poll.getValue());
        assertEquals(View.GONE, compose.binding.pollPreview.getVisibility());
    }

    @Test
    public void aScheduledPostGoesOutWithItsTimeAndShowsOnTheScheduledPostsScreen() throws Exception {
        ComposeActivity compose = openCompose();
        compose.binding.scheduleButton.performClick();
        assertEquals(View.VISIBLE, compose.binding.scheduleView.getVisibility());
        // Its pick button (ActionClickListener kind 10) asks for the day, then the time.
        ViewGroup schedule = compose.binding.scheduleView;
        // Child 1 of the schedule view is the pick button, and idling lets the date picker
        // fragment show.
        schedule.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment datePicker = (DialogFragment) compose.getSupportFragmentManager().findFragmentByTag("date_picker");
        // Confirming the date picker with its preset day opens the time picker, which is confirmed
        // the same way.
        datePicker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment timePicker = (DialogFragment) compose.getSupportFragmentManager().findFragmentByTag("time_picker");
        timePicker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String time = compose.viewModel.scheduledAt.getValue();
        // The chosen time has zero seconds and milliseconds and ends in Z, that is, UTC.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:00\\.000Z"));

        compose.binding.editText.setText("Later, please");
        compose.binding.tootButton.performClick();
        await(compose::isFinishing);
        List<Map<String, Object>> scheduled = standIn.statuses(true);
        // Instant.toString leaves out a zero millisecond part, so scheduled_at is compared in that
        // form.
        assertEquals(java.time.Instant.parse(time).toString(), scheduled.get(scheduled.size() - 1).get("scheduled_at"));
        assertTrue(standIn.statuses(false).stream().noneMatch(status -> "<p>Later, please</p>".equals(status.get("content"))));

        ScheduledStatusActivity screen = Robolectric.buildActivity(ScheduledStatusActivity.class).setup().get();
        // Waits until the scheduled posts screen shows three rows.
        await(() -> screen.binding.list.getChildCount() == 3);
        // The first row's first child holds the new post's text.
        assertEquals("Later, please", ((TextView) ((ViewGroup) screen.binding.list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theItemListAndTheHideMediaToggleFollowTheAttachments() throws Exception {
        ComposeActivity compose = openCompose();
        View hideMedia = compose.binding.composeHideMediaButton;
        // Idled so that the first visibility of the list and the toggle is settled before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, compose.binding.mediaList.getVisibility());
        assertEquals(View.GONE, hideMedia.getVisibility());

        attach(compose, "picture.png");
        // Attaching one file makes the hide-media toggle appear.
        assertEquals(View.VISIBLE, hideMedia.getVisibility());
        hideMedia.performClick();
        // Each click flips the toggle's selected state.
        assertTrue(hideMedia.isSelected());
        hideMedia.performClick();
        assertFalse(hideMedia.isSelected());
        // A content warning hides the media anyway: the toggle is on and takes no choice.
        compose.binding.composeShowContentWarningButton.performClick();
        assertTrue(hideMedia.isSelected());
        assertFalse(hideMedia.isEnabled());
        compose.binding.contentEditText.setText("Spoilers");
        compose.binding.editText.setText("About the ending");
        compose.binding.tootButton.performClick();
        await(compose::isFinishing);
        Map<String, Object> posted = lastPosted();
        // The post is sent as sensitive, as the locked toggle showed, and carries the warning
        // text.
        assertEquals(true, posted.get("sensitive"));
        assertEquals("Spoilers", posted.get("spoiler_text"));
    }
}
