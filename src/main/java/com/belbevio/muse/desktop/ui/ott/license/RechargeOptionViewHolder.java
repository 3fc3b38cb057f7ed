/*
 * Renders one recharge option row and ties keyboard focus to selection: when a row gains focus it
 * reports its option to the SelectionListener and switches the price, month and tip colors. bind
 * stores the option and listener first, then requests focus for the row whose id matches the
 * listener's selected option, or for position 0 when nothing is selected yet. formatPrice builds
 * the price as an enlarged amount, followed by a struck-out original price when the fee is
 * discounted. On mobile the row is resized to 460 by 66 dp.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.common.bean.RechargeOption;
import com.huiaichang.sdm.desktoq.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class RechargeOptionViewHolder extends RecyclerView.ViewHolder {
    private TextView priceText;
    private TextView monthText;
    private TextView priceTipText;
    private TextView tipText;
    /**
     * The inflated item view; bind resizes it on mobile and requests focus on it.
     */
    private View rootView;

    public static RechargeOptionViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ott_dialog_recharge_option_item_view, parent, false);
        return new RechargeOptionViewHolder(view);
    }

    /**
     * Set by bind; the click and focus handlers report this value.
     */
    private RechargeOption option;

    private RechargeOptionViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // These handlers use option and listener, which stay null until the first bind.
        itemView.setOnClickListener(this::onItemClick);
        focusedColor = ContextCompat.getColor(itemView.getContext(), R.color.color_yellow_6);
        normalColor = ContextCompat.getColor(itemView.getContext(), R.color.color_yellow_5);
        priceFormat = new DecimalFormat("#.##");
        tipText = itemView.findViewById(R.id.text_tip);
        priceText = itemView.findViewById(R.id.text_price);
        monthText = itemView.findViewById(R.id.text_month);
        priceTipText = itemView.findViewById(R.id.text_price_tip);
        itemView.setOnFocusChangeListener(this::onFocusChanged);
    }

    private void onItemClick(View view) {
        listener.onOptionSelected(option);
    }

    private NumberFormat priceFormat;

    private void onFocusChanged(View view, boolean focused) {
        updateFocusStyle(focused);
    }

    /**
     * A focused row uses focusedColor for price and month and normalColor on the selected tip
     * background; an unfocused row swaps the two colors.
     */
    private void updateFocusStyle(boolean focused) {
        if (focused) {
            listener.onOptionSelected(option);
            priceText.setTextColor(focusedColor);
            monthText.setTextColor(focusedColor);
            priceTipText.setTextColor(normalColor);
            priceTipText.setBackgroundResource(R.drawable.ott_bg_recharge_option_price_tip_selected);
        } else {
            priceText.setTextColor(normalColor);
            monthText.setTextColor(normalColor);
            priceTipText.setTextColor(focusedColor);
            priceTipText.setBackgroundResource(R.drawable.ott_bg_recharge_option_price_tip_normal);
        }
    }

    /**
     * The adapter's shared listener, reassigned on every bind.
     */
    private RechargeOptionAdapter.SelectionListener listener;
    private int focusedColor;
    private int normalColor;

    public void bind(int position, RechargeOption option, RechargeOptionAdapter.SelectionListener listener) {
        // Both are assigned before requestFocus below, because gaining focus calls
        // updateFocusStyle, which passes option to listener.
        this.option = option;
        this.listener = listener;
        if (AppConfig2.isMobile()) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.width = DensityUtils.dp2px(rootView.getContext(), 460.0F);
            params.height = DensityUtils.dp2px(rootView.getContext(), 66.0F);
            rootView.setLayoutParams(params);
        }
        // The row with the selected id takes focus and so selects itself again; with no selection
        // yet, row 0 takes focus and becomes the selection.
        if (listener.getSelectedOption() != null) {
            if (TextUtils.equals(option.id, listener.getSelectedOption().id)) {
                rootView.requestFocus();
            }
        } else if (position == 0) {
            rootView.requestFocus();

        }
        // An empty top-left tip is removed from the layout (GONE).
        if (TextUtils.isEmpty(option.mad_display_top_left)) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setText(option.mad_display_top_left);
            tipText.setVisibility(View.VISIBLE);
        }
        priceText.setText(formatPrice(option.fee, option.pre_fee));
        // add_month_count is formatted into the recharge_option_month string.
        monthText.setText(rootView.getResources().getString(R.string.recharge_option_month, option.add_month_count));
        // An empty price tip uses INVISIBLE rather than GONE, so the row keeps its space and
        // layout.
        if (TextUtils.isEmpty(option.mad_display_middle_right)) {
            priceTipText.setVisibility(View.INVISIBLE);
        } else {
            priceTipText.setText(option.mad_display_middle_right);
            priceTipText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Amounts are fee/100 in the "#.##" format with 元 appended; the enlarged span stops one
     * character short, so 元 keeps normal size.
     */
    private SpannableString formatPrice(int fee, int pre_fee) {
        if (fee == pre_fee) {
            String price = priceFormat.format(fee / 100F) + "元";
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(
                    new RelativeSizeSpan(2.0f),
                    0,
                    price.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        } else {
            String price = priceFormat.format(fee / 100F) + "元";
            String prePrice = priceFormat.format(pre_fee / 100F) + "元";
            // Example: fee 1990 and pre_fee 2990 give "19.9元   29.9元". price has length 5, so
            // indexes 0..4 ("19.9") are doubled, and the strikethrough starts at 5 + 3 = 8, past
            // the three spaces, and runs to the end over "29.9元".
            SpannableString spannableString = new SpannableString(price + "   " + prePrice);
            spannableString.setSpan(
                    new RelativeSizeSpan(2.0f),
                    0,
                    price.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                    new StrikethroughSpan(),
                    price.length() + 3,
                    spannableString.toString().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        }
    }
}
