package app.cropper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import app.notifications.NotificationsFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import notifications.NotificationsViewModel;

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
            // Kinds 0 and 1 come with the compose screen's image source chooser and poll dialog (issue 11).
            case 0:
                break;
            case 1:
                break;
            case 2:
                NotificationsViewModel viewModel = ((NotificationsFragment) obj).getViewModel();
                // The clear job is launched and not awaited, so the click returns at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.clearNotifications(continuation));
                break;
            default:
                // The push connector's own preferences (the library is not served).
                SharedPreferences sharedPreferences2 = ((Context) obj).getSharedPreferences("unifiedpush.connector", Context.MODE_PRIVATE);
                if (sharedPreferences2 != null) {
                    sharedPreferences = sharedPreferences2;
                }
                ((SharedPreferences) sharedPreferences).edit().putBoolean("unifiedpush.no_distrib_dialog", true).apply();
                break;
        }
    }
}
