package com.valnelio.pawsket.livedata;

public class CheckedItemLiveData extends LiveDataWrapper<CheckedItem> {

    /**
     * Dispatches the item exactly as given, null included.
     */
    public void postItem(CheckedItem checkedItem) {
        dispatchValue(checkedItem);
    }
}
