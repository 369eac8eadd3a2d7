/*
 * Waits 1.5 s, fetches the relationship, then holds the flash flag true for 4 s.
 */
package app.viewmodel.account

import com.fenbevex.tusky.entity.Relationship
import kotlinx.coroutines.delay

internal suspend fun AccountViewModel.flashRelationshipState(
    accountId: String,
) {
    delay(1500)

    val relationshipAction: Result<Relationship?> = this.accountRepository.fetchRelationship(
        shownAccountId = this.localAccountId,
        accountId = accountId,
    )

    // Only failure stops here; a successful fetch that returns null still raises the flag.
    if (relationshipAction.isFailure) {
        return
    } else {
        flashRelationship.value = true
        delay(4000)
        flashRelationship.value = false
    }
}
