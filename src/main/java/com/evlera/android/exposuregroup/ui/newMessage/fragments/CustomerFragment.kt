/*
 * Shows the chosen client's name and a list of chosen products, each with an amount field and a
 * unit label, all backed by NewMessageViewModel. Tapping the client name or a product name calls
 * the showBottomSheet callback passed in at construction. bindViewModel observes the view model's
 * client and product LiveData and pushes them into the adapter. The adapter always ends with one
 * blank Product row. Editing an amount writes it to the view model by generatedId, then recolours
 * the row, toggles its remove button and posts to checkInputs.
 */
package com.evlera.android.exposuregroup.ui.newMessage.fragments

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlera.android.exposuregroup.R
import com.evlera.android.exposuregroup.data.entities.BottomSheetType
import com.evlera.android.exposuregroup.data.entities.NewMessageParam
import com.evlera.android.exposuregroup.data.entities.Product
import com.evlera.android.exposuregroup.logic.util.hideKeyboard
import com.evlera.android.exposuregroup.logic.util.setVisible
import com.evlera.android.exposuregroup.ui.base.BaseFragment
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageViewModel
import com.evlera.android.exposuregroup.ui.utils.DactylMultipleItem
import com.evlera.android.exposuregroup.ui.utils.DactylMultipleTextInput
import com.evlera.android.exposuregroup.ui.utils.FocusChangeListener

class CustomerFragment() : BaseFragment<NewMessageViewModel>() {

    override val layoutId: Int = R.layout.fragment_customer
    override val vmClassToken: Class<NewMessageViewModel> = NewMessageViewModel::class.java

    /**
     * Set only through the secondary constructor, which newInstance uses; as with any lateinit,
     * calling it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var showBottomSheet: (type: BottomSheetType, id: Long?, productMultiplePosition: Int?, productGeneratedId: Long?) -> Unit

    constructor(showBottomSheet: (type: BottomSheetType, id: Long?, productMultiplePosition: Int?, productGeneratedId: Long?) -> Unit) : this() {
        this.showBottomSheet = showBottomSheet
    }

    /**
     * Both colours stay 0 (transparent) if context is null when initView runs, because the let
     * block is skipped.
     */
    private var backgroundComplete: Int = 0
    private var backgroundDefault: Int = 0

    override fun initView() {
        context?.let {
            backgroundDefault = ContextCompat.getColor(it, android.R.color.white)
            backgroundComplete = ContextCompat.getColor(it, R.color.colorBackgroundSecondary)
        }

        requireView().findViewById<TextView>(R.id.customerNameValue).setOnClickListener {
            // Sends the current client's id, or null when no client is selected yet.
            showBottomSheet(BottomSheetType.CLIENT, viewModel.selectedClient().value?.id, null, null)
        }

        setUpRecycleView()
    }

    override fun bindViewModel() {
        // A null value is ignored, so the label keeps its previous text.
        viewModel.selectedClient().observe(this, Observer<NewMessageParam> {
            if (it == null) return@Observer

            val customerValue = requireView().findViewById<TextView>(R.id.customerNameValue)
            customerValue.text = it.name
        })

        viewModel.selectedProducts().observe(this, Observer {
            if (it == null) return@Observer

            // Each non-null list replaces the adapter contents, and updateData adds the trailing
            // blank row.
            productAdapter?.updateData(it)
        })
    }

    private var productAdapter: ProductAdapter? = null

    private fun setUpRecycleView() {
        productAdapter = ProductAdapter()
        requireView().findViewById<RecyclerView>(R.id.customerProductList).apply {
            adapter = productAdapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }

        // Seeding with an empty list shows the single blank row before any products are observed.
        productAdapter?.updateData(mutableListOf())
    }

