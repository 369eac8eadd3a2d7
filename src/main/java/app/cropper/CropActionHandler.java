package app.cropper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import hashtags.HashtagFormatter;
import intents.IntentFactory;
import lists.ListHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * A single function object dispatching on kind. The field Y holds the receiver and obj the
 * argument, and both must have the types the chosen kind casts them to.
 */
public final class CropActionHandler extends FunctionReferenceImpl implements Function1 {

    public final int kind;

    public CropActionHandler(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every Throwable, checked or not, is rethrown unchanged. This lets checked exceptions
        // such as the IOException from createTempFile leave b without a throws clause.
        try {
            Unit unit = Unit.INSTANCE;
            Object obj2 = this.receiver;
            switch (this.kind) {
                // Kind 0 was the image cropper's own source picker, merged in by R8. Kinds 3, 4 and 5
                // come with cropping, removing media and polls in compose (issue 11); they wait in
                // CropActionHandler.2.java with kinds 2, 6, 7 and 8, whose screens are not built yet.
                case 1: {
                    CharSequence sequence = (CharSequence) obj;
                    ((HashtagFormatter) obj2).getClass();
                    return StringsKt.removePrefix(sequence, "#");
                }
                // Kind 9 was a coroutine's failure handler and kinds 10 and 11 Room paging's row
                // conversion, merged in by R8; those libraries run their own.
                default: {
                    String value = (String) obj;
                    Fragment fragment = (ListHost) obj2;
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
