package app.cropper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.canhub.cropper.CropImageActivity;

import polls.PollSubmitter;

/**
 * A single listener shared by several dialogs. The kind field picks the action, and target must
 * have the type that kind casts it to.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences sharedPreferences = null;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The first entry of the chooser is the camera
                PickSource pickSource = i == 0 ? PickSource.CAMERA : PickSource.GALLERY;
                CropActionHandler cropActionHandler = (CropActionHandler) obj;
                cropActionHandler.invoke(pickSource);
                break;
            case 1:
                ((PollSubmitter) obj).onChoice(dialogInterface, Integer.valueOf(i));
                break;
            // Kind 2 (clearing the notifications) and the default kind come with issue 10.
            default:
                break;
        }
    }
}
