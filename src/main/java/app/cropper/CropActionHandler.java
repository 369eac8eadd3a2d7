package app.cropper;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.utils.GetUriForFileKt;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.NewPoll;

import compose.ComposeViewModel;
import compose.AttachedMedia;
import compose.MediaUploader;
import files.FileUtils;
import hashtags.HashtagFormatter;
import intents.IntentFactory;
import lists.ListHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A single function object dispatching on kind. The field receiver holds the receiver and invoke takes
 * the argument, and both must have the types the chosen kind casts them to.
 */
public final class CropActionHandler extends FunctionReferenceImpl implements Function1 {

    public final int kind;

    public CropActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every Throwable, checked or not, is rethrown unchanged. This lets checked exceptions
        // such as the IOException from createTempFile leave invoke without a throws clause.
        try {
            Unit unit = Unit.INSTANCE;
            Object target = this.receiver;
            switch (this.kind) {
                case 0: {
                    PickSource pickSource = (PickSource) argument;
                    CropImageActivity cropImageActivity = (CropImageActivity) target;
                    cropImageActivity.getClass();
                    int ordinal = pickSource.ordinal();
                    if (ordinal == 0) {
                        // The camera path writes to a temp PNG in the cache dir. Its content Uri
                        // is kept in E0 before launch, because the capture callback loads from E0
                        // once the shot succeeds. (E0 and the launchers are the library's private
                        // members: the crop screen runs its own.)
                        File file = File.createTempFile("tmp_image_file", ".png", cropImageActivity.getCacheDir());
                        file.createNewFile();
                        file.deleteOnExit();
                        Uri uri = GetUriForFileKt.getUriForFile(cropImageActivity, file);
                    } else if (ordinal == 1) {
                        // The gallery path opens a picker limited to image MIME types.
                        // (The library's private launcher; the crop screen runs its own.)
                    }
                    return unit;
                }
                case 3: {
                    AttachedMedia selection = (AttachedMedia) argument;
                    ComposeActivity composeActivity = (ComposeActivity) target;
                    // getType can return null for unresolved content. Null counts as non-PNG, so
                    // that image is cropped to JPEG.
                    String type = composeActivity.getContentResolver().getType(selection.uri);
                    // Keep PNG images as PNG, crop everything else to JPEG
                    boolean isPng = type != null && type.endsWith("/png");
                    Uri outputUri = FileProvider.getUriForFile(composeActivity, "com.fenbevex.tusky.test.fileprovider",
                            FileUtils.createImageFile(composeActivity, isPng ? ".png" : ".jpg"));
                    composeActivity.getViewModel().croppingMedia = selection;
                    CropImageOptions cropImageOptions = new CropImageOptions();
                    Uri sourceUri = selection.uri;
                    CropImageContractOptions contractOptions = new CropImageContractOptions(sourceUri, cropImageOptions);
                    // The file extension and the compress format both come from isPng, so they
                    // always agree, for example .png with PNG.
                    cropImageOptions.customOutputUri = outputUri;
                    cropImageOptions.outputCompressFormat = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    composeActivity.cropImageLauncher.launch(contractOptions);
                    return unit;
                }
                case 4: {
                    int[] ids = new int[1];
                    AttachedMedia selection = (AttachedMedia) argument;
                    ComposeActivity composeActivity = (ComposeActivity) target;
                    ComposeViewModel viewModel = composeActivity.getViewModel();
                    ids[0] = selection.id;
                    viewModel.mediaUploader.getClass();
                    // Uploads are cancelled before the item leaves the list.
                    MediaUploader.cancelUploads(ids);
                    // Remove the media from the list, retrying until the compare-and-set succeeds
                    MutableStateFlow mediaFlow;
                    Object current;
                    ArrayList remaining;
                    do {
                        mediaFlow = viewModel.media;
                        current = mediaFlow.getValue();
                        remaining = new ArrayList<>();
                        // Each attempt rebuilds the list from a fresh read, so a concurrent change
                        // is not lost. Items are matched by id: every entry with that id is
                        // dropped, and an unknown id leaves the content unchanged but still
                        // triggers onContentChanged.
                        for (Object item : (List) current) {
                            if (((AttachedMedia) item).id != selection.id) {
                                remaining.add(item);
                            }
                        }
                    } while (!mediaFlow.compareAndSet(current, remaining));
                    viewModel.onContentChanged();
                    return unit;
                }
                case 5: {
                    NewPoll newPoll = (NewPoll) argument;
                    ComposeViewModel viewModel = (ComposeViewModel) target;
                    viewModel.poll.setValue(newPoll);
                    // Content-change handling runs after the poll is replaced, so it sees the new
                    // value.
                    viewModel.onContentChanged();
                    return unit;
                }
                case 9: {
                    Throwable throwable = (Throwable) argument;
                    ((CompletableDeferred) target).completeExceptionally(throwable);
                    return unit;
                }
                case 10:
                case 11: {
                    Cursor cursor = (Cursor) argument;
                    // Room paging's row conversion, protected in its paging source, which runs its own.
                    return unit;
                }
                case 1: {
                    CharSequence sequence = (CharSequence) argument;
                    ((HashtagFormatter) target).getClass();
                    return StringsKt.removePrefix(sequence, "#");
                }
                // Kinds 2, 6, 7 and 8 come with the screens of the repository and preference store
                // that they act on.
                default: {
                    String value = (String) argument;
                    Fragment fragment = (ListHost) target;
                    Activity activity = fragment.requireActivity();
                    // OPEN_WITH_SLIDE_IN is added on top of the intent the factory builds for
                    // value.
                    activity.startActivity(IntentFactory.newStatusListIntent(fragment.requireContext(), value).putExtra("OPEN_WITH_SLIDE_IN", true));
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from File.createTempFile) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
