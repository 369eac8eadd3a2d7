package events

/** Upload progress of one attachment, in percent (0 to 100). */
data class ProgressEvent(@JvmField val percentage: Int)
