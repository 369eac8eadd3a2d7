/*
 * Edits a new post against ComposeViewModel. The two launchers are registered when the activity is
 * built, and onCreate wires each view to the view model's state. Attachment rows follow the view
 * model's media flow, and the poll preview follows its poll flow. Send disables its button, waits
 * for viewModel.send, then dispatches an event on the EventHub and closes, or enables the button
 * again on failure. onPause saves a draft when the screen is finishing with unsent changes.
 */
package com.fenbevex.tusky.components.compose

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.compose.ComposeItemAdapter
import app.cropper.CropActionHandler
import app.cropper.CropContract
import app.cropper.CropImageContractOptions
import app.di.ViewBindingFactory
import app.events.StatusEvent
import app.flow.DispatchingCollector
import app.listeners.DispatchingFocusListener
import app.ui.binding.ComposeBinding
import com.canhub.cropper.CropImageView
import com.fenbevex.tusky.BaseActivity
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.appstore.StatusScheduledEvent
import com.fenbevex.tusky.entity.Status
import com.squareup.moshi.Moshi
import compose.ComposeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import polls.PollDialog
import kotlinx.coroutines.runBlocking

/**
 * Writes a post. Its view binding is ViewBindingFactory case 8: the text field, the visibility
 * choice (the privacy button opens the options sheet), attachments picked with the media picker
 * (CropContract kind 1) and uploaded at once, listed with a crop (CropContract kind 0) and a remove
 * button each (DispatchingCollector case 1 with CropActionHandler kinds 3 and 4), the hide-media and
 * content-warning toggles, a poll (PollDialog, CropActionHandler kind 5), a scheduled time
 * (ComposeScheduleView), and the send button. Leaving with unsent changes keeps them as a draft.
 */
class ComposeActivity : BaseActivity() {
    lateinit var binding: ComposeBinding
    lateinit var viewModel: ComposeViewModel
    lateinit var eventHub: EventHub

    /**
     * This is registered as a field, before the activity starts, because results can be registered
     * only until then. The picked URIs go straight to the view model.
     */
    @JvmField val pickMediaLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(CropContract(1) as ActivityResultContract<Boolean, Any?>) { uris ->
            viewModel.pickMedia(uris as List<Uri>)
        }

