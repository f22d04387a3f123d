/*
 * Shows one full-width CheckBox row per string in items. The checked state lives only in the
 * caller's selection set: binding reads it, and each row's listener edits it in place.
 */
package adapters

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/** A checkable row per item; the checks are the shared selection set, changed in place. */
class SelectionAdapter(
    private val items: List<String>,
    private val selection: MutableSet<String>,
) : RecyclerView.Adapter<SelectionAdapter.Holder>() {

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Cleared first because a recycled holder still carries the previous item's listener, and
        // setting isChecked below would otherwise add or remove that other item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item
        holder.checkBox.isChecked = item in selection
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selection.add(item) else selection.remove(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
