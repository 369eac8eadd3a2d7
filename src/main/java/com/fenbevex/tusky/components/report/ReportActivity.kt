/*
 * Builds both report pages in code inside a pager that only the buttons can move. The view model
 * supplies the account's statuses to the checkbox list and owns selectedIds, which the boxes edit
 * directly. The comment page's button asks the view model to report. The activity watches the view
 * model's sent flow: true shows a toast and closes the screen, while false shows an error toast
 * and leaves the screen open. setUp is called only after both collectors have been launched.
 */
package com.fenbevex.tusky.components.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.ViewBindingFactory
import app.ui.binding.CoordinatorPagerBinding

import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.R
import com.fenbevex.tusky.entity.Status

import com.google.android.material.appbar.MaterialToolbar

import kotlinx.coroutines.launch

import reports.ReportViewModel

/**
 * Reports an account (ViewBindingFactory case 15) in two pages: the account's statuses to send
 * with the report, then a comment and the send button. The account is the one of the intent's
 * extras ([getIntent]); a status id there starts chosen.
 */
class ReportActivity : BaseActivity() {
    /**
     * Set in onCreate before anything reads it; the continue button's listener moves its pager.
     */
    lateinit var binding: CoordinatorPagerBinding
    lateinit var viewModel: ReportViewModel
    /**
     * Created with the activity, so page 0's list and the statuses collector share this one
     * adapter.
     */
    private val statuses = StatusesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingFactory(15, this).invoke() as CoordinatorPagerBinding
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        (binding.includedToolbar.root as MaterialToolbar).title = getString(R.string.title_report, intent.getStringExtra(ACCOUNT_USERNAME))
        // With swiping off, page 1 is reached only through page 0's continue button.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = Pages()
        // Each list the view model emits replaces the adapter's list whole, which redraws every
        // row.
        lifecycleScope.launch { viewModel.statuses.collect { statuses.statuses = it } }
        lifecycleScope.launch {
            // Only true and false act; any other value, such as null, is ignored.
            viewModel.sent.collect { sent ->
                if (sent == true) {
                    Toast.makeText(this@ReportActivity, R.string.report_sent, Toast.LENGTH_SHORT).show()
                    finish()
                } else if (sent == false) {
                    // The activity does not finish here, so the comment page keeps its typed text
                    // and the send button can be pressed again.
                    Toast.makeText(this@ReportActivity, R.string.error_generic, Toast.LENGTH_LONG).show()
                }
            }
        }
        // The account id extra must be present, or the !! throws here; the status id extra may be
        // null.
        viewModel.setUp(intent.getStringExtra(ACCOUNT_ID)!!, intent.getStringExtra(STATUS_ID))
    }

    /** The report's pages: 0 the statuses with the continue button, 1 the comment with the send button. */
    private inner class Pages : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Always exactly two pages. Because the view type equals the position, page 0 gets the
         * list layout and page 1, with any view type but 0, gets the comment layout.
         */
        override fun getItemCount() = 2

        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LinearLayout(parent.context)
            page.orientation = LinearLayout.VERTICAL
            // ViewPager2 requires its pages to match the parent in both directions and throws
            // otherwise.
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val button = Button(parent.context)
            if (viewType == 0) {
                val list = RecyclerView(parent.context)
                list.layoutManager = LinearLayoutManager(parent.context)
                list.adapter = statuses
                // Height 0 with weight 1 gives the list all the height the button leaves, so the
                // button stays on screen below any number of statuses.
                page.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                button.setText(R.string.action_continue)
                // false jumps to the comment page without the scroll animation.
                button.setOnClickListener { binding.pager.setCurrentItem(1, false) }
            } else {
                val comment = EditText(parent.context)
                comment.setHint(R.string.hint_report_comment)
                page.addView(comment)
                button.setText(R.string.action_send_report)
                // The comment is read when the button is pressed, so an empty box sends an empty
                // string.
                button.setOnClickListener { viewModel.report(comment.text.toString()) }
            }
            page.addView(button)
            return object : RecyclerView.ViewHolder(page) {}
        }

        /**
         * Nothing to bind: each page's content is built once in onCreateViewHolder, and its state
         * lives in the views and the view model.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }

    /** The account's statuses, each with a box that adds it to the report. */
    private inner class StatusesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replacing the list calls notifyDataSetChanged, so every row is rebound with no item
         * diffing.
         */
        var statuses: List<Status> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = statuses.size

        /**
         * Every row is a bare CheckBox; its label is the status text.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val status = statuses[position]
            val box = holder.itemView as CheckBox
            // The old listener comes off first, so setting isChecked on a recycled box does not
            // add or remove the id of the status it showed before.
            box.setOnCheckedChangeListener(null)
            // Renders the HTML content as styled text; trim drops the trailing newlines that
            // legacy mode leaves after paragraph tags.
            box.text = HtmlCompat.fromHtml(status.content, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
            // The checked state comes from selectedIds, not from the view, so choices survive
            // scrolling and recycling.
            box.isChecked = status.id in viewModel.selectedIds
            // The listener captures this row's status, so a tap changes only that status's id in
            // selectedIds.
            box.setOnCheckedChangeListener { _, checked ->
                if (checked) viewModel.selectedIds.add(status.id) else viewModel.selectedIds.remove(status.id)
            }
        }
    }

    companion object {
        /**
         * These keys are written by getIntent and read back in onCreate.
         */
        const val ACCOUNT_ID = "account_id"
        const val ACCOUNT_USERNAME = "account_username"
        const val STATUS_ID = "status_id"

        /** Reports the account of this id and address (acct); the status of statusId, if any, starts chosen. */
        @JvmStatic
        fun getIntent(context: Context, accountId: String, accountUsername: String, statusId: String?): Intent =
            Intent(context, ReportActivity::class.java).putExtra(ACCOUNT_ID, accountId)
                .putExtra(ACCOUNT_USERNAME, accountUsername).putExtra(STATUS_ID, statusId)
    }
}
