/*
 * Binds a list of VIP purchase options into one row layout and highlights the row whose adapter
 * position matches the selected index. Each bind parses the sale price and turns the valid-day
 * count into a period count and a week, month or year label. From those it derives a per-unit
 * price line and a total price line. Which per-unit and total formats appear is read from a
 * separate popup settings object, so setVipData has to be called before any row binds. Changing
 * the selection or the flash flag calls notifyDataSetChanged, which rebinds every row so both the
 * old and the new selected row restyle.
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
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.xzmgoo.R;
import com.dalnovel.xzmgoo.base.app.MyApplication;
import com.dalnovel.xzmgoo.model.VipPopDtoBean;
import com.dalnovel.xzmgoo.model.VipProductBean;
import com.dalnovel.xzmgoo.widget.library.utils.CPSpannableStrBuilder;
import com.dalnovel.xzmgoo.widget.library.utils.SizeUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Binds one row per VIP product. The selected row gets red styling and larger figures; the others
 * are grey on white. The tier text and per-unit prices come from the product's valid-day count and
 * sale price.
 */
public class VipKindAdapter extends BaseQuickAdapter<VipProductBean, BaseViewHolder> {
    private final float mIntrinsicScale = 1.23f;
    /**
     * Index of the highlighted row, compared with the holder's adapter position in convert. It
     * starts at 0, so the first row shows as selected until selectPosition is called.
     */
    private int selectPos = 0;
    private int mMinImageHeight;
    private int mMaxImageHeight;
    private boolean isFlashVip;
    /**
     * Popup settings that hold the per-unit and total price display types. convert reads it on
     * every bind with no null check, so setVipData must run before the list is first shown.
     */
    private VipPopDtoBean bean;

    public boolean isFlashVip() {
        return isFlashVip;
    }

    /**
     * The flag change is followed by a full rebind of the rows.
     */
    public void setFlashVip(boolean flashVip) {
        isFlashVip = flashVip;
        notifyDataSetChanged();
    }

    public VipKindAdapter(List<VipProductBean> data) {
        // Delegates with the flash flag turned off.
        this(data, false);
    }

