package app.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;

/**
 * Helper class for filling placeholder views (empty, page-lost and network-error states)
 * with text, text color and image, depending on the current app style.
 */
public class PlaceholderHelper {

    /**
     * Sets the "网络异常,请点击页面刷新重试" hint on the TextView and applies style-specific
     * underline and color spans to "点击页面".
     *
     * @param textView The TextView to receive the hint text
     */
    public static void styleRetryHint(TextView textView) {
        String normalText = "网络异常";
        String hintText = "请点击页面刷新重试";
        // Joined, this is 14 chars: four, then the ASCII comma at index 4, then nine. Every
        // character is in the Basic Multilingual Plane and takes one Java char. A character
        // outside it would take two and move every index after it.
        String fullText = normalText + "," + hintText;

        // A new builder on each call means spans from an earlier call never pile up on the view's
        // text.
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        // Spans cover "点击页面"
        int start = 6;
        // start is inclusive and end exclusive. In "网络异常,请点击页面刷新重试", 点 is at 6, 击 at 7, 页 at 8 and
        // 面 at 9, so end 10 stops just before 刷. Any edit to normalText, hintText or the comma
        // shifts these positions, and start and end must be recounted by hand.
        int end = 10;

        // The type checks form an else-if chain, so only the first true one is applied. If no type
        // matches, the hint is set without any span, and all 14 chars take the TextView's current
        // text color.
        if (AppConfig.isTypeOne()) {
            // TYPE ONE: Underline + Yellow (#FBE593)
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at index 10 would join the span and
            // text inserted at 6 would not. The builder is not edited after this, so only the 6 to
            // 10 range affects what is shown.
            String color = "#FBE593";
            // Color.parseColor throws IllegalArgumentException for a string it cannot read. A
            // mistyped constant here fails when this branch first runs, not at build time.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            // ForegroundColorSpan overrides the view's text color only for chars 6 to 9. The other
            // ten chars keep whatever color the caller set with setTextColor beforehand.
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (AppConfig.isTypeTwo()) {
            // TYPE TWO: Orange (#FF852D) + Underline
            String color = "#FF852D";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            // Here the color span is built before the underline is added. Both cover the same
            // range and neither alters the other, so the order of the two setSpan calls has no
            // visible effect.
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (AppConfig.isTypeThree()) {
            // TYPE THREE: Underline + Blue (#759FE1)
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            String color = "#759FE1";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (AppConfig.isTypeFour()) {
            // TYPE FOUR: Underline + Red (#FFC63123)
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            String color = "#FFC63123";
            // Color.parseColor reads eight hex digits as #AARRGGBB. "#FFC63123" is therefore alpha
            // 0xFF, fully opaque, with red 0xC6, green 0x31 and blue 0x23. Six digits, as in the
            // other branches, are also taken as fully opaque.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // setText replaces the view's earlier text and its spans. The text color set with
        // setTextColor stays, because it belongs to the view, not to the text.
        textView.setText(spannable);
    }

    /**
     * Sets the "resources being supplemented" placeholder state (text + image).
     * Different state types:
     * <ul>
     *   <li>0: No resources - "我们正在努力补充资源"</li>
     *   <li>1: Page lost - "哎哟！页面走丢了～"</li>
     *   <li>Other: Network error - Shows retry hint with style-specific formatting</li>
     * </ul>
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=no resources, 1=page lost, other=network error
     */
    public static void setSupplementState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // If either view is null, the call does nothing and both views stay as they were.
            // Unlike the other setters, this one never checks the style type. It always uses
            // #606060 and the edu icons, and any value other than 0 or 1 gives the retry hint.
            if (stateType == 0) {
                // No resources state
                tvPlaceholder.setText("我们正在努力补充资源");
                tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                // The edu icon set is used here for all three states, whatever the style type.
                ivPlaceholder.setImageResource(R.mipmap.edubczy);
            } else if (stateType == 1) {
                // Page-lost state
                tvPlaceholder.setText("哎哟！页面走丢了～");
                tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                ivPlaceholder.setImageResource(R.mipmap.eduymcw);
            } else {
                // Network error state - with styled retry hint
                tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                // styleRetryHint sets no base color. The #606060 set just above colors every char
                // outside "点击页面", and that part takes its color from the current style type.
                styleRetryHint(tvPlaceholder);
                ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
            }
        }
    }

    /**
     * Sets welcome placeholder state.
     * Handles different style types with tailored colors and icons.
     * <p>
     * Supports TYPE variations:
     * <ul>
     *   <li>TYPE ONE: White text (#FFFFFF)</li>
     *   <li>TYPE TWO: Gray text (#8C8C8C)</li>
     *   <li>TYPE THREE: Dark text (#606060)</li>
     *   <li>TYPE FOUR: Gray text (#666666)</li>
     * </ul>
     *
     * @param ivPlaceholder ImageView to display the placeholder icon (bczy, ymcw, or wlyc)
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, other=network error
     */
    public static void setWelcomePlaceholder(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // Any value other than 0 or 1, including negatives, falls to the network-error branch.
            // Within a state, a style type that matches none of the four checks leaves the color
            // and image unchanged. The text for states 0 and 1 has already been replaced by then.
            // "#FF666666" is opaque #666666, the same as the six-digit form.
            if (stateType == 0) {
                // Empty/welcome state
                tvPlaceholder.setText("这是一个新的开始哦～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.bczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text (#8C8C8C)
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childbczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text (#606060)
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text (#666666)
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldbczy);
                }
            } else if (stateType == 1) {
                // Page-lost state
                tvPlaceholder.setText("哎哟！页面走丢了～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.ymcw);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childymcw);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.eduymcw);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldymcw);
                }
            } else {
                // Network error/retry state - apply style-specific formatting
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    // The base color is set first because styleRetryHint colors only "点击页面". The
                    // rest of the hint shows in the color given here.
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.wlyc);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text (#8C8C8C) + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.childwlyc);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text (#606060) + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text (#666666) + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eldwlyc);
                }
            }
        }
    }

    /**
     * Sets placeholder state for "no benefit information available" scenarios.
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, other=network error
     */
    public static void setNoBenefitState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // The state and type mapping is the same as in setWelcomePlaceholder except for the
            // empty-state text and for TYPE THREE. In state 0, that type shows white (#FFFFFF)
            // instead of #606060.
            if (stateType == 0) {
                // Empty state
                tvPlaceholder.setText("当前暂无权益");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.bczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childbczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldbczy);
                }
            } else if (stateType == 1) {
                // Page-lost state
                tvPlaceholder.setText("哎哟！页面走丢了～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.ymcw);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childymcw);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.eduymcw);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldymcw);
                }
            } else {
                // Network error state - apply style-specific formatting
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    // TYPE THREE is white in the empty state above but #606060 here. The span
                    // color for "点击页面" still comes from styleRetryHint.
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.wlyc);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.childwlyc);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eldwlyc);
                }
            }
        }
    }

    /**
     * Sets placeholder state for "no trading record available" scenarios.
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, other=network error
     */
    public static void setNoTradeState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // The state and type mapping matches setWelcomePlaceholder. Only the empty-state text
            // differs.
            if (stateType == 0) {
                // Empty state
                tvPlaceholder.setText("当前暂无交易记录");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.bczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childbczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldbczy);
                }
            } else if (stateType == 1) {
                // Page-lost state
                tvPlaceholder.setText("哎哟！页面走丢了～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.ymcw);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childymcw);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.eduymcw);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldymcw);
                }
            } else {
                // Network error state - apply style-specific formatting
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.wlyc);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.childwlyc);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eldwlyc);
                }
            }
        }
    }

    /**
     * Sets the "这里是一片空地…" (empty lot) placeholder state.
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, other=network error
     */
    public static void setEmptyLandState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // The empty-state text is the same as in setNoLiveState. TYPE THREE is white in state
            // 0 and #606060 in the other two states, as in setNoBenefitState.
            if (stateType == 0) {
                // Empty state
                tvPlaceholder.setText("这里是一片空地…");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    // For TYPE ONE, the empty state here uses R.mipmap.ipnet_no. The other setters
                    // use R.mipmap.bczy for the same type and state.
                    ivPlaceholder.setImageResource(R.mipmap.ipnet_no);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childbczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldbczy);
                }
            } else if (stateType == 1) {
                // Page-lost state
                tvPlaceholder.setText("哎哟！页面走丢了～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.ymcw);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childymcw);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.eduymcw);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldymcw);
                }
            } else {
                // Network error state - apply style-specific formatting
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.wlyc);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.childwlyc);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eldwlyc);
                }
            }
        }
    }

    /**
     * Sets placeholder state for "no live broadcast available" scenarios.
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, 2=empty, 3=no live broadcast today, other=network error
     */
    public static void setNoLiveState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // Branches are tested in the order 0, 3, 2, 1. Only values other than 0 to 3 reach the
            // network-error branch, so here 2 and 3 show an empty-state text. In the other setters
            // of this class, 2 and 3 show the retry hint. States 0, 2 and 3 use R.mipmap.edubczy
            // for every style type. State 2 matches state 0 in text and icon. Its color is the
            // same as well, except for TYPE FOUR, which gets #FF666666 here and #8C8C8C in state
            // 0.
            if (stateType == 0) {
                // Empty state
                tvPlaceholder.setText("这里是一片空地…");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    // TYPE ONE shows gray #8C8C8C here, while its page-lost and network-error
                    // branches in this method use #FFFFFF.
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                }
            } else if (stateType == 3) {
                // No live state
                tvPlaceholder.setText("当日暂无直播");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    // In state 3, TYPE ONE is white, unlike states 0 and 2, where it is #8C8C8C.
                    // All four types keep R.mipmap.edubczy.
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                }
            } else if (stateType == 2) {
                // Empty state
                tvPlaceholder.setText("这里是一片空地…");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                }
            } else if (stateType == 1) {
                // Page-lost state
                tvPlaceholder.setText("哎哟！页面走丢了～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    // The page-lost and network-error branches of this method use the same
                    // per-type colors and icons as the other setters.
                    ivPlaceholder.setImageResource(R.mipmap.ymcw);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childymcw);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.eduymcw);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldymcw);
                }
            } else {
                // Network error state - apply style-specific formatting
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.wlyc);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.childwlyc);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eldwlyc);
                }
            }
        }
    }

    /**
     * Sets welcome placeholder state, variant of setWelcomePlaceholder.
     * TYPE ONE uses gray text (#999999) and the alternate retry hint styling.
     * <p>
     * Supports TYPE variations:
     * <ul>
     *   <li>TYPE ONE: Gray text (#999999)</li>
     *   <li>TYPE TWO: Gray text (#8C8C8C)</li>
     *   <li>TYPE THREE: Dark text (#606060)</li>
     *   <li>TYPE FOUR: Gray text (#666666)</li>
     * </ul>
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, other=network error
     */
    public static void setWelcomeHighlightPlaceholder(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // This differs from setWelcomePlaceholder only for TYPE ONE. That type gets #999999
            // instead of #FFFFFF, and its retry hint comes from styleRetryHintHighlighted.
            if (stateType == 0) {
                // Empty state
                tvPlaceholder.setText("这是一个新的开始哦～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: Gray text (#999999)
                    tvPlaceholder.setTextColor(Color.parseColor("#999999"));
                    ivPlaceholder.setImageResource(R.mipmap.bczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childbczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldbczy);
                }
            } else if (stateType == 1) {
                // Page-lost state
                tvPlaceholder.setText("哎哟！页面走丢了～");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: Gray text (#999999)
                    tvPlaceholder.setTextColor(Color.parseColor("#999999"));
                    ivPlaceholder.setImageResource(R.mipmap.ymcw);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childymcw);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.eduymcw);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldymcw);
                }
            } else {
                // Network error state - apply style-specific formatting
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: Gray text (#999999) + alternate retry hint
                    tvPlaceholder.setTextColor(Color.parseColor("#999999"));
                    // styleRetryHintHighlighted differs from styleRetryHint only in TYPE ONE's
                    // span color. The branches for TYPE TWO to FOUR below would look the same with
                    // either helper.
                    styleRetryHintHighlighted(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.wlyc);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text + standard retry hint
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.childwlyc);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text + standard retry hint
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text + standard retry hint
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eldwlyc);
                }
            }
        }
    }

    /**
     * Sets placeholder state for "no match available" scenarios.
     * Handles different style types with tailored colors and icons.
     * <p>
     * Supports TYPE variations:
     * <ul>
     *   <li>TYPE ONE: White text (#FFFFFF)</li>
     *   <li>TYPE TWO: Gray text (#8C8C8C)</li>
     *   <li>TYPE THREE: Dark text (#606060)</li>
     *   <li>TYPE FOUR: Gray text (#666666)</li>
     * </ul>
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=no match with page-lost icon, other=network error
     */
    public static void setNoMatchState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        // Set placeholder text and image based on state type
        if (tvPlaceholder != null && ivPlaceholder != null) {
            // State 1 shows the same text as state 0 and only switches to the page-lost icons. A
            // user can tell the two states apart only by the image.
            if (stateType == 0) {
                // Empty state
                tvPlaceholder.setText("当日暂无比赛");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.bczy);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childbczy);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.edubczy);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldbczy);
                }
            } else if (stateType == 1) {
                // Same text, page-lost icons
                tvPlaceholder.setText("当日暂无比赛");
                // Set color based on style type
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    ivPlaceholder.setImageResource(R.mipmap.ymcw);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    ivPlaceholder.setImageResource(R.mipmap.childymcw);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    ivPlaceholder.setImageResource(R.mipmap.eduymcw);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    ivPlaceholder.setImageResource(R.mipmap.eldymcw);
                }
            } else {
                // Network error state - apply style-specific formatting
                if (AppConfig.isTypeOne()) {
                    // TYPE ONE: White text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FFFFFF"));
                    // The network-error branch has no text of its own. styleRetryHint replaces
                    // "当日暂无比赛" or any earlier text with the retry hint.
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.wlyc);
                } else if (AppConfig.isTypeTwo()) {
                    // TYPE TWO: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#8C8C8C"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.childwlyc);
                } else if (AppConfig.isTypeThree()) {
                    // TYPE THREE: Dark text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#606060"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eduwlyc);
                } else if (AppConfig.isTypeFour()) {
                    // TYPE FOUR: Gray text + custom styling
                    tvPlaceholder.setTextColor(Color.parseColor("#FF666666"));
                    styleRetryHint(tvPlaceholder);
                    ivPlaceholder.setImageResource(R.mipmap.eldwlyc);
                }
            }
        }
    }

    /**
     * Error state for a failed request; same as setSupplementState.
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=no resources, 1=page lost, other=network error
     */
    public static void showErrorState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        setSupplementState(ivPlaceholder, tvPlaceholder, stateType);
    }

    /**
     * Empty state for a request with no data; same as setWelcomePlaceholder.
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, other=network error
     */
    public static void showEmptyState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        setWelcomePlaceholder(ivPlaceholder, tvPlaceholder, stateType);
    }

    /**
     * Empty state for the VIP card list; same as setNoBenefitState.
     *
     * @param ivPlaceholder ImageView to display the placeholder icon
     * @param tvPlaceholder TextView to display the placeholder message
     * @param stateType     0=empty, 1=page lost, other=network error
     */
    public static void setEmptyState(ImageView ivPlaceholder, TextView tvPlaceholder, int stateType) {
        setNoBenefitState(ivPlaceholder, tvPlaceholder, stateType);
    }

    /**
     * Same as styleRetryHint, except that TYPE ONE colors "点击页面" red (#F05056).
     *
     * @param textView The TextView to receive the hint text
     */
    public static void styleRetryHintHighlighted(TextView textView) {
        // The base color is not set here. The caller's setTextColor decides how the chars outside
        // the span are shown.
        String normalText = "网络异常";
        String hintText = "请点击页面刷新重试";
        String fullText = normalText + "," + hintText;

        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        // Spans cover "点击页面"
        int start = 6;
        // These indices and strings must match styleRetryHint. Both build the same 14-char text
        // and span 6 to 10, so a wording change has to be made in both places.
        int end = 10;

        if (AppConfig.isTypeOne()) {
            // TYPE ONE: Underline + Red (#F05056)
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // This color is the only value that differs from styleRetryHint. It applies only when
            // TYPE ONE is the first type that matches.
            String color = "#F05056";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (AppConfig.isTypeTwo()) {
            // TYPE TWO: Orange (#FF852D) + Underline
            String color = "#FF852D";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (AppConfig.isTypeThree()) {
            // TYPE THREE: Underline + Blue (#759FE1)
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            String color = "#759FE1";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (AppConfig.isTypeFour()) {
            // TYPE FOUR: Underline + Red (#FFC63123)
            spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            String color = "#FFC63123";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(spannable);
    }
}
