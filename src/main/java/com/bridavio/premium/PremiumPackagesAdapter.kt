/*
 * Shows the products of an Adapty paywall as selectable rows in a RecyclerView, in a compact or a
 * classic layout chosen by the paywall style. submitProductList drops one product depending on the
 * discount mode and sorts the rest yearly first. It also picks the best-offer product and the
 * initial selection, computes a savings percentage, and rebinds every row. PackageViewHolder.bind
 * works out each row's selection, intro eligibility and yearly flag, then hands them to the
 * layout-specific render. A click on a row updates the shared selection, reports it through the
 * callback and analytics, and rebinds all rows. All holders read the adapter's mutable state
 * directly, so that state must be set by submitProductList before rows are bound.
 */
package com.bridavio.premium

import analytics.Analytics
import appcontext.AppContextHolder
import core.ColorIds
import app.core.ResourceIds
import app.ui.premium.ItemCompactPremiumPackageBinding as PremiumPackageCompactBinding
import app.ui.premium.ItemClassicPremiumPackageBinding as PremiumPackageFullBinding
import theme.ThemeColors
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.adapty.models.AdaptyEligibility
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The admostTag value prefixes every analytics event name. onProductSelected may be null, in which
 * case clicks only change the selection. badgeNumber can be changed later through setBadgeValue.
 * premiumDialogType picks the row layout.
 */
