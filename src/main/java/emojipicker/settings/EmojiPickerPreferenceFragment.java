/*
 * Backs the settings dialog for choosing an emoji pack. When the dialog view is bound, its
 * RecyclerView gets an adapter built from the shared registry, the source and the selection
 * callback. On close, confirming saves the static pending pack, if any, and refreshes the
 * preference summary. Cancelling restores the selected pack from stored settings and clears the
 * pending choice.
 */
package emojipicker.settings;

import app.emoji.pack.EmojiPackRegistry;

import app.emoji.pack.EmojiPackState;

import app.emoji.source.EmojiPackSource;

import emoji.pack.ui.EmojiPackAdapter;

import com.fenbevex.tusky.R;

import download.EmojiPack;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import de.c1710.filemojicompat_ui.views.picker.preference.EmojiPickerPreference;

import androidx.preference.PreferenceDialogFragmentCompat;

public final class EmojiPickerPreferenceFragment extends PreferenceDialogFragmentCompat {
   /**
    * Handed unchanged to every adapter this fragment creates, once per dialog bind.
    */
   public final EmojiPackSource source;
   public final Function1 onSelect;

   @Override
   public final void onBindDialogView(View view) {
      super.onBindDialogView(view);
      RecyclerView recyclerView = view.findViewById(R.id.emoji_picker);
      // If the inflated layout has no view with this id, no adapter is attached and the dialog
      // shows without a list.
      if (recyclerView != null) {
         EmojiPackRegistry registry = EmojiPackRegistry.instance;
         recyclerView.setAdapter(new EmojiPackAdapter(registry, this.source, this.onSelect));
      }

   }

   @Override
   public final void onDialogClosed(boolean positiveResult) {
      // Close handling runs only when the owning preference is an EmojiPickerPreference; for any
      // other preference, closing changes nothing.
      if (this.getPreference() instanceof EmojiPickerPreference) {
         EmojiPackState store = EmojiPackState.store;
         if (positiveResult) {
            Context context = this.requireContext();
            String pendingPack = EmojiPackState.pendingPack;
            // A null pending pack leaves the stored value untouched, but the summary below is
            // still refreshed.
            if (pendingPack != null) {
               store.savePack(context, pendingPack);
            }
            ((EmojiPickerPreference)this.getPreference()).refreshSummary();
         } else {
            Context context = this.requireContext();
            EmojiPackRegistry registry = EmojiPackRegistry.instance;
            // Cancelling discards the in-memory choice: the selected pack is looked up again from
            // the value saved for this context.
            EmojiPack.selected = registry.findPack(EmojiPackState.readPack(context));
            // Clearing the pending pack keeps a later confirm from saving a choice the user
            // cancelled.
            EmojiPackState.pendingPack = null;
         }
      }

   }

   public EmojiPickerPreferenceFragment(EmojiPackSource source, Function1 onSelect) {
      super();
      this.source = source;
      this.onSelect = onSelect;
   }
}
