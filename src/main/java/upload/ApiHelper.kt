package upload

import app.instance.ComposeRepository
import upload.ApiService

/** The server helper of the timelines (ServiceScope.createApiHelper), on the instance repository and the account's service. */
class ApiHelper(val repository: ComposeRepository, val api: ApiService)
