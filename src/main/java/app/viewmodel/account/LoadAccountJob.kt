/*
 * Fetches the account for localAccountId and publishes either Success or ErrorResult to
 * accountLiveData; both branches end loading.
 */
package app.viewmodel.account

import app.image.ErrorResult
import app.image.Success
import app.image.accountKeyOf
import com.fenbevex.tusky.entity.Account

internal suspend fun AccountViewModel.loadAccountJob() {

    val accountResult = this.accountRepository.fetchAccount(
        accountId = this.localAccountId,
    )

    if (accountResult.isSuccess) {
        val account: Account = accountResult.getOrThrow()
        this.accountKey = accountKeyOf(account.address)
        // The derived key is compared with ownAccount's key; on failure neither accountKey nor
        // isSelf is touched, so both keep their earlier values.
        this.isSelf = this.accountKey == this.ownAccount.accountKey

        this.accountLiveData.value = Success(account)
        this.loadingLiveData.value = false
    } else {
        this.accountLiveData.value = ErrorResult(
            cause = accountResult.exceptionOrNull(),
        )
        this.loadingLiveData.value = false
    }
}
