/*
 * View model for the message dialog: it holds observable title, message and button texts and
 * forwards confirm and cancel to a MessageListener. The short constructor keeps the default title
 * and button texts. The long one also sets the title, and it overrides a button text only when the
 * given one is non-empty.
 */
package com.valnelio.pawsket.ui.base.dialog.message;

import static app.labels.StringTable.lookup;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.ui.base.BaseViewModel;

public class MessageViewModel extends BaseViewModel<MessageListener> {

    /**
     * Field initializers run after super(presenterClass), so getString2 resolves the default title
     * once the base class is built.
     */
    public ObservableField<String> title = new ObservableField<>(getString2(2131951776));
    public ObservableField<String> message;
    public ObservableField<String> positiveText;
    public ObservableField<String> negativeText;

    public MessageViewModel(String message, MessageListener listener, Class presenterClass) {
        super(presenterClass);

        this.message = new ObservableField<>(lookup(-19781153268739L));
        this.positiveText = new ObservableField<>(getString2(2131952378));
        this.negativeText = new ObservableField<>(getString2(2131952172));
        setBinding(listener);
        this.message.set(message);
    }

    public MessageViewModel(String title, String message, String positiveText, String negativeText, MessageListener listener, Class presenterClass) {
        super(presenterClass);

        this.message = new ObservableField<>(lookup(-19776858301443L));
        this.positiveText = new ObservableField<>(getString2(2131952378));
        this.negativeText = new ObservableField<>(getString2(2131952172));
        setBinding(listener);
        // The title is set unconditionally, so a null or empty title replaces the default one.
        this.title.set(title);
        this.message.set(message);
        // An empty or null text keeps the default; for example, a negativeText of "" leaves the
        // default label text in place.
        if (!TextUtils.isEmpty(positiveText)) {
            this.positiveText.set(positiveText);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            this.negativeText.set(negativeText);
        }
    }

    public void confirm() {
        getBinding().onConfirm();
    }

    public void cancel() {
        getBinding().onCancel();
    }
}
