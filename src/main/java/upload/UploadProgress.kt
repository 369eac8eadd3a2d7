/*
 * Hands upload progress events to a coroutine producer channel. trySend never suspends, so an
 * event that a full or closed channel cannot take is dropped.
 */
package upload

import events.ProgressEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

/**
 * Where ContentUriRequestBody reports an upload's progress: the last percentage it sent and the
 * flow of MediaUploader.upload that receives the events.
 */
class UploadProgress(@JvmField val lastPercentage: Ref.IntRef, private val channel: ProducerScope<Any>) {
    fun send(event: ProgressEvent) {
        channel.trySend(event)
    }
}
