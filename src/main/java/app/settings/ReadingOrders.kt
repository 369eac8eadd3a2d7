package app.settings

/** The order in which a timeline loads the posts of a gap. */
enum class ReadingOrder { OLDEST_FIRST, NEWEST_FIRST }

/** The "readingOrder" preference's values as numbers: 1 oldest first, 2 newest first (the default). */
object ReadingOrders {
    /** The number of the order whose name this is; an unknown name throws. */
    fun fromName(name: String): Int = ReadingOrder.valueOf(name).ordinal + 1
}