    /**
     * The 96dp and 124dp bounds are turned into pixels once here. setHeight later clamps the
     * product box height between them.
     */
    public VipKindAdapter(List<VipProductBean> data, boolean isFlashVip) {
        super(R.layout.item_pop_buy_vip, data);
        this.isFlashVip = isFlashVip;
        mMinImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 96);
        mMaxImageHeight = SizeUtil.dipTopx(MyApplication.getContext(), 124);
    }

    /**
     * Only the index is stored, not the previously selected row. A full refresh is therefore used
     * so that the old row can drop its red styling as well.
     */
    public void selectPosition(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipProductBean item) {
        // The holder's current position in the adapter decides whether this row takes the selected
        // or the unselected styling.
        int position = helper.getAdapterPosition();
        // Holders are recycled between products, so any view property a branch below leaves unset
        // keeps whatever an earlier product wrote into it.
        ConstraintLayout rootView = helper.getView(R.id.ctl_buy_pop_root);
        RelativeLayout ivProduct = helper.getView(R.id.iv_pop_vip_product);
        TextView tvDesc = helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvTitle = helper.getView(R.id.tv_pop_vip_name);
        TextView tvPrice = helper.getView(R.id.tv_pop_vip_amount);
        TextView tvSinglePrice = helper.getView(R.id.tv_pop_vip_productdesc);
        View titleBg = helper.getView(R.id.view_item_vip_top_bg);
        // A null item skips all binding and leaves the recycled views showing their previous
        // content.
        if (item != null) {
            String activityDesc = item.getDiscountDesc();
            String price = item.getSalePrice();
            int dayNum = item.getValidDays();
            // The sale price may have a decimal part, such as "9.9"; an empty string throws
            // NumberFormatException here.
            double checkedPrice = Double.parseDouble(price);
            // singlePriceType picks the unit of the smaller price line (2 per day, 1 per week or
            // month). totalPriceType picks how the total line shows (0 hidden, 1 raw price, 2 per
            // month).
            int singlePriceType = bean.getShowSinglePriceType();
            int totalPriceType = bean.getShowTotalPriceType();
            // Selected row: transparent root, red text and larger figures. The else branch repeats
            // the same period and price arithmetic in grey with smaller sizes.
            if (selectPos == position) {
                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                //活动名称
                tvDesc.setVisibility(View.VISIBLE);
                // The larger red text is only applied when a description exists. With none, the
                // text is cleared.
                if (!TextUtils.isEmpty(activityDesc)) {
                    tvDesc.setText(activityDesc);
                    tvDesc.setTextSize(14);
                    tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    // With a description the product box gets the corner drawable. Without one it
                    // gets the line drawable in the branch below.
                    ivProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_corner));
                } else {
                    tvDesc.setText("");
                    ivProduct.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                }
                //天数
                int periodCount;
                String periodLabel;
                // The order of the tests matters. 28 days is caught as "4周" before the 30-day
                // test, and 30 itself fails "< 30", so it becomes "1个月". Other examples: 14 gives
                // periodCount = 2 and "2周"; 90 gives 3 and "3个月".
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
                    // Integer division truncates both values. 400 days gives periodCount = 4800 / 365
                    // = 13 but the label "1年". 10 days gives the label "0年" and periodCount at least 1,
                    // so the weekly branch never divides by 0.
                    periodCount = Math.max(1, dayNum * 12 / 365);
                    periodLabel = dayNum / 365 + "年";
                }
                // The label always holds a count and a unit, so it has at least two characters and
                // both span ranges, 0..1 and 1..length, are non-empty. The first character gets a
                // larger absolute size (8) than the rest (5), so the leading digit stands out.
                Spannable periodText = new SpannableString(periodLabel);
                // Both ranges use the same red, so the whole label reads as one colour while the
                // size spans split it.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                periodText.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(foregroundColorSpan2, 1, periodLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, periodLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTitle.setText(periodText);
                tvSinglePrice.setTextColor(Color.parseColor("#FE4567"));
                // The builder joins the currency sign, the number and the unit. Only the number is
                // appended with an extra float argument.
                CPSpannableStrBuilder descBuilder = new CPSpannableStrBuilder();
                // Style 2 shows price per day and style 1 shows price per week or month. Any other
                // value leaves tvSinglePrice holding a recycled row's text.
                if (singlePriceType == 2) {
                    //天
                    if (checkedPrice % dayNum == 0) {
                        // A zero remainder means the price divides evenly, so the int cast drops
                        // no fraction. For example, 30 over 30 days shows "¥1/天" rather than
                        // "¥1.0/天".
                        descBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / dayNum) + "", 1.85F)
                                .appendText("/天");
                        tvSinglePrice.setText(descBuilder.build());
                    } else {
                        // Building from Double.toString keeps the decimal digits as written, so
                        // 9.9 divides as exactly 9.9 and not as its binary approximation. For
                        // example, 9.9 over 30 days gives 0.3 at one decimal place and 0.33 at
                        // two, both rounded half up.
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(dayNum));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double twoDecimalResult = dividend.divide(divisor, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // The two-decimal figure is used when it is under 0.05, where one decimal
                        // place would round to 0.0. For 12 over 365 days, 0.0329 becomes 0.03 and
                        // the line reads "¥0.03/天". For 9.9 over 30 days, 0.33 is not under 0.05,
                        // so 0.3 is shown.
                        if (twoDecimalResult < 0.05) {
                            descBuilder
                                    .appendText("¥")
                                    .appendText(twoDecimalResult + "", 1.85F)
                                    .appendText("/天");
                        } else {
                            descBuilder
                                    .appendText("¥")
                                    .appendText(result + "", 1.85F)
                                    .appendText("/天");
                        }
                        tvSinglePrice.setText(descBuilder.build());
                    }
                } else if (singlePriceType == 1) {
                    //周
                    if (dayNum < 30) {
                        // Under 30 days periodCount is the number of weeks. 14 days at 20 gives an
                        // even split and "¥10/周". 21 days at 10 gives 3.333…, which goes to the
                        // rounding branch.
                        if (checkedPrice % periodCount == 0) {
                            descBuilder
                                    .appendText("¥")
                                    .appendText((int) (checkedPrice / periodCount) + "", 1.85F)
                                    .appendText("/周");
                            tvSinglePrice.setText(descBuilder.build());
                        } else {
                            // Same one-decimal, half-up division as the daily line. 21 days at 10
                            // shows "¥3.3/周".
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
                            // From 30 days on, periodCount counts months, or is 12 for 365 days.
                            // 90 days at 60 gives "¥20/月" and 365 days at 120 gives "¥10/月".
                            descBuilder
                                    .appendText("¥")
                                    .appendText((int) (checkedPrice / periodCount) + "", 1.85F)
                                    .appendText("/月");
                            tvSinglePrice.setText(descBuilder.build());
                        } else {
                            // Uneven monthly splits round to one place. 90 days at 50 gives
                            // 16.666… and shows "¥16.7/月".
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
                }

                // A separate builder, so the total line does not pick up the per-unit text built
                // above.
                CPSpannableStrBuilder priceBuilder = new CPSpannableStrBuilder();
                //隐藏价格
                if (totalPriceType == 0) {
                    // Only the values 0, 1 and 2 set visibility. Any other value keeps whatever
                    // visibility and text the recycled view already had.
                    tvPrice.setVisibility(View.GONE);
                }
                //展示折扣价格
                else if (totalPriceType == 1) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#FE4567"));
                    // Uses the sale price string as supplied rather than the parsed double, so its
                    // original digits are kept.
                    tvPrice.setText("¥" + price);
                }
                //展示每月价格
                else if (totalPriceType == 2) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#FE4567"));
                    // Divides by periodCount whatever unit the label uses. For example, a 14-day plan
                    // divides by 2.
                    if (checkedPrice % periodCount == 0) {
                        priceBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / periodCount) + "", 1.0F)
                                .appendText("/月");
                        tvPrice.setText(priceBuilder.build());
                    } else {
                        // For a 14-day plan at 25, periodCount 2 gives 12.5 and the line reads
                        // "¥12.5/月".
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(periodCount));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        priceBuilder
                                .appendText("¥")
                                .appendText(result + "", 1.0F)
                                .appendText("/月");
                        tvPrice.setText(priceBuilder.build());
                    }
                }
            } else {
                //活动描述
                tvDesc.setVisibility(View.VISIBLE);
                // Without a description the text is cleared. The size and colour below are reset
                // for every unselected row.
                if (!TextUtils.isEmpty(activityDesc)) {
                    tvDesc.setText(activityDesc);
                } else {
                    tvDesc.setText("");
                }

                tvDesc.setTextSize(13);
                tvDesc.setTextColor(mContext.getResources().getColor(R.color.btn_text));
                // White root, product box and title background replace the selected row's
                // transparent root and shape drawable.
                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                ivProduct.setBackgroundColor(Color.parseColor("#ffffff"));
                titleBg.setBackgroundColor(Color.parseColor("#ffffff"));
                //天数
                int periodCount;
                String periodLabel;
                // Same period rules as the selected branch. Only the span colours and sizes below
                // differ.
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
                // The leading character is drawn at 6 instead of the selected row's 8, so
                // unselected labels stay smaller.
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                periodText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 5), true), 1, periodLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTitle.setText(periodText);
                tvSinglePrice.setTextColor(Color.parseColor("#666666"));
                CPSpannableStrBuilder descBuilder = new CPSpannableStrBuilder();
                if (singlePriceType == 2) {
                    //天
                    if (checkedPrice % dayNum == 0) {
                        // Whole daily prices use 1.38F here, against 1.85F on the selected row.
                        descBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / dayNum) + "", 1.38F)
                                .appendText("/天");
                        tvSinglePrice.setText(descBuilder.build());
                    } else {
                        // Same precision choice as on the selected row: below 0.05 per day the
                        // two-decimal figure is shown.
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(dayNum));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double twoDecimalResult = dividend.divide(divisor, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (twoDecimalResult < 0.05) {
                            descBuilder
                                    .appendText("¥")
                                    .appendText(twoDecimalResult + "", 1.85F)
                                    .appendText("/天");
                        } else {
                            descBuilder
                                    .appendText("¥")
                                    .appendText(result + "", 1.85F)
                                    .appendText("/天");
                        }
                        tvSinglePrice.setText(descBuilder.build());
                    }
                } else if (singlePriceType == 1) {
                    //周
                    if (dayNum < 30) {
                        // Weekly and monthly lines repeat the selected-row arithmetic. For
                        // example, 28 days at 40 gives periodCount 4 and "¥10/周".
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
                            // 60 days at 45 does not split evenly by periodCount 2, so it shows
                            // "¥22.5/月".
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
                }

                CPSpannableStrBuilder priceBuilder = new CPSpannableStrBuilder();
                //隐藏价格
                if (totalPriceType == 0) {
                    // Same three total-line modes as the selected branch, in grey. Other values
                    // again leave the recycled visibility unchanged.
                    tvPrice.setVisibility(View.GONE);
                }
                //展示折扣价格
                else if (totalPriceType == 1) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#999999"));
                    tvPrice.setText("¥" + price);
                }
                //展示每月价格
                else if (totalPriceType == 2) {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(Color.parseColor("#999999"));
                    if (checkedPrice % periodCount == 0) {
                        priceBuilder
                                .appendText("¥")
                                .appendText((int) (checkedPrice / periodCount) + "", 1.0F)
                                .appendText("/月");
                        tvPrice.setText(priceBuilder.build());
                    } else {
                        // 365 days at 99 divides by 12 to 8.25, which rounds half up to 8.3.
                        BigDecimal dividend = new BigDecimal(Double.toString(checkedPrice));
                        BigDecimal divisor = new BigDecimal(Double.toString(periodCount));
                        double result = dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        priceBuilder
                                .appendText("¥")
                                .appendText(result + "", 1.0F)
                                .appendText("/月");
                        tvPrice.setText(priceBuilder.build());
                    }
                }
            }


        }
    }

    private void setHeight(ConstraintLayout rootView, RelativeLayout ivProduct, float scale) {
        int originalHeight = Math.abs(ivProduct.getMinimumHeight());
        float originalWidth = Math.abs(ivProduct.getMinimumWidth());
        float scaleWidth = originalWidth * scale / originalHeight;
        float scaleRootWidth = originalWidth * mIntrinsicScale / originalHeight;
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        ViewGroup.LayoutParams productLayoutParams = ivProduct.getLayoutParams();
        if (originalHeight > mMaxImageHeight) {
            layoutParams.height = (int) (mMaxImageHeight * mIntrinsicScale);
            layoutParams.width = (int) (mMaxImageHeight * scaleRootWidth);
            productLayoutParams.height = (int) (mMaxImageHeight * scale);
            productLayoutParams.width = (int) (mMaxImageHeight * scaleWidth);
        } else if (originalHeight > mMinImageHeight) {
            layoutParams.height = (int) (originalHeight * mIntrinsicScale);
            layoutParams.width = (int) (originalHeight * scaleRootWidth);
            productLayoutParams.height = (int) (originalHeight * scale);
            productLayoutParams.width = (int) (originalHeight * scaleWidth);
        } else {
            layoutParams.height = (int) (mMinImageHeight * mIntrinsicScale);
            layoutParams.width = (int) (mMinImageHeight * scaleRootWidth);
            productLayoutParams.height = (int) (mMinImageHeight * scale);
            productLayoutParams.width = (int) (mMinImageHeight * scaleWidth);
        }
        rootView.setLayoutParams(layoutParams);
        ivProduct.setLayoutParams(productLayoutParams);
    }

    /**
     * Only stores the settings and triggers no refresh. Setting it after rows are bound takes
     * effect on the next rebind.
     */
    public void setVipData(VipPopDtoBean vipPopDtoBean) {
        this.bean = vipPopDtoBean;
    }

}
