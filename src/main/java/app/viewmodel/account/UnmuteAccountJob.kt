/*
 * Asks the repository to unmute an account and, on success, copies the held relationship with
 * muting cleared; failures are only logged.
 */
package app.viewmodel.account

import android.util.Log
import app.image.Success
import com.fenbevex.tusky.entity.Relationship

internal suspend fun AccountViewModel.unmuteAccountJob(
    accountId: String,
) {
    val unmuteAction = this.accountRepository.unmuteAccount(
        accountId = accountId,
    )

    if (unmuteAction.isSuccess) {
        // If the live data holds no relationship, the successful unmute is not reflected locally.
        val relationship: Relationship? = this.relationshipLiveData.value?.value
        if (relationship != null) {
            relationshipLiveData.value = with(relationship) {
                Success(
                    copy(
                        muting = false,
                    ),
                )
            }
        }
    } else {
        Log.e("AccountViewModel", "Error unmuting $accountId", unmuteAction.exceptionOrNull())
    }
}
