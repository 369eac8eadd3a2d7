/*
 * Edits a poll draft in a dialog built by hand from dialog_add_poll. The options list is the one
 * piece of mutable state: the add button and each option field write to it, and every write calls
 * update, which refreshes the count, the add button, the duration label and the preview. The
 * offered durations are filtered to the server's limits once, and the choice dialog writes back
 * through onChoice. Blank options are dropped only when OK is pressed.
 */
package polls

import android.content.Context
import android.content.DialogInterface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cropper.DialogClickListener
import app.instance.InstanceInfo
import app.ui.binding.ComposePollBinding
import com.fenbevex.tusky.R
import com.fenbevex.tusky.entity.NewPoll

/**
 * The compose screen's poll dialog (ComposePollBinding): the options, one more with the add button
 * up to the server's limit, and how long the poll runs, chosen from a list (DialogClickListener
 * kind 1) within the server's limits. OK hands the poll to onPoll (CropActionHandler kind 5) when it
 * has two options or more.
 */
class PollDialog(
    private val context: Context,
    poll: NewPoll?,
    private val limits: InstanceInfo,
    private val onPoll: (NewPoll) -> Any?,
) {
    /**
     * A new poll starts with two blank options, the fewest a poll can have; an existing poll's
     * options are copied, so edits never change the draft passed in.
     */
    private val options = poll?.options?.toMutableList() ?: mutableListOf("", "")
    /**
     * Keeps only the durations the server allows; for example, limits of 300 to 86400 leave 300,
     * 1800, 3600, 21600 and 86400.
     */
    private val durations = DURATIONS.filter { it in limits.pollMinDuration..limits.pollMaxDuration }
    /**
     * Without a saved value, picks the first allowed duration of at least one day, or else the
     * longest one allowed.
     */
    private var duration = poll?.expiresIn ?: durations.firstOrNull { it >= DEFAULT_DURATION } ?: durations.last()
    /**
     * The dialog has no control for this setting, so the draft's value passes through unchanged.
     */
    private val multiple = poll?.multiple ?: false

    val binding: ComposePollBinding
    private val adapter = OptionAdapter()

    init {
        // Inflated with no parent because the AlertDialog supplies the container once the view is
        // set.
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_add_poll, null) as ConstraintLayout
        binding = ComposePollBinding(root, root.findViewById(R.id.pollDuration), root.findViewById(R.id.pollDurationLabel),
            root.findViewById(R.id.addChoiceButton), root.findViewById(R.id.pollChoices), root.findViewById(R.id.pollPreview),
            root.findViewById(R.id.pollChoiceCount))
        binding.pollChoices.layoutManager = LinearLayoutManager(context)
        binding.pollChoices.adapter = adapter
        // The new blank row goes at the end, and update may then disable the button at the limit.
        binding.addChoiceButton.setOnClickListener {
            options.add("")
            adapter.notifyItemInserted(options.size - 1)
            update()
        }
        binding.pollDuration.setOnClickListener {
            // A saved duration missing from the filtered list gives index -1, so no item starts
            // checked.
            AlertDialog.Builder(context)
                .setSingleChoiceItems(durations.map { label(context, it) }.toTypedArray(), durations.indexOf(duration),
                    DialogClickListener(1, this))
                .show()
        }
        update()
    }

    /**
     * Each call builds and shows a new AlertDialog around the same binding root.
     */
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            val chosen = options.map { it.trim() }.filter { it.isNotEmpty() }
            // With fewer than two non-blank options the dialog closes without calling onPoll; for
            // example, options " a ", "" and "b" give ["a", "b"].
            if (chosen.size >= 2) onPoll(NewPoll(chosen, duration, multiple))
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()

    /** The choice of duration. */
    fun onChoice(dialog: DialogInterface, which: Int) {
        // which indexes the filtered list, in the order the choice dialog was given.
        duration = durations[which]
        update()
        // Dismisses only the choice dialog, so the poll dialog stays open.
        dialog.dismiss()
    }

    private fun update() {
        binding.pollDuration.text = label(context, duration)
        binding.pollChoiceCount.text = context.getString(R.string.poll_choice_count, options.size, limits.pollMaxOptions)
        // The button disables at the server's maximum, so the add button never takes the options
        // past it.
        binding.addChoiceButton.isEnabled = options.size < limits.pollMaxOptions
        // The preview gets a copy, so later edits to options do not change the poll it already
        // holds.
        binding.pollPreview.setPoll(NewPoll(options.toList(), duration, multiple))
    }

    private inner class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each option's field is built in code, without a layout.
            val field = EditText(parent.context)
            val holder = object : RecyclerView.ViewHolder(field) {}
            // The listener is attached once per holder and looks up its row when it runs, since a
            // recycled holder moves between positions.
            field.doAfterTextChanged { text ->
                val position = holder.bindingAdapterPosition
                // Skips NO_POSITION during layout changes, and skips equal text so that the
                // setText in onBindViewHolder causes no extra update.
                if (position != RecyclerView.NO_POSITION && options[position] != text.toString()) {
                    options[position] = text.toString()
                    update()
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val field = holder.itemView as EditText
            // Hints are numbered from one, so position 0 shows option 1.
            field.hint = context.getString(R.string.poll_choice_hint, position + 1)
            field.setText(options[position])
        }
    }

    companion object {
        /** The durations offered, in seconds: 5 and 30 minutes, 1 and 6 hours, 1, 3 and 7 days. */
        @JvmField val DURATIONS = listOf(300, 1800, 3600, 21600, 86400, 259200, 604800)
        /**
         * One day; the default picks the first allowed duration at least this long.
         */
        private const val DEFAULT_DURATION = 86400

        /**
         * Offered durations use the localized array by index, so DURATIONS and
         * R.array.poll_durations must keep the same order; any other value, such as a saved 7200,
         * shows as elapsed time "2:00:00".
         */
        @JvmStatic fun label(context: Context, seconds: Int): String {
            val index = DURATIONS.indexOf(seconds)
            return if (index >= 0) context.resources.getStringArray(R.array.poll_durations)[index]
            else DateUtils.formatElapsedTime(seconds.toLong())
        }
    }
}
