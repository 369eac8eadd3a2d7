/*
 * Lets a PagingViewModel's toViewData serve as a plain function over paged items; any other target
 * throws ClassCastException.
 */
package app.transform

import app.viewmodel.PagingViewModel

/** Maps a paged item; kind 4: to the view data of the [PagingViewModel] in [target]. */
class ItemTransform(val kind: Int, val target: Any) : (Any) -> Any {
    override fun invoke(item: Any): Any = (target as PagingViewModel).toViewData(item)
}