    @JvmField val cropImageLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropContract(0) as ActivityResultContract<CropImageContractOptions, Any?>) { result ->
            result as CropImageView.CropResult
            // A cancelled or failed crop, or one without a result URI, changes nothing.
            if (result.isSuccessful) result.uriContent?.let { viewModel.cropped(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before anything that reads it, and the launcher callbacks also
        // need it set.
        viewModel = ViewModelProvider(this)[ComposeViewModel::class.java]
        binding = ViewBindingFactory(8, this).invoke() as ComposeBinding
        setContentView(binding.root)
        eventHub = (application as TuskyApplication).appComponent.eventHub.get() as EventHub

        // Every edit marks the post changed, which decides whether a draft is saved when leaving.
        binding.editText.doAfterTextChanged { viewModel.onContentChanged() }
        // The keyboard goes away once neither text field has focus.
        val hideKeyboard = DispatchingFocusListener(2, arrayOf<EditText>(binding.editText, binding.contentEditText))
        binding.editText.onFocusChangeListener = hideKeyboard
        binding.contentEditText.onFocusChangeListener = hideKeyboard

        val privacyButton = binding.composePrivacyButton
        binding.optionsView.visibility = View.GONE
        // The sheet and the button start from the view model's visibility, which survives
        // recreation.
        binding.optionsView.setStatusVisibility(viewModel.visibility.value)
        privacyButton.text = viewModel.visibility.value.apiName
        privacyButton.setOnClickListener {
            binding.optionsView.visibility = if (binding.optionsView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Picking an option stores it, relabels the button and closes the sheet.
        binding.optionsView.listener = { visibility ->
            viewModel.visibility.value = visibility
            privacyButton.text = visibility.apiName
            binding.optionsView.visibility = View.GONE
        }
        // The true argument is the media picker contract's input.
        binding.attachButton.setOnClickListener { pickMediaLauncher.launch(true) }

        // The attachment rows, and the toggles that depend on them, follow the attachments.
        val itemAdapter = ComposeItemAdapter(
            CropActionHandler(1, this, ComposeActivity::class.java, "pickCropImage", "pickCropImage(Lcompose/AttachedMedia;)V", 0, 3),
            CropActionHandler(1, this, ComposeActivity::class.java, "removeMedia", "removeMedia(Lcompose/AttachedMedia;)V", 0, 4),
        )
        binding.mediaList.layoutManager = LinearLayoutManager(this)
        binding.mediaList.adapter = itemAdapter
        // The collector runs for as long as the activity lives and updates the rows on each new
        // media list.
        lifecycleScope.launch { viewModel.media.collect(DispatchingCollector(itemAdapter, 1, this@ComposeActivity)) }
        // The two buttons toggle the media's hiding and the content warning.
        binding.composeHideMediaButton.setOnClickListener { toggle(viewModel.markMediaSensitive) }
        binding.composeShowContentWarningButton.setOnClickListener { toggle(viewModel.showContentWarning) }
        // This starts the content-warning field from the restored toggle state.
        binding.contentEditText.visibility = if (viewModel.showContentWarning.value) View.VISIBLE else View.GONE

        // The add-poll button opens the poll dialog.
        binding.pollPresetBottomSheet.setOnClickListener {
            // The dialog starts from the current poll and the server's instance info, and a
            // confirmed poll reaches the view model's updatePoll.
            PollDialog(this, viewModel.poll.value, viewModel.instanceInfo.value, CropActionHandler(1, viewModel,
                ComposeViewModel::class.java, "updatePoll", "updatePoll(Lcom/fenbevex/tusky/entity/NewPoll;)V", 0, 5)).show()
        }
        // The preview follows every change to poll, including one from the dialog.
        lifecycleScope.launch { viewModel.poll.collect { binding.pollPreview.setPoll(it) } }

        binding.scheduleView.visibility = View.GONE
        binding.scheduleButton.setOnClickListener {
            binding.scheduleView.visibility = if (binding.scheduleView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // A chosen time is stored as the server's timestamp string and counts as a change for the
        // draft.
        binding.scheduleView.listener = { time ->
            viewModel.scheduledAt.value = time
            viewModel.onContentChanged()
        }

        binding.tootButton.setOnClickListener {
            // The button is disabled at once so that a second tap cannot send the post twice while
            // the request runs.
            binding.tootButton.isEnabled = false
            lifecycleScope.launch {
                val answer = viewModel.send(binding.editText.text.toString(), binding.contentEditText.text.toString())
                // A null answer means sending failed. The text stays, and the button works again.
                if (answer != null) {
                    // Clearing the flag first keeps onPause from saving a sent post as a draft
                    // when finish runs.
                    viewModel.contentChanged = false
                    // A scheduled post has no status to show yet, so only a StatusScheduledEvent
                    // is sent. Otherwise the answer is parsed as a Status JSON and sent as a
                    // StatusEvent.
                    if (viewModel.scheduledAt.value != null) eventHub.dispatch(StatusScheduledEvent)
                    else eventHub.dispatch(StatusEvent(((application as TuskyApplication).appComponent.moshi.get() as Moshi)
                        .adapter(Status::class.java).fromJson(answer)!!))
                    finish()
                } else {
                    binding.tootButton.isEnabled = true
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unsent changes are kept as a draft when the screen is left.
        if (isFinishing && viewModel.contentChanged) {
            val content = binding.editText.text.toString()
            // runBlocking waits for saveDraft to complete before onPause returns.
            runBlocking { viewModel.saveDraft(content) }
        }
    }

    /** Turns the option over; the content-warning field shows while that toggle is on. */
    private fun toggle(option: MutableStateFlow<Boolean>) {
        option.value = !option.value
        // The field's visibility is read back from the flag, so the same update serves both
        // toggles.
        binding.contentEditText.visibility = if (viewModel.showContentWarning.value) View.VISIBLE else View.GONE
        applyOptionState(viewModel.markMediaSensitive.value, viewModel.showContentWarning.value)
    }

    /**
     * DispatchingCollector case 1's option state: the hide-media toggle shows while there is media,
     * on when the media are marked sensitive or under a content warning, which leaves it no choice.
     */
    fun applyOptionState(markSensitive: Boolean, contentWarning: Boolean) {
        val hideMedia = binding.composeHideMediaButton
        // The button's visibility is read from the current media, so it hides as soon as the list
        // is empty.
        hideMedia.visibility = if (viewModel.media.value.isEmpty()) View.GONE else View.VISIBLE
        // With a content warning on, the button shows as selected even while markSensitive is
        // false.
        hideMedia.isSelected = markSensitive || contentWarning
        // It is disabled under a content warning, because the warning already hides the media.
        hideMedia.isEnabled = !contentWarning
    }
}