    inner class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = mutableListOf<Product>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.row_product, parent, false)

            return ProductViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ProductViewHolder) {
                // Because of the trailing blank row, items has one more entry than the view
                // model's product list.
                val item = items[position]

                holder.name.text = item.name
                holder.name.setOnClickListener {
                    // -1 marks a row outside the selected list. With 2 products, tapping position
                    // 2 (the blank row) sends id -1, position 2 and generatedId -1.
                    var id = -1L
                    var generatedId = -1L
                    viewModel.selectedProducts().value?.let {
                        if (position < it.size) {
                            id = it[position].id
                            generatedId = it[position].generatedId
                        }
                    }
                    showBottomSheet(BottomSheetType.PRODUCT, id, position, generatedId)
                }

                setBackground(holder, item)
                setUpMultipleInput(holder, item)
                holder.removeButton.setOnClickListener {
                    activity?.hideKeyboard()
                    // Removes the Product captured at bind time; the view model's new list then
                    // rebuilds the adapter through the selectedProducts observer.
                    viewModel.removeProduct(item)
                }
            }
        }

        override fun getItemCount(): Int = items.size

        private fun setUpMultipleInput(holder: ProductViewHolder, item: Product) {
            // Recycled holders already hold inputs from an earlier bind, so they are cleared
            // before new ones are added.
            holder.multipleInput.clearViews()
            val items = mutableListOf<DactylMultipleItem>()
            // Amount field at half width, numeric with decimals allowed. It is disabled for items
            // whose id is -1.
            items.add(
                DactylMultipleItem(
                    0.5f,
                    viewModel.getProductAmount(item.generatedId),
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER,
                    isEnabled = item.id != -1L,
                    imeActions = EditorInfo.IME_ACTION_DONE
                )
            )
            // Falls back to "l" when the product has no defaultUnit.
            val unit = item.defaultUnit ?: DEFAULT_AMOUNT_UNIT
            items.add(
                DactylMultipleItem(
                    0.5f, unit, isEnabled = false
                )
            )
            val views = holder.multipleInput.addViews(items)

            // Drops the listener from an earlier bind so a recycled view does not run two.
            views[0].clearFocusChangeListener()
            views[0].addFocusChangeListener(object :
                FocusChangeListener {
                override fun focusChanged(focused: Boolean) {
                    // A plain "0" is cleared on focus so typing replaces it. "0.0" is left as is.
                    if (focused && views[0].text == "0") views[0].text =
                        ""
                }
            })

            views[0].doAfterTextChange {
                // An empty text or a lone "." cannot be parsed as a Double, so the stored amount
                // is removed instead.
                if (it.isNotEmpty() && it != ".") {
                    viewModel.updateProductAmount(item.generatedId, it.toDouble())
                } else viewModel.removeProductAmount(item.generatedId)

                setBackground(holder, item)
                // The remove button shows only for a non-empty amount that is not one of the zero
                // forms.
                holder.removeButton.setVisible(
                    it.isNotEmpty() && !defaultAmounts.contains(views[0].text)
                )

                // Tells observers of checkInputs that an input changed.
                viewModel.checkInputs().postValue(true)
            }

            // Sets the starting visibility from the text addViews filled in, before any edit
            // happens.
            val amountText = views[0].text
            holder.removeButton.setVisible(
                amountText.isNotEmpty() && !defaultAmounts.contains(amountText)
            )
        }

        fun setBackground(holder: ProductViewHolder, item: Product) {
            val value = viewModel.getProductAmount(item.generatedId)
            // The default colour is used when the amount is empty, is a zero form, or the product
            // has no name. For example, a named product with amount "2.5" gets backgroundComplete.
            if (value.isEmpty() || defaultAmounts.contains(value) || item.name.isNullOrEmpty()) {
                holder.rootLayout.setBackgroundColor(backgroundDefault)
            } else {
                holder.rootLayout.setBackgroundColor(backgroundComplete)
            }
        }

        fun updateData(newItems: List<Product>) {
            // Replaces the whole list, and notifyDataSetChanged rebinds every row, including the
            // new blank one.
            this.items.clear()
            this.items.addAll(newItems)
            // Trailing empty row for adding another product
            this.items.add(Product())

            notifyDataSetChanged()
        }

        inner class ProductViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            internal var rootLayout: LinearLayout = itemView.findViewById(R.id.rowProductRoot)
            internal var name: TextView = itemView.findViewById(R.id.rowProductName)
            internal var multipleInput: DactylMultipleTextInput = itemView.findViewById(R.id.rowProductAmount)
            internal var removeButton: TextView = itemView.findViewById(R.id.rowProductRemove)
        }
    }

    companion object {
        const val DEFAULT_AMOUNT_UNIT = "l"
        /**
         * Strings that count as no amount, written with a dot or a comma decimal separator.
         */
        val defaultAmounts = mutableListOf("0", "0.0", "0,0")

        /**
         * Passes the callback to the secondary constructor so showBottomSheet is set.
         */
        fun newInstance(showBottomSheet: (type: BottomSheetType, id: Long?, productMultiplePosition: Int?, productGeneratedId: Long?) -> Unit): CustomerFragment {
            return CustomerFragment(
                showBottomSheet
            )
        }
    }
}
