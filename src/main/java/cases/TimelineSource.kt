package cases

import com.fenbevex.tusky.appstore.EventHub
import upload.ApiService

/** The status actions of a timeline (ServiceScope.createTimelineSource), on the account's service and the event hub. */
class TimelineSource(val api: ApiService, val eventHub: EventHub)
