/*
 * Publishes checked DialogData items through LiveDataWrapper, delivering at once on the main
 * thread and posting from other threads.
 */
package com.valnelio.pawsket.livedata;

import com.valnelio.pawsket.ui.base.DialogData;

public class CheckedItemLiveData extends LiveDataWrapper<CheckedItem<DialogData>> {

    public void postItem(CheckedItem<DialogData> checkedItem) {
        dispatchValue(checkedItem);
    }
}
