/*
 * Routes a dialog click, by kind, to one of four targets: a pick-source handler, a poll dialog, a
 * notifications view model, or the push connector's preferences. target must have the type that
 * the chosen kind casts it to. Kinds 0 and 1 pass the clicked index on, while kinds 2 and 3 act
 * regardless of which button was pressed.
 */
package app.cropper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import app.notifications.NotificationsFragment;

import com.canhub.cropper.CropImageActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import notifications.NotificationsViewModel;

import polls.PollDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The first entry of the chooser is the camera
                PickSource pickSource = which == 0 ? PickSource.CAMERA : PickSource.GALLERY;
                CropActionHandler cropActionHandler = (CropActionHandler) obj;
                // CropActionHandler's kind 0 branch takes this PickSource and starts the camera or
                // gallery path.
                cropActionHandler.invoke(pickSource);
                break;
            case 1:
                ((PollDialog) obj).onChoice(dialogInterface, Integer.valueOf(which));
                break;
            case 2:
                NotificationsViewModel viewModel = ((NotificationsFragment) obj).getViewModel();
                // The clear job is launched and not awaited, so the click returns at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.clearNotifications(continuation));
                break;
            default:
                // The push connector's own preferences (the library is not served).
                SharedPreferences sharedPreferences = ((Context) obj).getSharedPreferences("unifiedpush.connector", Context.MODE_PRIVATE);
                // The flag is written with apply, which returns before the write reaches storage.
                sharedPreferences.edit().putBoolean("unifiedpush.no_distrib_dialog", true).apply();
                break;
        }
    }
}
