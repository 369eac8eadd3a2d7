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
import app.cropper.CropContract
import app.cropper.CropImageContractOptions
import app.di.ViewBindingFactory
import app.listeners.DispatchingFocusListener
import app.ui.binding.ComposeBinding
import com.canhub.cropper.CropImageView
import com.fenbevex.tusky.BaseActivity
import compose.ComposeViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Writes a post. Its view binding is ViewBindingFactory case 8: the text field, the visibility
 * choice (the privacy button opens the options sheet), attachments picked with the media picker
 * (CropContract kind 1) and uploaded at once, cropping (CropContract kind 0), and the send button.
 * Leaving with unsent changes keeps them as a draft.
 */
class ComposeActivity : BaseActivity() {
    lateinit var binding: ComposeBinding
    lateinit var viewModel: ComposeViewModel

    @JvmField val pickMediaLauncher: ActivityResultLauncher<Boolean> =
        registerForActivityResult(CropContract(1) as ActivityResultContract<Boolean, Any?>) { uris ->
            viewModel.pickMedia(uris as List<Uri>)
        }

    @JvmField val cropImageLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropContract(0) as ActivityResultContract<CropImageContractOptions, Any?>) { result ->
            result as CropImageView.CropResult
            if (result.isSuccessful) result.uriContent?.let { viewModel.cropped(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ComposeViewModel::class.java]
        binding = ViewBindingFactory(8, this).invoke() as ComposeBinding
        setContentView(binding.root)

        binding.editText.doAfterTextChanged { viewModel.onContentChanged() }
        // The keyboard goes away once neither text field has focus.
        val hideKeyboard = DispatchingFocusListener(2, arrayOf<EditText>(binding.editText, binding.contentEditText))
        binding.editText.onFocusChangeListener = hideKeyboard
        binding.contentEditText.onFocusChangeListener = hideKeyboard

        // warningText is the view of id composePrivacyButton.
        val privacyButton = binding.warningText
        binding.optionsView.visibility = View.GONE
        binding.optionsView.setStatusVisibility(viewModel.visibility.value)
        privacyButton.text = viewModel.visibility.value.apiName
        privacyButton.setOnClickListener {
            binding.optionsView.visibility = if (binding.optionsView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.optionsView.listener = { visibility ->
            viewModel.visibility.value = visibility
            privacyButton.text = visibility.apiName
            binding.optionsView.visibility = View.GONE
        }
        binding.attachButton.setOnClickListener { pickMediaLauncher.launch(true) }
        binding.tootButton.setOnClickListener {
            binding.tootButton.isEnabled = false
            lifecycleScope.launch {
                if (viewModel.send(binding.editText.text.toString())) {
                    viewModel.contentChanged = false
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
            runBlocking { viewModel.saveDraft(content) }
        }
    }

    /** DispatchingCollector case 1's option state; nothing starts that case yet, so it changes nothing. */
    fun applyOptionState(primary: Boolean, secondary: Boolean) {
    }
}
