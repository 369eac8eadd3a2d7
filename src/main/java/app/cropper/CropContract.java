/*
 * Implements ten activity-result contracts, chosen by kind: cropping, media picking, content and
 * document picking, requests for several permissions or one, raw activity results, camera capture,
 * login, and intent-sender requests. For each launch, the androidx result registry first asks
 * getSynchronousResult. Only a null answer leads to createIntent, and then, once the launched
 * activity returns, to parseResult with its result code and intent. Each kind maps RESULT_OK (-1),
 * RESULT_CANCELED (0) and missing data to its own output type.
 */
package app.cropper;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

    /**
     * Fixed at construction and read by all three overrides, so one instance serves exactly one
     * kind of launch.
     */
    public final int kind;

    public CropContract(int i) {
        this.kind = i;
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context contractContext, Object input) {
        switch (this.kind) {
            // Returning null from getSynchronousResult means there is no immediate answer, so the launch happens.
            case 2:
            case 3:
            case 7:
                return null;
            case 4:
                // For kind 4 the input must be a String[] of permission names.
                String[] permissions = (String[]) input;
                // An empty permission list is answered at once with an empty map, no request.
                if (permissions.length == 0) {
                    return new ActivityResultContract.SynchronousResult(MapsKt.emptyMap());
                }
                for (String permission : permissions) {
                    // One ungranted permission is enough to return null, which sends the whole
                    // array to the system request.
                    if (ContextCompat.checkSelfPermission(contractContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }
                }
                // All permissions are already granted: answer without launching
                int capacity = MapsKt.mapCapacity(permissions.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                // LinkedHashMap keeps the request order, and a duplicated name ends up as a single
                // key.
                Map grants = new LinkedHashMap(capacity);
                for (String permission : permissions) {
                    grants.put(permission, Boolean.TRUE);
                }
                return new ActivityResultContract.SynchronousResult(grants);
            case 5:
                // A single granted permission answers TRUE at once. Otherwise null triggers the
                // request, whose outcome parse case 5 reads.
                return ContextCompat.checkSelfPermission(contractContext, (String) input) == PackageManager.PERMISSION_GRANTED ? new ActivityResultContract.SynchronousResult(Boolean.TRUE) : null;
            default:
                // Kinds 0, 1, 6, 8 and the default kind defer to the base contract.
                return super.getSynchronousResult(contractContext, input);
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        switch (this.kind) {
            case 0: {
                Parcelable extra;
                if (intent != null) {
                    extra = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                } else {
                    extra = null;
                }
                // Only a CropImage.ActivityResult counts. It is returned through its CropResult
                // type.
                CropImageView.CropResult result = extra instanceof CropImage.ActivityResult ? (CropImage.ActivityResult) extra : null;
                // A missing extra, an extra of another type, or code 0 (RESULT_CANCELED) yields
                // CancelledResult instead of a result.
                return (result == null || resultCode == Activity.RESULT_CANCELED) ? CropImage.CancelledResult.INSTANCE : result;
            }
            case 1: {
                // -1 is RESULT_OK. Any other code, or an intent with neither data nor ClipData,
                // gives an empty list.
                if (resultCode == Activity.RESULT_OK) {
                    Uri data = intent != null ? intent.getData() : null;
                    ClipData clipData = intent != null ? intent.getClipData() : null;
                    // Data takes precedence: when both data and ClipData are set, only the single
                    // data Uri is returned.
                    if (data != null) {
                        return Collections.singletonList(data);
                    }
                    if (clipData != null) {
                        ArrayList uris = new ArrayList();
                        int itemCount = clipData.getItemCount();
                        for (int index = 0; index < itemCount; index++) {
                            // Each ClipData item's Uri is added as returned, with no filtering, in
                            // item order.
                            uris.add(clipData.getItemAt(index).getUri());
                        }
                        return uris;
                    }
                }
                return CollectionsKt.emptyList();
            }
            case 2:
            case 3: {
                // Any code other than RESULT_OK drops the intent, so kinds 2 and 3 yield null on
                // cancel.
                if (resultCode != Activity.RESULT_OK) {
                    intent = null;
                }
                Uri data = intent != null ? intent.getData() : null;
                return data;
            }
            case 4: {
                // An empty map is returned unless the code is RESULT_OK, there is an intent, and
                // both extras are present.
                Map map = MapsKt.emptyMap();
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults != null && permissions != null) {
                        ArrayList grants = new ArrayList(grantResults.length);
                        for (int grantResult : grantResults) {
                            grants.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                        }
                        // Null names are removed before pairing, and zip stops at the shorter
                        // list. For example, two names with three results give two entries. If a
                        // name repeats, toMap keeps its last value.
                        map = MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), grants));
                    }
                }
                return map;
            }
            case 5: {
                Boolean granted;
                // No intent or a non-OK code gives FALSE.
                if (intent == null || resultCode != Activity.RESULT_OK) {
                    granted = Boolean.FALSE;
                } else {
                    granted = Boolean.FALSE;
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults != null) {
                        int length = grantResults.length;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            // Any single 0 (PERMISSION_GRANTED) gives TRUE. For example, results
                            // {-1, 0} yield TRUE.
                            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                                granted = Boolean.TRUE;
                                break;
                            }
                            index++;
                        }
                    }
                }
                return granted;
            }
            case 6:
                // Kind 6 returns the raw code and intent untouched. The default kind does the
                // same.
                return new ActivityResult(resultCode, intent);
            case 7:
                // Capture reports only success. The image itself goes to the Uri that createIntent puts in
                // the "output" extra.
                return Boolean.valueOf(resultCode == Activity.RESULT_OK);
            case 8: {
                LoginResult loginResult;
                // Cancellation is checked first, so a cancelled login gives LoginCancelled even
                // when a result extra is present.
                if (resultCode == Activity.RESULT_CANCELED) {
                    loginResult = LoginCancelled.INSTANCE;
                } else {
                    if (intent != null) {
                        // The result is read as a typed parcelable under "result". Anything
                        // missing or of another type falls through to LoginFailure.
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
                return new ActivityResult(resultCode, intent);
        }
    }

    @Override
    public final Intent createIntent(Context contractContext, Object input) {
        switch (this.kind) {
            case 0:
                CropImageContractOptions cropImageContractOptions = (CropImageContractOptions) input;
                CropImageOptions cropImageOptions = cropImageContractOptions.cropImageOptions;
                // The source Uri and the options travel inside one Bundle under
                // CROP_IMAGE_EXTRA_BUNDLE, not as top-level extras.
                Intent intent = new Intent(contractContext, (Class<?>) CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", cropImageContractOptions.uri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                return intent;
            case 1:
                boolean allowMultiple = ((Boolean) input).booleanValue();
                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                String[] mimeTypes = {"image/*", "video/*", "audio/*"};
                pickIntent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                // When multiple selection is allowed, results can come back as ClipData, which
                // parse case 1 collects into a list.
                pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple);
                return pickIntent;
            case 2:
                // The input is a single MIME type string, and parseResult gives back one Uri or
                // null.
                return new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType((String) input);
            case 3:
                String[] documentTypes = (String[]) input;
                return new Intent("android.intent.action.OPEN_DOCUMENT").putExtra("android.intent.extra.MIME_TYPES", documentTypes).setType("*/*");
            case 4:
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", (String[]) input);
            case 5:
                // A single permission is wrapped in a one-element array, so the request intent has
                // the same shape as for kind 4.
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{(String) input});
            case 6:
                // Kind 6 launches the caller's own intent unchanged.
                return (Intent) input;
            case 7:
                // The "output" extra tells the camera where to write the full image, which is why
                // parseResult returns only a Boolean.
                return new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", (Uri) input);
            case 8:
                // The login request goes under "data". Parse case 8 reads the answer from
                // "result".
                return new Intent(contractContext, (Class<?>) LoginWebViewActivity.class).putExtra("data", (LoginRequest) input);
            default:
                IntentSenderRequest intentSenderRequest = (IntentSenderRequest) input;
                Intent request = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent fillInIntent = intentSenderRequest.getFillInIntent();
                Bundle bundleExtra;
                // When the fill-in intent carries an activity-options bundle, the bundle moves to
                // the outer request intent and is removed from the fill-in intent.
                if (fillInIntent != null && (bundleExtra = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) != null) {
                    request.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                    fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    // With the fragment flag set, the request is rebuilt with a null fill-in
                    // intent, keeping the sender and flags.
                    if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                        intentSenderRequest = new IntentSenderRequest(intentSenderRequest.getIntentSender(), null, intentSenderRequest.getFlagsMask(), intentSenderRequest.getFlagsValues());
                    }
                }
                request.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", intentSenderRequest);
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    request.toString();
                }
                return request;
        }
    }
}
