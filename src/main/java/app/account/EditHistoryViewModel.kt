/*
 * Names the view model within this package and builds the success state from the fetched versions.
 */
package app.account

import com.fenbevex.tusky.entity.StatusEdit

import org.pageseeder.diffx.load.LoadingException

/** The edit-history screen's view model under this package's name; ScopedFactory builds it as account.EditHistoryViewModel. */
typealias EditHistoryViewModel = account.EditHistoryViewModel

/**
 * Shows the versions, newest first, each with what changed from the one before it marked
 * (DiffMarkupWriter); a version whose content is no well-formed markup shows unmarked.
 */
fun showEdits(edits: List<StatusEdit>, viewModel: EditHistoryViewModel) {
    // For versions v0, v1 and v2 in the order fetched, v0 stays as it is, v1 shows the changes
    // from v0 and v2 those from v1; reversing then puts v2 first.
    val marked = edits.mapIndexed { index, edit ->
        val content = if (index == 0) edit.content else try {
            DiffMarkupWriter.diff(edits[index - 1].content, edit.content)
        } catch (e: LoadingException) {
            // Only a parse failure falls back to the plain content; an IOException from diff still
            // propagates.
            edit.content
        }
        StatusEdit(content, edit.spoilerText, edit.sensitive, edit.createdAt, edit.account, edit.poll, edit.mediaAttachments, edit.emojis)
    }
    viewModel.uiState.value = EditSuccess(ArrayList(marked.asReversed()))
}
