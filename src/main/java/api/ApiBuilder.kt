package api

import upload.ApiService

/** What PreferencesViewModel (ScopedFactory id 7) writes through: the account's service. */
class ApiBuilder(val api: ApiService)
