// The rest of app/cropper/CropActionHandler.java: the cases of its switch in invoke (b) whose screens are
// not built yet (the exclude list names them). Each moves into that switch with its screen.

package app.cropper;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.T_2;

import com.canhub.cropper.CropImageActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.NewPoll;

import compose.ComposeViewModel;
import compose.ImageSelection;
import compose.MediaUploader;
import files.FileUtils;
import hashtags.HashtagFormatter;
import intents.IntentFactory;
import lists.ListHost;
import preferences.PreferenceStore;
import preferences.PreferenceStoreJob;
import repository.DataRepository;
import repository.FetchTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import n6.D_2;
import n6.X_2;

import q6.e0_2;

                case 2:
                // Kinds 2 and 7 share the same suspending fetch, which returns whatever fetch
                // returns, including a suspension marker.
                case 7: {
                    T5.e_2 continuation = (T5.e_2) obj;
                    return ((DataRepository) obj2).fetch(continuation);
                }
                case 3: {
                    ImageSelection selection = (ImageSelection) obj;
                    ComposeActivity composeActivity = (ComposeActivity) obj2;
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
                    cropImageOptions.J0 = outputUri;
                    cropImageOptions.K0 = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    composeActivity.cropImageLauncher.a(contractOptions);
                    return unit;
                }
                case 4: {
                    int[] ids = new int[1];
                    ImageSelection selection = (ImageSelection) obj;
                    ComposeActivity composeActivity = (ComposeActivity) obj2;
                    ComposeViewModel viewModel = composeActivity.getViewModel();
                    ids[0] = selection.id;
                    viewModel.mediaUploader.getClass();
                    // Uploads are cancelled before the item leaves the list.
                    MediaUploader.cancelUploads(ids);
                    // Remove the media from the list, retrying until the compare-and-set succeeds
                    e0_2 mediaFlow;
                    Object current;
                    ArrayList remaining;
                    do {
                        mediaFlow = viewModel.media;
                        current = mediaFlow.k();
                        remaining = new ArrayList<>();
                        // Each attempt rebuilds the list from a fresh read, so a concurrent change
                        // is not lost. Items are matched by id: every entry with that id is
                        // dropped, and an unknown id leaves the content unchanged but still
                        // triggers onContentChanged.
                        for (Object item : (List) current) {
                            if (((ImageSelection) item).id != selection.id) {
                                remaining.add(item);
                            }
                        }
                    } while (!mediaFlow.j(current, remaining));
                    viewModel.onContentChanged();
                    return unit;
                }
                case 5: {
                    NewPoll newPoll = (NewPoll) obj;
                    ComposeViewModel viewModel = (ComposeViewModel) obj2;
                    viewModel.poll.l(newPoll);
                    // Content-change handling runs after the poll is replaced, so it sees the new
                    // value.
                    viewModel.onContentChanged();
                    return unit;
                }
                case 6: {
                    T5.e_2 continuation = (T5.e_2) obj;
                    DataRepository dataRepository = (DataRepository) obj2;
                    dataRepository.getClass();
                    u6.d_2 defaultDispatcher = D_2.a;
                    return n6.t_2.B(u6.c_2.Y, new FetchTask(dataRepository, null), continuation);
                }
                case 8: {
                    String value = (String) obj;
                    PreferenceStore preferenceStore = (PreferenceStore) obj2;
                    preferenceStore.getClass();
                    // The write runs in a separately launched PreferenceStoreJob, and b returns
                    // unit before it completes.
                    n6.t_2.t(T_2.i(preferenceStore), null, 0, new PreferenceStoreJob(preferenceStore, value, null), 3);
                    return unit;
                }
