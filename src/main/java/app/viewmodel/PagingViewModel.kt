/*
 * The base for view models that turn each paged item into the object the screen binds.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

/** A view model whose paged items reach the screen as view data (ItemTransform kind 4 maps them). */
abstract class PagingViewModel : ViewModel() {
    abstract fun toViewData(item: Any): Any
}
