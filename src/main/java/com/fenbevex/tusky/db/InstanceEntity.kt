package com.fenbevex.tusky.db

import com.fenbevex.tusky.entity.Emoji

/**
 * What the program keeps about one instance: a row of table InstanceEntity, keyed by the instance
 * name. maximumTootCharacters is null when the instance did not say.
 */
data class InstanceEntity(
    val instance: String,
    val emojiList: List<Emoji>?,
    val maximumTootCharacters: Int?,
)
