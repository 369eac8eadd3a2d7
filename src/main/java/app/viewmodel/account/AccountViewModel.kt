/*
 * Holds the account screen's state as LiveData and fills it from the server through
 * ProfileRepository, whose calls each return a kotlin Result instead of throwing. setAccountInfo
 * picks the account and calls refresh. refresh launches the account, relationship and post loads
 * side by side in viewModelScope, so they finish in any order and are cancelled when the view
 * model is cleared. changeFollowState reads the loaded relationship to decide whether to follow or
 * unfollow.
 */
package app.viewmodel.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.image.Result
import app.image.Success
import app.image.accountKeyOf

import com.fenbevex.tusky.appstore.EventHub
import com.fenbevex.tusky.db.AccountEntity
import com.fenbevex.tusky.db.AccountManager
import com.fenbevex.tusky.entity.Account
import com.fenbevex.tusky.entity.Relationship
import com.fenbevex.tusky.entity.Status

import kotlinx.coroutines.launch

import upload.ApiService

/**
 * The account screen's view model (ScopedFactory id 1): the account of [localAccountId], its
 * relationship to the active account and its posts, loaded by the jobs of this package.
 */
class AccountViewModel(
    val api: ApiService,
    val eventHub: EventHub,
    val accountManager: AccountManager,
) : ViewModel() {
    val accountRepository = ProfileRepository(api)

    /** The id of the account that the screen shows. */
    var localAccountId = ""
    var accountKey = ""

    /** Whether the account shown is the active account. */
    var isSelf = false
    /**
     * Reads accountManager.activeAccount afresh on each access instead of keeping a copy.
     */
    val ownAccount: AccountEntity get() = accountManager.activeAccount
    val accountLiveData = MutableLiveData<Result<Account>>()
    val loadingLiveData = MutableLiveData(false)
    val relationshipLiveData = MutableLiveData<Result<Relationship>>()
    val flashRelationship = MutableLiveData(false)
    val statuses = MutableLiveData<List<Status>>(emptyList())

    /** Shows the account of this id, loading it once. */
    fun setAccountInfo(accountId: String) {
        // Asking again for the account already shown does nothing, so a re-created screen with the
        // same id keeps its loaded data. Because localAccountId starts empty, the first non-empty
        // id always loads, and an empty id never does.
        if (accountId != localAccountId) {
            localAccountId = accountId
            refresh()
        }
    }

    /** Loads the account, its relationship and its posts again. */
    fun refresh() {
        loadingLiveData.value = true
        viewModelScope.launch { loadAccountJob() }
        viewModelScope.launch { loadRelationshipsJob() }
        // A failed post load leaves the previous list in place; that list starts out empty.
        viewModelScope.launch { accountRepository.fetchStatuses(localAccountId).onSuccess { statuses.value = it } }
    }

    /**
     * Follows the account, or unfollows it when it is followed or asked to be; then the
     * relationship flashes once the server confirms it.
     */
    fun changeFollowState() {
        // Nothing happens until a relationship has loaded, because the choice below depends on it.
        val relationship = relationshipLiveData.value?.value ?: return
        viewModelScope.launch {
            // Example: with following and requested both false, a follow is sent; with requested
            // true, an unfollow is sent.
            accountRepository.follow(localAccountId, !relationship.following && !relationship.requested)
                .onSuccess { relationshipLiveData.value = Success(it) }
            // Runs after the call whether it succeeded or not; on failure the shown relationship
            // stays unchanged.
            flashRelationshipState(localAccountId)
        }
    }

    fun unmuteAccount() {
        viewModelScope.launch { unmuteAccountJob(localAccountId) }
    }
}

/** The key of a logged-in account, comparable with accountKeyOf an account's address. */
val AccountEntity.accountKey: String get() = accountKeyOf(username)

/**
 * The account screen's calls to the server, each as a Result. fetchRelationship asks for the
 * relationship to accountId (shownAccountId is the account shown).
 */
class ProfileRepository(private val api: ApiService) {
    suspend fun fetchAccount(accountId: String) = runCatching { api.account(accountId) }

    suspend fun fetchRelationships(accountIds: List<String>) = runCatching { api.relationships(accountIds) }

    // Only accountId is sent. The result is the first relationship in the response, or null when
    // the list comes back empty.
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchRelationship(shownAccountId: String, accountId: String): kotlin.Result<Relationship?> =
        fetchRelationships(listOf(accountId)).map { it.firstOrNull() }

    suspend fun unmuteAccount(accountId: String) = runCatching { api.unmuteAccount(accountId) }

    suspend fun follow(accountId: String, follow: Boolean) =
        runCatching { if (follow) api.followAccount(accountId) else api.unfollowAccount(accountId) }

    suspend fun fetchStatuses(accountId: String) = runCatching { api.accountStatuses(accountId) }
}
