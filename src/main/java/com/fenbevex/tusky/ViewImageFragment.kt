/*
 * Shows one image attachment full screen. onCreateView inflates the layout and wraps its views in
 * a TouchImageBinding. onViewCreated reads the attachment that newInstance put in the arguments,
 * shows the caption and a BlurHash placeholder, then downloads the image in the view's lifecycle
 * scope. When the download succeeds, the image replaces the placeholder.
 */
package com.fenbevex.tusky

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import app.image.BlurHashDecoder
import app.ui.binding.TouchImageBinding
import app.viewdata.AttachmentViewData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * An image of the media viewer: its BlurHash while the image loads through the app's HTTP client
 * (the proxy preferences apply), then the image, with the description under it.
 */
class ViewImageFragment : Fragment() {
    lateinit var binding: TouchImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_view_image, container, false) as ConstraintLayout
        // The views are looked up by id here, so the layout must contain all four ids.
        binding = TouchImageBinding(root, root.findViewById(R.id.captionSheet), root.findViewById(R.id.mediaDescription),
            root.findViewById(R.id.photoView), root.findViewById(R.id.progressBar))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val attachment = requireArguments().getParcelable<AttachmentViewData>(ARG_ATTACHMENT)!!.attachment
        binding.textView.text = attachment.description
        // A null or empty description hides the caption sheet entirely rather than showing an
        // empty one.
        binding.linearLayout.visibility = if (attachment.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.touchImageView.setImageDrawable(BlurHashDecoder.decodeToDrawable(requireContext(), attachment.blurhash))
        val client = (requireActivity().application as TuskyApplication).appComponent.httpClient.get() as OkHttpClient
        // The job is tied to the view's lifecycle, so it is cancelled when the view is destroyed
        // and never reaches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching {
                    // execute blocks, so it runs on the IO dispatcher, and use closes the
                    // response. A failed status, an empty body, bytes that don't decode or a
                    // thrown error all end as a null bitmap.
                    client.newCall(Request.Builder().url(attachment.url).build()).execute().use { response ->
                        response.body?.bytes()?.takeIf { response.isSuccessful }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    }
                }.getOrNull()
            }
            // The spinner hides whatever the outcome. On failure the BlurHash placeholder stays in
            // place.
            binding.circularProgress.visibility = View.GONE
            if (bitmap != null) {
                binding.touchImageView.setImageBitmap(bitmap)
            }
        }
    }

    companion object {
        const val ARG_ATTACHMENT = "attachment"

        /**
         * The attachment travels as a Parcelable argument, so the fragment can be recreated from
         * its arguments alone.
         */
        fun newInstance(attachment: AttachmentViewData) = ViewImageFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_ATTACHMENT, attachment) }
        }
    }
}
