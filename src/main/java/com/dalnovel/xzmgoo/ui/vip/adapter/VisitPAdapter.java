/*
 * Binds popup purchase options into the same row layout the VIP list uses. The row at the selected
 * index is marked in red with larger figures and the others in grey on white. Each bind parses the
 * sale price and maps the valid-day count to a period count and a week, month or year label. It
 * then shows a per-week price under 30 days or a per-month price from 30 days on. The total line
 * shows the raw sale price in both row styles, and setSelectedPosition rebinds every row so the
 * highlight moves.
 */
package com.dalnovel.xzmgoo.ui.vip.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.VisitPopBean;
import com.dalnovel.xzmgoo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.dalnovel.xzmgoo.widget.library.utils.CPSpannableStrBuilder;
import com.dalnovel.xzmgoo.widget.library.utils.SizeUtil;

import java.math.BigDecimal;
import java.util.List;

public class VisitPAdapter extends MyBaseQuickAdapter<VisitPopBean.ProductsBean, BaseViewHolder> {
    /**
     * Highlighted row index. It starts at 0, so the first product is selected before any call to
     * setSelectedPosition.
     */
    private int mSelectedPosition;
    private final float mIntrinsicScale = 1.2f;
    private int mMinImageHeight;
    private int mMaxImageHeight;// 图片最大高度

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        // All rows rebind, because the previously highlighted row has to switch back to grey.
        notifyDataSetChanged();
    }

    /**
     * The list goes straight to the base adapter. Rows use item_pop_buy_vip, shared with
     * VipKindAdapter, so convert looks up the same view ids.
     */
    public VisitPAdapter(List data) {
        super(R.layout.item_pop_buy_vip, data);
        mMinImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 90);
        mMaxImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 108);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitPopBean.ProductsBean item) {
        // The holder's adapter position is compared with mSelectedPosition to choose the row
        // style.
        int position = helper.getAdapterPosition();
        ConstraintLayout rootView = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout ivProduct = helper.getView(R.id.iv_pop_vip_product);
        TextView tvDesc = helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvTitle = helper.getView(R.id.tv_pop_vip_name);
        TextView tvPrice = helper.getView(R.id.tv_pop_vip_amount);
        TextView tvSinglePrice = helper.getView(R.id.tv_pop_vip_productdesc);
        View titleBg = helper.getView(R.id.view_item_vip_top_bg);
        // A null item leaves the recycled views showing their previous content.
        if (item != null) {
            String activityDesc = item.getDiscountDesc();
            String price = item.getSalePrice();
            int dayNum = item.getValidDays();
            // The sale price may have a decimal part, such as "9.9".
            double checkedPrice = Double.parseDouble(price);
            // Selected style: transparent root, red period label, and red per-unit and total
            // lines.
            if (mSelectedPosition == position) {
                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                //活动名称
                tvDesc.setVisibility(View.VISIBLE);
                // Styling is only set when a description exists. Otherwise the text is cleared.
                if (!TextUtils.isEmpty(activityDesc)) {
                    tvDesc.setText(activityDesc);
                    tvDesc.setTextSize(14);
                    tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    ivProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    tvDesc.setText("");
                    ivProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                }
                //天数
                int periodCount;
                String periodLabel;
                // Same order as in the VIP list. 28 gives "4周", 30 gives "1个月", 365 gives "1年"/12,
                // and 400 gives periodCount 13 with the label "1年".
                if (dayNum < 30 && dayNum % 7 == 0) {
                    periodCount = dayNum / 7;
                    periodLabel = periodCount + "周";
                } else if (dayNum % 30 == 0) {
                    periodCount = dayNum / 30;
                    periodLabel = periodCount + "个月";
                } else if (dayNum == 365) {
                    periodLabel = "1年";
                    periodCount = 12;
                } else {
                    // Lengths under 30 days that are not a multiple of 7, such as 10, give periodCount
                    // = 1, so the weekly division below never divides by 0.
                    periodCount = Math.max(1, dayNum * 12 / 365);
                    periodLabel = dayNum / 365 + "年";
                }
                // Every label has a count character and a unit, so both span ranges are non-empty.
                // The first character gets the larger size.
                Spannable periodText = new SpannableString(periodLabel);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                periodText.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(foregroundColorSpan2, 1, periodLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, periodLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTitle.setText(periodText);
                tvSinglePrice.setTextColor(Color.parseColor("#FE4567"));
                CPSpannableStrBuilder descBuilder = new CPSpannableStrBuilder();
                //周
                if (dayNum < 30) {
                    // No display type is consulted here: under 30 days the line is always per
                    // week. For example, 14 days at 30 gives periodCount 2 and "¥15/周".
                    if (checkedPrice % periodCount == 0) {
                        descBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / periodCount) + "", 1.85F)
                                .appendText("/周");
                        tvSinglePrice.setText(descBuilder.build());
                    } else {
                        // Decimal strings keep the price exact before dividing. 21 days at 10
                        // gives 3.333…, shown as "¥3.3/周" after rounding half up.
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(periodCount));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        descBuilder
                                .appendText("¥")
                                .appendText(result + "", 1.85F)
                                .appendText("/周");
                        tvSinglePrice.setText(descBuilder.build());
                    }
                } else {
                    //月
                    if (checkedPrice % periodCount == 0) {
                        // From 30 days on the line is per month. 90 days at 60 gives "¥20/月", and
                        // 365 days divides by 12.
                        descBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / periodCount) + "", 1.85F)
                                .appendText("/月");
                        tvSinglePrice.setText(descBuilder.build());
                    } else {
                        // 90 days at 50 gives 16.666… and shows "¥16.7/月".
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(periodCount));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        descBuilder
                                .appendText("¥")
                                .appendText(result + "", 1.85F)
                                .appendText("/月");
                        tvSinglePrice.setText(descBuilder.build());
                    }
                }

                // The total is the unparsed price string, so a price given as "9.90" stays "9.90".
                tvPrice.setTextColor(Color.parseColor("#FE4567"));
                tvPrice.setText("¥" + price);

            } else {
                //活动描述
                tvDesc.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(activityDesc)) {
                    tvDesc.setText(activityDesc);
                } else {
                    tvDesc.setText("");
                }

                // Size and colour are reset on every unselected row, so a row that was selected
                // earlier loses its red 14-size text.
                tvDesc.setTextSize(13);
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.btn_text));
                // White backgrounds replace the selected row's transparent root and shape
                // drawable.
                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                ivProduct.setBackgroundColor(Color.parseColor("#ffffff"));
                titleBg.setBackgroundColor(Color.parseColor("#ffffff"));
                //天数
                int periodCount;
                String periodLabel;
                // Same period rules as the selected branch.
                if (dayNum < 30 && dayNum % 7 == 0) {
                    periodCount = dayNum / 7;
                    periodLabel = periodCount + "周";
                } else if (dayNum % 30 == 0) {
                    periodCount = dayNum / 30;
                    periodLabel = periodCount + "个月";
                } else if (dayNum == 365) {
                    periodLabel = "1年";
                    periodCount = 12;
                } else {
                    periodCount = Math.max(1, dayNum * 12 / 365);
                    periodLabel = dayNum / 365 + "年";
                }
                Spannable periodText = new SpannableString(periodLabel);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                // Each range gets its own span object, as Android keeps one range per span object.
                periodText.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99)), 1, periodLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The leading character is drawn at 6 instead of 8, and the rest at 5 as on the
                // selected row.
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, periodLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTitle.setText(periodText);
                tvSinglePrice.setTextColor(Color.parseColor("#666666"));
                CPSpannableStrBuilder descBuilder = new CPSpannableStrBuilder();
                //周
                if (dayNum < 30) {
                    // Grey copies of the selected-row lines with factor 1.38F. For example, 28
                    // days at 40 gives "¥10/周".
                    if (checkedPrice % periodCount == 0) {
                        descBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / periodCount) + "", 1.38F)
                                .appendText("/周");
                        tvSinglePrice.setText(descBuilder.build());
                    } else {
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(periodCount));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        descBuilder
                                .appendText("¥")
                                .appendText(result + "", 1.38F)
                                .appendText("/周");
                        tvSinglePrice.setText(descBuilder.build());
                    }
                } else {
                    //月
                    if (checkedPrice % periodCount == 0) {
                        descBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / periodCount) + "", 1.38F)
                                .appendText("/月");
                        tvSinglePrice.setText(descBuilder.build());
                    } else {
                        // 60 days at 45 splits unevenly by periodCount 2 and shows "¥22.5/月".
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(periodCount));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        descBuilder
                                .appendText("¥")
                                .appendText(result + "", 1.38F)
                                .appendText("/月");
                        tvSinglePrice.setText(descBuilder.build());
                    }
                }
                // Grey total, still built from the raw price string.
                tvPrice.setTextColor(Color.parseColor("#999999"));
                tvPrice.setText("¥" + price);

            }
        }
    }

}
