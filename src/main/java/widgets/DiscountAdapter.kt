/*
 * Shows each Discount as a row whose text comes from DiscountFormatter and whose delete button
 * calls onDelete with the row's position. The adapter only reads the list; removing items and
 * notifying the adapter are left to onDelete.
 */
package widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.dialog.DiscountFormatter
import com.renterel.oblatec.databinding.ItemDiscountBinding
import com.renterel.oblatec.ui.discount.Discount

/** The saved discounts, one row each; a row's delete button reports its position to onDelete. */
class DiscountAdapter(
    private val discounts: List<Discount>,
    private val onDelete: (Int) -> Unit,
) : RecyclerView.Adapter<DiscountAdapter.Holder>() {

    class Holder(val binding: ItemDiscountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemDiscountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.discountText.text = DiscountFormatter.instance.invoke(discounts[position]) as String
        /**
         * The position is read at click time, not at bind time, so a row that has moved reports
         * where it is now; during removal it can be RecyclerView.NO_POSITION.
         */
        holder.binding.deleteButton.setOnClickListener { onDelete(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = discounts.size
}
