package app.support

import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import app.model.visibility.AttachmentType
import app.view.StatusItem
import app.viewdata.AttachmentViewData
import com.fenbevex.tusky.ViewMediaActivity
import com.fenbevex.tusky.entity.Attachment

/**
 * Multi-purpose adapter that wraps a single [target] object; [kind] selects
 * which role the wrapped object plays. In the program it plays one: the attachments of the status
 * row that [target] is ([onAttachmentClick]). R8 had merged library roles into it as well; they stay
 * out of the build (DispatchAdapterLibrary.kt).
 */
open class DispatchAdapter(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) {

    fun onAttachmentClick(anchor: View?, position: Int) {
        val host = target as StatusItem
        val status = host.currentStatus() ?: return
        val fragment = host.fragment
        val attachments = status.attachments as List<Attachment>
        // The position must be a valid index into the attachments.
        val type = attachments[position].type
        when (type) {
            AttachmentType.GIFV, AttachmentType.VIDEO, AttachmentType.IMAGE, AttachmentType.AUDIO -> {
                val viewData = ArrayList<AttachmentViewData>(attachments.size)
                for (att in attachments) {
                    viewData.add(
                        AttachmentViewData(
                            att,
                            status.statusId(),
                            status.actionableStatus().url,
                            status.actionableStatus().sensitive,
                            !status.actionableStatus().sensitive
                        )
                    )
                }
                val intent = ViewMediaActivity.newIntent(fragment.requireContext(), viewData, position)
                if (anchor != null) {
                    // The attachment URL serves as the transition name, both on the anchor view
                    // and in the options, so the two stay matched.
                    val transitionName = attachments[position].url
                    ViewCompat.setTransitionName(anchor, transitionName)
                    val opts = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), anchor, transitionName).toBundle()
                    fragment.startActivity(intent, opts)
                } else {
                    fragment.startActivity(intent, null)
                }
            }
            // Unknown attachments open nothing.
            AttachmentType.UNKNOWN -> {}
        }
    }
}
