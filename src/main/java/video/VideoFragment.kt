/*
 * Plays one media attachment of the viewer, with its description shown as well. onCreateView
 * inflates the layout and wraps five of its views in a PlayerScrollBinding. onStart reads the
 * attachment that newInstance put in the arguments, takes a player from the app component's
 * factory, points it at the attachment and binds it to the view; onStop unbinds and releases it. A
 * player therefore exists only between onStart and onStop, and each start asks the factory again.
 */
package video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import app.listeners.ActionClickListener
import app.ui.binding.PlayerScrollBinding
import app.viewdata.AttachmentViewData

import com.fenbevex.tusky.R
import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.ViewImageFragment

/**
 * A video or audio of the media viewer: it plays through the ExoPlayer that the app component builds
 * (FactoryProvider id 12), from the attachment's URL; a tap on the player prepares it again
 * (ActionClickListener kind 3), as it does when the page starts.
 */
class VideoFragment : Fragment() {
    lateinit var binding: PlayerScrollBinding

    /** The page's player while it shows, else null. */
    @JvmField var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_view_video, container, false) as ConstraintLayout
        binding = PlayerScrollBinding(root, root.findViewById(R.id.mediaDescriptionScroll), root.findViewById(R.id.mediaDescription),
            root.findViewById(R.id.progressBar), root.findViewById(R.id.videoView))
        return root
    }

    override fun onStart() {
        super.onStart()
        @Suppress("DEPRECATION")
        val attachment = requireArguments().getParcelable<AttachmentViewData>(ViewImageFragment.ARG_ATTACHMENT)!!.attachment
        binding.textView.text = attachment.description
        // The cast throws if the factory gives something other than an ExoPlayer.
        val player = (requireActivity().application as TuskyApplication).appComponent.playerFactory.get() as ExoPlayer
        this.player = player
        player.setMediaItem(MediaItem.fromUri(attachment.url))
        player.playWhenReady = true
        binding.playerView.player = player
        val prepare = ActionClickListener(3, this)
        binding.playerView.setOnClickListener(prepare)
        // Runs the tap's step once right away; it comes after player is set, since the listener is
        // given this fragment.
        prepare.onClick(binding.playerView)
    }

    override fun onStop() {
        super.onStop()
        binding.playerView.player = null
        // The view lets go of the player before it is released, and the null field lets the next
        // onStart begin again from nothing.
        player?.release()
        player = null
    }

    companion object {
        fun newInstance(attachment: AttachmentViewData) = VideoFragment().apply {
            arguments = Bundle().apply { putParcelable(ViewImageFragment.ARG_ATTACHMENT, attachment) }
        }
    }
}
