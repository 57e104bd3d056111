/*
 * Represents a tappable action with an observable icon and label; onClick reports the action's
 * code to the listener as the first argument, with zero as the second.
 */
package com.valnelio.pawsket.ui.viewmodel;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public class ActionViewModel extends ViewModel {

    public ObservableInt iconRes = new ObservableInt(R.drawable.ic_prescription);
    public ObservableField<String> text = new ObservableField<>("");
    private OnItemClickListener listener;
    private int code;

    public ActionViewModel(String text, int code, OnItemClickListener listener) {
        this.text.set(text);
        this.code = code;
        this.listener = listener;
    }
    /**
     * Sets only the icon; the label keeps its empty default.
     */
    public ActionViewModel(@DrawableRes int iconRes, int code, OnItemClickListener listener) {
        this.iconRes.set(iconRes);
        this.code = code;
        this.listener = listener;
    }

    /**
     * Text-only actions have no listener, so onClick does nothing, and the icon stays at its
     * default.
     */
    public ActionViewModel(String text) {
        this.text.set(text);
    }

    public void onClick(){
        OnItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(code, 0);
        }
    }

}
