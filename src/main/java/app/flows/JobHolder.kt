/*
 * Gives Ref.ObjectRef<Job?> a readable name and a job property that reads and writes its element.
 */
package app.flows

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** Where a collector keeps a job between states: Kotlin's Ref.ObjectRef, as DispatchingCollector keeps its own. */
typealias JobHolder = Ref.ObjectRef<Job?>

/** The job it holds (the ref's element). */
var JobHolder.job: Job?
    get() = element
    set(value) {
        element = value
    }
