/*
 * List entry for one date. Positions 0 and 1 show fixed labels from string resources, and later
 * positions show the date as short weekday, day, short month and year.
 */
package com.valnelio.pawsket.ui.view.checkout;

import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.Date;

public class DateSectionItem extends OptionItem {

    Date date;

    public DateSectionItem(Date date, int position) {
        this.date = date;
        this.title.set(position == 0 ? CommonUtils.getResourceString(2131952342) :
                position == 1 ? CommonUtils.getResourceString(2131952343) : CommonUtils.formatDate(date, "EE dd MMM,yyyy"));
        // Only the entry at position 0 starts selected.
        this.checked.set(position ==0);
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int getLayoutId() {
        return 2131558491;
    }
}
