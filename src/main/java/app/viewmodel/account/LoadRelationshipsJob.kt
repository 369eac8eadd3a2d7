/*
 * Fetches relationships for the single id localAccountId and publishes the first one, or an
 * ErrorResult, to relationshipLiveData.
 */
package app.viewmodel.account

import app.image.ErrorResult
import app.image.Success
import com.fenbevex.tusky.entity.Relationship

internal suspend fun AccountViewModel.loadRelationshipsJob() {
    val relationshipResult: Result<List<Relationship>> =
        this.accountRepository.fetchRelationships(
            accountIds = listOf(this.localAccountId),
        )

    if (relationshipResult.isSuccess) {
        val relationships = relationshipResult.getOrThrow()
        this.relationshipLiveData.value =
            if (relationships.isNotEmpty()) {
                Success(relationships[0])
            } else {
                // An empty list counts as an error even though the call succeeded; this
                // ErrorResult is built without a cause.
                ErrorResult()
            }
    } else {
        this.relationshipLiveData.value = ErrorResult(
            cause = relationshipResult.exceptionOrNull(),
        )
    }
}