class PremiumPackagesAdapter(
    private val context: Context,
    private val admostTag: String,
    private val onProductSelected: ((isIntroEligible: Boolean, yearlyPlan: Boolean) -> Unit)?,
    private var badgeNumber: Int?,
    private val premiumDialogType: PremiumPaywallFragment.PaywallStyle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sorts by descending enum ordinal, so YEAR (2) comes before MONTH (1), which comes before
     * WEEK (0). For a weekly a and a yearly b, this is 2.compareTo(0), which is positive, so a
     * sorts after b. Null or unmatched units count as YEAR.
     */
    private fun compareByPeriod(a: AdaptyPaywallProduct, b: AdaptyPaywallProduct): Int {
        val periodA = BillingPeriod.fromUnit(a.subscriptionDetails?.subscriptionPeriod?.unit)
        val periodB = BillingPeriod.fromUnit(b.subscriptionDetails?.subscriptionPeriod?.unit)
        return periodB.ordinal.compareTo(periodA.ordinal)
    }

    /**
     * Returns early when the text is unchanged, so a full rebind does not flash rows whose text is
     * the same. Otherwise the text fades out, is swapped when that animation ends, and fades back
     * in, taking twice animDuration in all.
     */
    private fun setTextWithAnimation(textView: TextView, newText: String, animDuration: Long = 200) {
        if (textView.text.toString() == newText) return

        val fadeOut = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
            duration = animDuration
        }
        
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                textView.text = newText
                
                ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f).apply {
                    duration = animDuration
                }.start()
            }
        })
        
        fadeOut.start()
    }

    /**
     * Uses the default locale's number format with exactly two decimals, so 0.5 becomes "0.50" in
     * an English locale.
     */
    private fun formatAmount(value: Float): String {
        val nf = NumberFormat.getNumberInstance()
        nf.minimumFractionDigits = 2
        nf.maximumFractionDigits = 2
        return nf.format(value.toDouble())
    }

    /**
     * The pattern "#.##" drops trailing zeros, so 9.90 becomes "9.9" and 10.00 becomes "10". The
     * currency symbol is prepended with no space.
     */
    private fun formatPrice(item: AdaptyPaywallProduct): String {
        return item.price.currencySymbol + DecimalFormat("#.##").format(item.price.amount)
    }

    /**
     * viewType is ignored. The layout depends only on whether the style code equals the COMPACT
     * code, and every other style gets the classic layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (premiumDialogType.code == PremiumPaywallFragment.PaywallStyle.COMPACT.code) {
            val binding = PremiumPackageCompactBinding.inflate(inflater, parent, false)
            PremiumPackageCompactViewHolder(binding)
        } else {
            val binding = PremiumPackageFullBinding.inflate(inflater, parent, false)
            FullPackageViewHolder(binding)
        }
    }

    /**
     * This is the visible list after filtering and sorting. Rows are bound from it, and selection
     * is checked by equality against its items.
     */
    private val products = mutableListOf<AdaptyPaywallProduct>()
    private var displayIntroPrice = true
    private var currentSelectedProduct: AdaptyPaywallProduct? = null
    private var bestOfferProduct: AdaptyPaywallProduct? = null
    private var savingsPercentage = 0
    override fun getItemCount(): Int = products.size

    /**
     * Every row shares a single view type, the style code, so holders of both layouts are never
     * mixed.
     */
    override fun getItemViewType(position: Int): Int {
        return premiumDialogType.code
    }

    /**
     * weeksPerPeriod turns a period price into a weekly price in the compact layout. A month
     * counts as 4 weeks and a year as 52.
     */
    enum class BillingPeriod(val weeksPerPeriod: Float, val titleRes: Int, val periodLabelRes: Int) {
        WEEK(1f, ResourceIds.titleWeek, ResourceIds.priceLabelWeek),
        MONTH(4f, ResourceIds.titleMonth, ResourceIds.priceLabelMonth),
        YEAR(52f, ResourceIds.titleYear, ResourceIds.priceLabelYear);

        companion object {
            /**
             * Matches on the enum name of the Adapty unit, so any unit without a matching entry,
             * such as a day, falls back to YEAR, as null does.
             */
            fun fromUnit(unit: AdaptyPeriodUnit?): BillingPeriod {
                return entries.firstOrNull { it.name == unit?.name } ?: YEAR
            }
        }
    }


    /**
     * Compares 52 weekly payments with the yearly price. With weekly 1.00 and yearly 26.00:
     * weeklyForYear = 52.00, diff = 26.00, 26/52 = 0.5000, times 100 gives 50.00, so 50. toInt()
     * truncates, and the result is negative when the yearly price exceeds weeklyForYear.
     */
    fun calculateSavingsPercent(weeklyPrice: BigDecimal, yearlyPrice: BigDecimal): Int {
        val weeklyForYear = weeklyPrice.multiply(BigDecimal(52))
        // Returns 0 when the weekly price is zero, because dividing by weeklyForYear would throw
        // ArithmeticException.
        if (weeklyForYear.compareTo(BigDecimal.ZERO) == 0) return BigDecimal.ZERO.toInt()

        val diff = weeklyForYear.subtract(yearlyPrice)
        val result = diff.divide(weeklyForYear, 4, RoundingMode.HALF_UP)
            .multiply(BigDecimal(100))
            .setScale(2, RoundingMode.HALF_UP)

        return result.toInt()
    }

    /**
     * Returns the per-period label, which the compact intro price and the classic title use.
     * Unmatched units fall back to the yearly label.
     */
    fun getPeriodTitleRes(item: AdaptyPaywallProduct): Int {
        val period = BillingPeriod.fromUnit(item.subscriptionDetails?.subscriptionPeriod?.unit)
        return when (period) {
            BillingPeriod.WEEK -> ResourceIds.periodWeekly
            BillingPeriod.MONTH -> ResourceIds.periodMonthly
            BillingPeriod.YEAR -> ResourceIds.periodYearly
        }
    }

    /**
     * Returns the backing list itself rather than a copy, so it reflects later calls to
     * submitProductList.
     */
    val displayedProducts: List<AdaptyPaywallProduct> get() = products

    /**
     * trialProduct is the first intro-eligible product in input order, and weeklyProduct is the
     * first weekly one that is not intro-eligible. Both are found in the unfiltered input. Without
     * discounts and with no trial product, minBy throws NoSuchElementException when the input list
     * is empty.
     */
    fun submitProductList(newProducts: List<AdaptyPaywallProduct>, showDiscount: Boolean) {
        products.clear()
        products.addAll(newProducts)
        displayIntroPrice = showDiscount

        val trialProduct = newProducts.firstOrNull {
            it.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE
        }

        val weeklyProduct = newProducts.firstOrNull {
            it.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.WEEK &&
                    it.subscriptionDetails?.introductoryOfferEligibility != AdaptyEligibility.ELIGIBLE
        }

        // With discounts shown the plain weekly product is hidden; otherwise the trial product,
        // or the cheapest one when there is no trial
        if (showDiscount) {
            if (weeklyProduct != null) {
                products.remove(weeklyProduct)
            }
        } else {
            if (trialProduct == null) {
                products.remove(products.minBy { it.price.amount })
            } else {
                products.remove(trialProduct)
            }
        }


        // Sorting runs after the removal, so the yearly products head the remaining list.
        products.sortWith { o1, o2 -> compareByPeriod(o1, o2) }

        // This is taken from the full input, so it can be a product removed above, in which case
        // no visible row shows the best-offer label.
        bestOfferProduct = newProducts.maxByOrNull { it.price.amount }

        // Without discounts the initial selection is the priciest product. With discounts it is
        // the trial product, which can be null, leaving no row selected and
        // isSelectedIntroEligible false.
        currentSelectedProduct = if (!showDiscount) {
            bestOfferProduct
        } else {
            trialProduct
        }
        // No product may be left after the removal above (a single product); the savings are then 0.
        val lowestPrice = products.minByOrNull { it.price.amount }?.price?.amount ?: BigDecimal.ZERO
        val highestPrice = products.maxByOrNull { it.price.amount }?.price?.amount ?: BigDecimal.ZERO
        // The cheapest remaining price is treated as the weekly price, whatever its actual period.
        // With a lowest of 2.00 and a highest of 52.00, weeklyForYear is 104, diff is 52, and the
        // result is 50.
        savingsPercentage = calculateSavingsPercent(lowestPrice, highestPrice)

        // Every row depends on the shared selection and savings, so the whole list is rebound.
        notifyDataSetChanged()
    }

    fun submitProducts(newProducts: List<AdaptyPaywallProduct>, showDiscount: Boolean) {
        submitProductList(newProducts, showDiscount)
    }

    /**
     * The badge number appears in the period text of intro-eligible rows when intro prices are
     * shown, so all rows are rebound.
     */
    fun setBadgeValue(value: Int?) {
        this.badgeNumber = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PackageViewHolder subclasses.
        bindViewHolder(holder as PackageViewHolder, position)
    }

    fun bindViewHolder(holder: PackageViewHolder, position: Int) {
        holder.bind(products[position])
    }

    val currentSelection: AdaptyPaywallProduct? get() = currentSelectedProduct

    /**
     * This is false when nothing is selected.
     */
    fun isSelectedIntroEligible(): Boolean {
        return currentSelectedProduct?.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE
    }

    inner class FullPackageViewHolder(private val binding: PremiumPackageFullBinding) :
        PackageViewHolder(binding) {
        
        /**
         * The intro prefix is added only on the selected row, and only when intro prices are shown
         * and the product is eligible. Other rows show just Adapty's localized price string.
         */
        private fun buildPriceText(context: Context, item: AdaptyPaywallProduct, isIntroEligible: Boolean): String {
            val hasIntroPrice = displayIntroPrice && isIntroEligible
            val priceText = StringBuilder()

            if (hasIntroPrice && currentSelectedProduct == item) {
                priceText.apply {
                    append(context.getString(ResourceIds.introPricePrefix))
                    append(" ")
                }
            }
            priceText.append(item.price.localizedString)


            return priceText.toString()
        }

        override fun render(
            context: Context,
            item: AdaptyPaywallProduct,
            isSelected: Boolean,
            isIntroEligible: Boolean,
            isYearly: Boolean
        ) {
            // The price and period texts share one color, the selected text color on the selected
            // row and the unselected tint elsewhere.
            val colorRes =
                if (isSelected) ThemeColors.selectedText else ColorIds.unselectedTint
            binding.tvPricePerWeek.apply {
                setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        binding.root.context,
                        colorRes
                    )
                )
            }

            binding.tvPackagePeriod.apply {
                setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        binding.root.context,
                        colorRes
                    )
                )
            }


            binding.tvPeriodTitle.setText(getPeriodTitleRes(item))
            setTextWithAnimation(binding.tvPricePerWeek, buildPriceText(context, item, isIntroEligible))

            // The save label goes before the number except in Korean, where it follows. Turkish
            // puts the percent sign first. With 50, English gives the label followed by " 50%",
            // Turkish gives the label followed by " %50", and Korean gives "50% " followed by the
            // label.
            val builder = StringBuilder()
            if (Locale.getDefault().language.lowercase(Locale.ROOT) != "ko") {
                builder.append(
                    context.getString(
                        ResourceIds.saveLabel
                    )
                ).append(" ")
            }

            if (Locale.getDefault().language.lowercase(Locale.ROOT) == "tr") {
                builder.append("%").append(savingsPercentage.toString())
            } else {
                builder.append(savingsPercentage.toString()).append("%")
            }

            if (Locale.getDefault().language.lowercase(Locale.ROOT) == "ko") {
                builder.append(" ").append(context.getString(ResourceIds.saveLabel))
            }

            setTextWithAnimation(binding.tvBestOffer, builder.toString())
            binding.tvBestOffer.apply {
                // The text is built on every row, but only the best-offer product's row shows it.
                visibility = if (item == bestOfferProduct ) View.VISIBLE else View.GONE
            }

            // For intro-eligible rows with intro prices shown, the text is the badge number and
            // badge label, with a space between them in every language but English. Other rows
            // show the period title.
            val periodText = if (displayIntroPrice && isIntroEligible) {
                val builder = StringBuilder()
                // A null badgeNumber is appended through toString as the text "null".
                builder.append(badgeNumber.toString())
                if(Locale.getDefault().language.lowercase(Locale.ROOT) != "en")
                {
                    builder.append(" ")
                }
                builder.append(context.getString(ResourceIds.badgeLabel))
                builder.toString()
            } else {
                context.getString(getTitleRes(item))
            }

            setTextWithAnimation(binding.tvPackagePeriod, periodText)

            // The card's selected state follows the shared selection.
            binding.cardBestOffer.isSelected = isSelected
            // This applies pending binding changes now rather than on the next frame, so a
            // recycled row never shows stale values.
            binding.executePendingBindings()

        }
    }

    inner class PremiumPackageCompactViewHolder(private val binding: PremiumPackageCompactBinding) :
        PackageViewHolder(binding) {
        
        /**
         * If the state is unchanged, it is set without animating. Otherwise the checkbox shrinks
         * to 0.8 over 100 ms, flips its selected state at the smallest size, then grows back. Only
         * the scaleX animation's end triggers both scale-up animations, which works because both
         * pairs share the same duration.
         */
        private fun animateCheckbox(imageView: ImageView, isSelected: Boolean) {
            if (imageView.isSelected == isSelected) {
                imageView.isSelected = isSelected
                return
            }

            val scaleDown = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.8f).apply {
                duration = 100
            }
            val scaleDownY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.8f).apply {
                duration = 100
            }

            val scaleUp = ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f, 1f).apply {
                duration = 100
            }
            val scaleUpY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.8f, 1f).apply {
                duration = 100
            }

            scaleDown.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    imageView.isSelected = isSelected
                    scaleUp.start()
                    scaleUpY.start()
                }
            })



            scaleDown.start()
            scaleDownY.start()
        }
        override fun render(
            context: Context,
            item: AdaptyPaywallProduct,
            isSelected: Boolean,
            isIntroEligible: Boolean,
            isYearly: Boolean
        ) {
            animateCheckbox(binding.cbItem, isSelected)

            // The intro text shows a weekly price derived from the period. A yearly 26.00 divided
            // by 52 gives 0.5, formatted as "0.50" after the intro prefix and currency symbol,
            // followed by the weekly label.
            if (displayIntroPrice && isIntroEligible) {
                val builder = StringBuilder()
                builder.append(badgeNumber.toString())
                if(Locale.getDefault().language.lowercase(Locale.ROOT) != "en")
                {
                    builder.append(" ")
                }
                builder.append(context.getString(ResourceIds.badgeLabel))
                val period = BillingPeriod.fromUnit(item.subscriptionDetails?.subscriptionPeriod?.unit)

                val amount = item.price.amount
                // The division is done in Float, so prices with many digits can round before
                // formatting to two decimals.
                val weeklyPrice = formatAmount(amount.toFloat() / period.weeksPerPeriod)

                setTextWithAnimation(binding.txtTitle, builder.toString())
                setTextWithAnimation(binding.txtPrice, 
                    "${context.getString(ResourceIds.introPricePrefix)} ${item.price.currencySymbol}$weeklyPrice ${context.getString(ResourceIds.periodWeekly)}")
            } else {
                setTextWithAnimation(binding.txtTitle, context.getString(getTitleRes(item)))
                // Non-intro rows show the period title and the full price formatted into the
                // period's label resource.
                setTextWithAnimation(binding.txtPrice, getPeriodLabel(item))
            }

            binding.txtTitle.apply {
                this.isSelected = isSelected
            }
            binding.txtPrice.apply {
                this.isSelected = isSelected
            }

            binding.cardBestOffer.apply {
                // In this layout the best-offer card marks yearly products, not bestOfferProduct.
                visibility = if (isYearly) View.VISIBLE else View.GONE
            }
            binding.executePendingBindings()
        }
    }

    abstract inner class PackageViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        private fun isIntroEligible(item: AdaptyPaywallProduct): Boolean {
            return item.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE
        }
        
        abstract fun render(
            context: Context,
            item: AdaptyPaywallProduct,
            isSelected: Boolean,
            isIntroEligible: Boolean,
            isYearly: Boolean
        )

        /**
         * Selection, eligibility and the yearly flag are worked out on each bind. The click
         * listener is replaced every time, so it always captures the item currently bound.
         */
        fun bind(item: AdaptyPaywallProduct) {
            with(itemView.context) {
                val isSelected = currentSelectedProduct == item
                val isIntroEligible = isIntroEligible(item)
                val isYearly = item.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.YEAR
                
                // A click sets the shared selection and passes this row's eligibility and yearly
                // flag to the callback. It logs an event named from the tag and the vendor product
                // id, then rebinds all rows so the previously selected row is redrawn as
                // unselected.
                itemView.setOnClickListener {
                    currentSelectedProduct = item
                    onProductSelected?.invoke(isIntroEligible, isYearly)
                    Analytics.get(AppContextHolder.context).logEvent(
                        "${admostTag}_product_${item.vendorProductId}_clicked",
                        null
                    )
                    notifyDataSetChanged()
                }
                
                render(this, item, isSelected, isIntroEligible, isYearly)
            }
        }

        protected fun getTitleRes(item: AdaptyPaywallProduct): Int {
            return BillingPeriod.fromUnit(item.subscriptionDetails?.subscriptionPeriod?.unit).titleRes
        }

        /**
         * This uses the adapter's constructor context, not the row's, and formats the period label
         * resource with the price text from formatPrice as its argument.
         */
        protected fun getPeriodLabel(item: AdaptyPaywallProduct): String {
            val period = BillingPeriod.fromUnit(item.subscriptionDetails?.subscriptionPeriod?.unit)
            return context.getString(period.periodLabelRes, formatPrice(item))
        }
    }
}
