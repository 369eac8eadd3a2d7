/*
 * Binds each string of texts to a bare TextView row and reports taps through the optional onClick
 * callback.
 */
package com.fenbevex.tusky.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of one text each, as the list screens show their lists, filters and hashtags; onClick gets a tapped row's position. */
class TextListAdapter : RecyclerView.Adapter<TextListAdapter.Holder>() {
    var texts: List<String> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds the whole list, with no per-item change animations.
            notifyDataSetChanged()
        }
    var onClick: ((Int) -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = texts[position]
        /**
         * The position is read when the tap happens, so a row that moved since binding reports
         * where it is now; a row already removed gives NO_POSITION.
         */
        holder.text.setOnClickListener { onClick?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = texts.size
}
