package api

import upload.ApiService

/** What PreferenceStore (ScopedFactory id 7) writes through: the account's service. */
class ApiBuilder(val api: ApiService)
