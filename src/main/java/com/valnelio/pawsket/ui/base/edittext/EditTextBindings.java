/*
 * Connects EditText to data binding. The editText attribute is two-way: the binding adapter writes
 * text in, the inverse adapter reads it back, and the editTextAttrChanged adapter adds a text
 * watcher. After each edit, that watcher tells data binding to read the value again. isSuccess and
 * message are one-way setters that forward to the view.
 */
package com.valnelio.pawsket.ui.base.edittext;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

@InverseBindingMethods({
        @InverseBindingMethod(attribute = "editText", type = EditText.class)
})
public class EditTextBindings {

    @InverseBindingAdapter(attribute = "editText")
    public static String getEditTextValue(EditText editText) {
        return editText.getEditText();
    }

    @BindingAdapter("editText")
    public static void bindEditText(EditText editText, String newValue){
        editText.setEditText(newValue);
    }

    @BindingAdapter("isSuccess")
    public static void bindIsSuccess(EditText editText, boolean isSuccess){
        editText.setIsSuccess(isSuccess);
    }

    @BindingAdapter(value = {"editTextAttrChanged"})
    public static void bindTextChangedListener(EditText editText, InverseBindingListener listener) {

        // Data binding passes null when no two-way expression is bound, and then no watcher is
        // added.
        if (listener == null) {
            return;
        }

        editText.getInputET().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { } // no-op

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } // no-op

            @Override
            public void afterTextChanged(Editable s) {
                // Firing after each edit makes data binding call getEditTextValue and copy the new
                // text back into the bound field.
                listener.onChange();
            }
        });
    }

    @BindingAdapter("message")
    public static void bindMessage(EditText editText, String message){
        editText.setMessage(message);
    }

}
