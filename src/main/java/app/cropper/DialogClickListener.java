package app.cropper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.T_2;

import com.canhub.cropper.CropImageActivity;

import notifications.NotificationsFragment;
import notifications.NotificationsViewModel;
import notifications.ScopeJob;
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
                int i2 = CropImageActivity.H0;
                // The first entry of the chooser is the camera
                PickSource pickSource = i == 0 ? PickSource.CAMERA : PickSource.GALLERY;
                CropActionHandler cropActionHandler = (CropActionHandler) obj;
                cropActionHandler.b(pickSource);
                break;
            case 1:
                ((PollSubmitter) obj).onChoice(dialogInterface, Integer.valueOf(i));
                break;
            case 2:
                NotificationsViewModel viewModel = ((NotificationsFragment) obj).getViewModel();
                // The ScopeJob is launched and not awaited, so the click returns at once.
                n6.t_2.t(T_2.i(viewModel), null, 0, new ScopeJob(viewModel, null), 3);
                break;
            default:
                new k8.a_2((Context) obj);
                SharedPreferences sharedPreferences2 = k8.a_2.d;
                if (sharedPreferences2 != null) {
                    sharedPreferences = sharedPreferences2;
                }
                ((SharedPreferences) sharedPreferences).edit().putBoolean("unifiedpush.no_distrib_dialog", true).apply();
                break;
        }
    }
}
