package app.cropper;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.fenbevex.tusky.components.login.LoginWebViewActivity;

import login.LoginCancelled;
import login.LoginFailure;
import login.LoginRequest;
import login.LoginResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * One activity-result contract for many launchers. For each kind, createIntent builds the launch
 * intent, getSynchronousResult may answer without launching, and parseResult parses the returned
 * intent. All three must agree on that kind's input and output types.
 */
public final class CropContract extends ActivityResultContract {

    public final int kind;

    public CropContract(int i) {
        this.kind = i;
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context contractContext, Object obj) {
        switch (this.kind) {
            // Returning null from D means there is no immediate answer, so the launch happens.
            case 2:
            case 3:
            case 7:
                return null;
            case 4:
                String[] strArr = (String[]) obj;
                // An empty permission list is answered at once with P5.u_2.X and no request.
                if (strArr.length == 0) {
                    return new ActivityResultContract.SynchronousResult(MapsKt.emptyMap());
                }
                for (String str : strArr) {
                    // If a single permission is not granted (0 is PERMISSION_GRANTED), the system
                    // request must run.
                    if (ContextCompat.checkSelfPermission(contractContext, str) != 0) {
                        return null;
                    }
                }
                // All permissions are already granted: answer without launching
                int iS = MapsKt.mapCapacity(strArr.length);
                // The map capacity is never below 16.
                if (iS < 16) {
                    iS = 16;
                }
                Map linkedHashMap = new LinkedHashMap(iS);
                for (String str : strArr) {
                    linkedHashMap.put(str, Boolean.TRUE);
                }
                return new ActivityResultContract.SynchronousResult(linkedHashMap);
            case 5:
                // If the permission is already granted, the answer is TRUE without launching.
                // Otherwise the launch proceeds.
                return ContextCompat.checkSelfPermission(contractContext, (String) obj) == 0 ? new ActivityResultContract.SynchronousResult(Boolean.TRUE) : null;
            default:
                return super.getSynchronousResult(contractContext, obj);
        }
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        switch (this.kind) {
            case 0: {
                Parcelable parcelableExtra;
                if (intent != null) {
                    parcelableExtra = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                } else {
                    parcelableExtra = null;
                }
                CropImageView.CropResult result = parcelableExtra instanceof CropImage.ActivityResult ? (CropImage.ActivityResult) parcelableExtra : null;
                // A missing extra, an extra of another type, or code 0 (RESULT_CANCELED) yields
                // CancelledResult instead of a result.
                return (result == null || i == 0) ? CropImage.CancelledResult.INSTANCE : result;
            }
            case 1: {
                // -1 is RESULT_OK. Any other code, or an intent with neither data nor ClipData,
                // gives an empty list.
                if (i == -1) {
                    Uri data = intent != null ? intent.getData() : null;
                    ClipData clipData = intent != null ? intent.getClipData() : null;
                    // A single data Uri wins over ClipData, and multi-select results arrive in
                    // ClipData.
                    if (data != null) {
                        return Collections.singletonList(data);
                    }
                    if (clipData != null) {
                        ArrayList arrayList = new ArrayList();
                        int itemCount = clipData.getItemCount();
                        for (int i2 = 0; i2 < itemCount; i2++) {
                            arrayList.add(clipData.getItemAt(i2).getUri());
                        }
                        return arrayList;
                    }
                }
                return CollectionsKt.emptyList();
            }
            case 2:
            case 3: {
                // Dropping the intent for any non-OK code makes the result null on cancel.
                if (i != -1) {
                    intent = null;
                }
                Uri data2 = intent != null ? intent.getData() : null;
                return data2;
            }
            case 4: {
                Map map = MapsKt.emptyMap();
                if (i == -1 && intent != null) {
                    String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    // Both arrays are needed. Each grant code becomes true only when it is 0
                    // (PERMISSION_GRANTED).
                    if (intArrayExtra != null && stringArrayExtra != null) {
                        ArrayList arrayList = new ArrayList(intArrayExtra.length);
                        for (int i2 : intArrayExtra) {
                            arrayList.add(Boolean.valueOf(i2 == 0));
                        }
                        map = MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(stringArrayExtra), arrayList));
                    }
                }
                return map;
            }
            case 5: {
                Boolean granted;
                // The result is FALSE on cancel or a missing intent, and TRUE as soon as any grant
                // code is 0.
                if (intent == null || i != -1) {
                    granted = Boolean.FALSE;
                } else {
                    granted = Boolean.FALSE;
                    int[] intArrayExtra2 = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (intArrayExtra2 != null) {
                        int length = intArrayExtra2.length;
                        int i3 = 0;
                        while (true) {
                            if (i3 >= length) {
                                break;
                            }
                            if (intArrayExtra2[i3] == 0) {
                                granted = Boolean.TRUE;
                                break;
                            }
                            i3++;
                        }
                    }
                }
                return granted;
            }
            case 6:
                return new ActivityResult(i, intent);
            case 7:
                // Capture reports only success. The image itself goes to the Uri that n puts in
                // the "output" extra.
                return Boolean.valueOf(i == -1);
            case 8: {
                LoginResult loginResult;
                // Code 0 (RESULT_CANCELED) is a cancel. Any other code without a readable
                // LoginResult becomes a LoginFailure.
                if (i == 0) {
                    loginResult = LoginCancelled.INSTANCE;
                } else {
                    if (intent != null) {
                        loginResult = IntentCompat.getParcelableExtra(intent, "result", LoginResult.class);
                        if (loginResult != null) {
                            return loginResult;
                        }
                    }
                    loginResult = new LoginFailure("failed parsing LoginWebViewActivity result");
                }
                return loginResult;
            }
            default:
                return new ActivityResult(i, intent);
        }
    }

    @Override
    public final Intent createIntent(Context contractContext, Object obj) {
        switch (this.kind) {
            case 0:
                CropImageContractOptions cropImageContractOptions = (CropImageContractOptions) obj;
                CropImageOptions cropImageOptions = cropImageContractOptions.cropImageOptions;
                Intent intent = new Intent(contractContext, (Class<?>) CropImageActivity.class);
                Bundle bundle = new Bundle();
                // The source Uri and the options travel together inside one bundle under
                // CROP_IMAGE_EXTRA_BUNDLE.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", cropImageContractOptions.uri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                return intent;
            case 1:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                // Any openable content can be picked, but the picker is narrowed to image, video
                // and audio. The Boolean input toggles multi-select.
                Intent type = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                String[] strArr = {"image/*", "video/*", "audio/*"};
                type.putExtra("android.intent.extra.MIME_TYPES", strArr);
                type.putExtra("android.intent.extra.ALLOW_MULTIPLE", zBooleanValue);
                return type;
            case 2:
                return new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType((String) obj);
            case 3:
                String[] strArr2 = (String[]) obj;
                return new Intent("android.intent.action.OPEN_DOCUMENT").putExtra("android.intent.extra.MIME_TYPES", strArr2).setType("*/*");
            case 4:
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", (String[]) obj);
            case 5:
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{(String) obj});
            case 6:
                return (Intent) obj;
            case 7:
                // The "output" extra tells the camera where to write the full image, which is why
                // V returns only a Boolean.
                return new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", (Uri) obj);
            case 8:
                return new Intent(contractContext, (Class<?>) LoginWebViewActivity.class).putExtra("data", (LoginRequest) obj);
            default:
                IntentSenderRequest intentSenderRequest = (IntentSenderRequest) obj;
                Intent intent2 = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent intent3 = intentSenderRequest.getFillInIntent();
                Bundle bundleExtra;
                // The activity-options bundle moves from the inner intent onto the outer request
                // and is removed from the inner one. When the fragment flag is set, the request is
                // rebuilt with its second field null.
                if (intent3 != null && (bundleExtra = intent3.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) != null) {
                    intent2.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                    intent3.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (intent3.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                        intentSenderRequest = new IntentSenderRequest(intentSenderRequest.getIntentSender(), null, intentSenderRequest.getFlagsMask(), intentSenderRequest.getFlagsValues());
                    }
                }
                intent2.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", intentSenderRequest);
                // Level 2 is VERBOSE, so this branch runs only when verbose logging is enabled for
                // that tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    intent2.toString();
                }
                return intent2;
        }
    }
}
