/*
 * Runs the profile editor. It fills a form from the ProfileViewModel's account flow and keeps
 * field rows in an in-memory adapter. On save it hands the form's values to the view model, then
 * reacts to the saved flow. Save is enabled only once an account is present, and each arriving
 * account refills the whole form. A successful save writes the new display name into the stored
 * active account before the screen closes. Loading starts only when the view model holds no
 * account yet.
 */
package com.fenbevex.tusky

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.ViewBindingFactory
import app.ui.binding.ScrollableFormBinding

import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.entity.Account

import com.google.android.material.appbar.MaterialToolbar

import kotlinx.coroutines.launch

import profile.ProfileViewModel

/**
 * Edits the active account's profile (ViewBindingFactory case 0): display name, note, whether
 * followers need approval, and the fields. The toolbar's save action sends them to the server; the
 * active account then keeps the new display name, and the screen closes.
 */
class EditProfileActivity : BaseActivity() {
    lateinit var binding: ScrollableFormBinding
    lateinit var viewModel: ProfileViewModel
    val fields = FieldsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView uses its root and before any of its views
        // are wired.
        binding = ViewBindingFactory(0, this).invoke() as ScrollableFormBinding
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        binding.editProfileFields.layoutManager = LinearLayoutManager(this)
        binding.editProfileFields.adapter = fields
        binding.editProfileAddField.setOnClickListener { fields.add("", "") }
        binding.editProfileClearDisplayName.setOnClickListener { binding.editProfileDisplayName.text = null }
        binding.editProfileClearNote.setOnClickListener { binding.editProfileNote.text = null }
        // The item is added straight to the toolbar's menu, so it already exists when the account
        // flow enables or disables it.
        val save = (binding.includedToolbar.root as MaterialToolbar).menu.add(R.string.action_save)
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        save.setOnMenuItemClickListener {
            binding.editProfileProgress.visibility = View.VISIBLE
            // Values are read at click time, and each field row becomes a name-to-value pair in
            // row order.
            viewModel.save(binding.editProfileDisplayName.text.toString(), binding.editProfileNote.text.toString(),
                binding.editProfileLocked.isChecked, fields.fields.map { it[0] to it[1] })
            true
        }
        lifecycleScope.launch {
            viewModel.account.collect { account ->
                // Saving before the profile has loaded would send an empty one.
                save.isEnabled = account != null
                // Every non-null account refills the form, replacing whatever had been typed.
                account?.let { show(it) }
            }
        }
        // Null results are skipped; only a finished save reaches saved.
        lifecycleScope.launch { viewModel.saved.collect { result -> result?.let { saved(it) } } }
        // The view model outlives a re-created screen. After a rotation, an account already loaded
        // is shown by the collector above and not fetched again.
        if (viewModel.account.value == null) {
            binding.editProfileProgress.visibility = View.VISIBLE
            viewModel.load()
        }
    }

    private fun show(account: Account) {
        binding.editProfileProgress.visibility = View.GONE
        binding.editProfileDisplayName.setText(account.displayName)
        binding.editProfileNote.setText(account.source?.note)
        binding.editProfileLocked.isChecked = account.locked
        // The rows are cleared and the adapter notified before the refill, so the insert positions
        // from add start again at 0.
        fields.fields.clear()
        fields.notifyDataSetChanged()
        account.source?.fields.orEmpty().forEach { fields.add(it.name, it.value) }
    }

    /** The active account keeps the saved display name, and the screen closes; a failure is shown. */
    private fun saved(result: kotlin.Result<Account>) {
        binding.editProfileProgress.visibility = View.GONE
        result.onSuccess {
            // The change is persisted through the account DAO, so the main screen's onResume,
            // which reads displayName, shows it.
            val accountManager = (application as TuskyApplication).appComponent.accountManager.get() as AccountManager
            val active = accountManager.activeAccount
            active.displayName = it.displayName
            accountManager.accountDao.insertOrReplace(active)
            finish()
        }.onFailure {
            // Falls back to the generic error text when the exception has no message; the screen
            // stays open for another try.
            Toast.makeText(this, it.message ?: getString(R.string.error_generic), Toast.LENGTH_LONG).show()
        }
    }

    /** The profile's fields: each a row of its name and value, which the rows' text boxes change. */
    class FieldsAdapter : RecyclerView.Adapter<FieldsAdapter.Holder>() {
        /**
         * Each row is a two-slot array, name at 0 and value at 1. The arrays are mutable so the
         * text watchers can write edits in place.
         */
        val fields = mutableListOf<Array<String>>()

        fun add(name: String, value: String) {
            fields.add(arrayOf(name, value))
            notifyItemInserted(fields.size - 1)
        }

        class Holder(view: LinearLayout, val name: EditText, val value: EditText) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val row = LinearLayout(parent.context)
            val name = EditText(parent.context)
            val value = EditText(parent.context)
            name.setHint(R.string.hint_field_name)
            value.setHint(R.string.hint_field_value)
            /**
             * Zero width with weights 1 and 2 gives the name a third of the row and the value two
             * thirds.
             */
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(value, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
            val holder = Holder(row, name, value)
            /**
             * Watchers are attached once per holder and look up the row by the holder's current
             * position when the text changes, so a recycled holder writes to the row it now shows.
             * A negative position, meaning the holder is not bound, is skipped.
             */
            name.doAfterTextChanged { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { fields[it][0] = name.text.toString() } }
            value.doAfterTextChanged { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { fields[it][1] = value.text.toString() } }
            return holder
        }

        override fun getItemCount() = fields.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.setText(fields[position][0])
            holder.value.setText(fields[position][1])
        }
    }
}
