/*
 * Forwards a tap on a language row to LanguageViewModel.onOptionSelected, where menuId is taken as
 * the row index.
 */
package com.valnelio.pawsket.ui.view.settings.language;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class OptionSelectListener implements OnItemClickListener {
    public final LanguageViewModel owner;

    public OptionSelectListener(LanguageViewModel owner1) {
        this.owner = owner1;
    }

    @Override
    public final void onItemClick(int menuId, int stringId) {
        this.owner.onOptionSelected(menuId, stringId);
    }
}
