/*
 * View model for the alert dialog: it holds the texts the dialog displays and forwards button
 * actions to the AlertListener it is given. The private constructor is reached only through
 * create, which registers the listener with setBinding and copies in the texts.
 */
package com.valnelio.pawsket.ui.base.dialog.alert;

import static app.labels.StringTable.lookup;

import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.BaseViewModel;

public class AlertViewModel extends BaseViewModel<AlertListener> {

    /**
     * These defaults come from the string table. The constructor overwrites title, message and
     * positiveText even when the new value is null.
     */
    public String title = lookup(-19532045165571L);
    public String message = lookup(-19527750198275L);
    public String positiveText = lookup(-19523455230979L);
    public String negativeText = lookup(-19519160263683L);
    public boolean hasNegativeButton = true;

    private AlertViewModel(String title, String message, String positiveText, String negativeText, AlertListener listener, Class<? extends BaseBindingActivity> presenterClass) {
        super(presenterClass);

        setBinding(listener);
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;

        // A null negativeText hides the second button and leaves the default text in place; an
        // empty string still keeps the button.
        if (null == negativeText) {
            hasNegativeButton = false;
        } else {
            this.negativeText = negativeText;
        }
    }

    public static AlertViewModel create(String title, String message, String positiveText, String negativeText, AlertListener listener, Class<? extends BaseBindingActivity> presenterClass) {
        return new AlertViewModel(title, message, positiveText, negativeText, listener, presenterClass);
    }

    public void confirm() {
        getBinding().onConfirm();
    }

    public void cancel() {
        getBinding().onCancel();
    }
}
