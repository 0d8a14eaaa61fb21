/*
 * Static helpers that style order TextViews. setOrderStatus sets the status text, showing "" when
 * it is null or empty, then picks a text color from the int status code against the OrderStatus
 * constants, with #333333 for any other code. setOrderTypeTag hides the tag when the type string
 * is empty or "普通单". Otherwise it shows the string, with one color pair for "一手单" and another for
 * every other value.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class OrderStatusTextUtil {

    public static void setOrderStatus(TextView textView, int orderStatus, String orderStatusStr) {
        // TextUtils.isEmpty catches both null and "", so both show as empty text.
        if (TextUtils.isEmpty(orderStatusStr)) {
            textView.setText("");
        } else {
            textView.setText(orderStatusStr);
        }

        // Text color depends only on the int code, not on the status string. A code that matches
        // no case falls to the default color.
        switch (orderStatus) {
            case OrderStatus.DOCKING:
                textView.setTextColor(Color.parseColor("#FF730F"));
                break;
            case OrderStatus.PENDING_CONFIRMED:
                textView.setTextColor(Color.parseColor("#FFB628"));
                break;
            case OrderStatus.DEFENDING_RIGHTS:
                textView.setTextColor(Color.parseColor("#4F93FE"));
                break;
            case OrderStatus.DEAL_DONE:
                textView.setTextColor(Color.parseColor("#EC6066"));
                break;
            case OrderStatus.OVERDUE:
                textView.setTextColor(Color.parseColor("#57B987"));
                break;
            case OrderStatus.CANCELLED:
                textView.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                textView.setTextColor(Color.parseColor("#333333"));
                break;


        }

    }

    /**
     * 订单类型标签
     */
    public static void setOrderTypeTag(TextView tvType, String projectTypeStr) {
        // This check also ensures projectTypeStr is non-null before the String switch below; a
        // switch on a null String throws NullPointerException.
        if (TextUtils.isEmpty(projectTypeStr)) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(projectTypeStr);
            // A String switch compares with equals, so the text must match the case labels
            // exactly.
            switch (projectTypeStr) {
                case "一手单":
                    tvType.setTextColor(Color.parseColor("#0AC335"));
                    tvType.setBackgroundColor(Color.parseColor("#D5ECD2"));
                    break;
                case "普通单":
                    // The text was already set and the view made visible above, so this hides the
                    // tag for this type after the fact.
                    tvType.setVisibility(View.GONE);
                    break;
                default:
                    // Any non-empty type other than the two named ones gets this color pair.
                    tvType.setTextColor(Color.parseColor("#FFB628"));
                    tvType.setBackgroundColor(Color.parseColor("#FFF8E9"));
                    break;


            }
        }
    }
}
