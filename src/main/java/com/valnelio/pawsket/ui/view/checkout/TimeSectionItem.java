/*
 * Option row for one time slot, titled with its name. It shows a capacity note and is enabled only
 * while the capacity is above zero.
 */
package com.valnelio.pawsket.ui.view.checkout;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.data.model.TimeSection;
import com.valnelio.pawsket.util.CommonUtils;

public class TimeSectionItem extends OptionItem {

    public ObservableField<String> capacityText;

    public TimeSectionItem(TimeSection timeSection) {
        super(timeSection.getName());

        this.capacityText = new ObservableField<>("");
        // The note appears only for capacities 1 to 9. Capacity 3 shows the formatted text, 15
        // leaves it empty but keeps the row enabled, and 0 leaves it empty and disables the row.
        if((timeSection.getCapacity() > 0) && (timeSection.getCapacity() < 10))
            this.capacityText.set(CommonUtils.getFormattedIntString(2131952190, timeSection.getCapacity()));

        this.enabled.set(timeSection.getCapacity() > 0);
    }

    @Override
    public int getLayoutId() {
        return 2131558816;
    }
}
