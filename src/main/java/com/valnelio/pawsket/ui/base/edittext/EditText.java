/*
 * Builds a labelled text field as a ConstraintLayout holding a data-bound layout with a label, an
 * input layout and an inner edit field. The constructor inflates the layout, then reads XML
 * attributes and passes each one to a setter. Some setters write binding variables by numeric id,
 * and others change the found child views directly. EditTextBindings exposes the text, success
 * flag and message to data binding, reading the text back through getEditText.
 */
package com.valnelio.pawsket.ui.base.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.util.CommonUtils;

public class EditText extends ConstraintLayout {

    /**
     * Held as the generic binding type, so variables are set by numeric id and child views are
     * looked up by resource id.
     */
    private ViewDataBinding binding;

    //******************************************************************************************
    //
    // EditText
    //
    //******************************************************************************************
    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    //******************************************************************************************
    //
    // AccessorMethods
    //
    //******************************************************************************************
    private TextInputEditText getViewEditText() {
        // Each call searches the inflated view tree again; no view reference is cached.
        return binding.getRoot().findViewById(R.id.edittext);
    }

    private TextInputLayout getViewInputLayout() {
        return binding.getRoot().findViewById(R.id.edittext_layout);
    }

    private TextView getViewTextView() {
        return binding.getRoot().findViewById(R.id.label);
    }

    //******************************************************************************************
    //
    // HelperMethods
    //
    //******************************************************************************************
    public void initViews(Context context, AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a layout resource and attaches it to this view. initViews is public, so calling
        // it again would inflate and attach another copy.
        binding = DataBindingUtil.inflate(inflater, 2131558510, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditText);

        // The order matters: setInputType runs after setDisableEditing, so its focusable change
        // for input type 0 is the last one applied.
        setEditText(typedArray.getString(2));
        // Style attribute defaults to 2, which matches neither case in setEditTextStyle, so the
        // field keeps its own background.
        setEditTextStyle(typedArray.getInt(17, 2));
        // A default of 0 leaves the line count alone, because setEditTextLines only acts on
        // positive values.
        setEditTextLines(typedArray.getInt(12, 0));
        setHint(typedArray.getString(4));
        setMessage(typedArray.getString(13));
        setLabel(typedArray.getString(8));
        setLabelTextStyle(typedArray.getInt(11, 0));
        // getDimension returns pixels, and setLabelTextSize applies them as pixels.
        setLabelTextSize(typedArray.getDimension(10, getResources().getDimension(2131165208)));
        setDisableEditing(typedArray.getBoolean(1, false));
        // Input type defaults to 1, which has no case of its own in setInputType and so takes the
        // plain-text default branch.
        setInputType(typedArray.getInt(6, 1));
        setIsSuccess(typedArray.getBoolean(7, false));
        setEnablePasswordToggle(typedArray.getBoolean(16, false));
        setLabelColor(typedArray.getColor(19, CommonUtils.getColorValue(2131099685)));

        typedArray.recycle();
    }

    public String getEditText() {
        // A null Editable is returned as an empty string, so callers always get non-null text.
        return getViewEditText().getText() == null ? "" : getViewEditText().getText().toString();
    }

    public TextInputEditText getInputET(){
        return getViewEditText();
    }

    //******************************************************************************************
    //
    // MutatorMethods
    //
    //******************************************************************************************
    public void setClickListener(View.OnClickListener listener){
        binding.getRoot().findViewById(R.id.edittext_clicklayer).setOnClickListener(listener);
    }

    public void setDisableEditing(boolean disableEditing) {
        binding.setVariable(9, disableEditing);
    }

    public void setEditText(String value) {
        binding.setVariable(10, value);
    }

    public void setEditTextLines(Integer textLines) {
        // Zero and negative counts are ignored; the Integer is unboxed here, so a null argument
        // throws a NullPointerException.
        if (textLines > 0) {
            getViewEditText().setLines(textLines);
        }
    }

    public void setEditTextStyle(Integer editTextStyle) {
        boolean regular = false;
        boolean outline = false;

        // For example, style 1 sets outline true and regular false, so the background is removed
        // and variable 14 becomes true.
        switch (editTextStyle) {
            case 0:
                regular = true;
                break;
            case 1:
                outline = true;
                break;
            default:
                break;
        }

        // Either styled variant removes the edit field's own background.
        if (regular || outline) {
            getViewEditText().setBackground(null);
        }

        binding.setVariable(17, regular);
        binding.setVariable(14, outline);
    }

    public void setEnablePasswordToggle(boolean allow) {
        getViewInputLayout().setEndIconMode(allow ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
    }

    public void setHint(String hint) {
        getViewEditText().setHint(hint);
    }

    public void setInputType(Integer inputType) {

        TextInputEditText inputET = binding.getRoot().findViewById(R.id.edittext);

        // Input type codes map to Android input classes; any code not listed, such as 1, gives
        // plain text.
        switch(inputType) {
            // Code 0 blocks typing and focus, leaving the field for display or for the click
            // layer.
            case 0:
                inputET.setInputType(InputType.TYPE_NULL);
                inputET.setFocusable(false);
                break;
            // Password input types make the field switch to a monospace typeface, so the default
            // typeface is set back afterwards.
            case 2:
                inputET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                inputET.setTypeface(Typeface.DEFAULT);
                break;
            case 3:
                inputET.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                inputET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                inputET.setTypeface(Typeface.DEFAULT);
                break;
            case 5:
                inputET.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 6:
                inputET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 7:
                // Multi-line input needs single-line mode off, and the no-enter-action flag makes
                // the Enter key insert a newline instead of an IME action.
                inputET.setSingleLine(false);
                inputET.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                inputET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 8:
                inputET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            default:
                inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public void setIsSuccess(boolean isSuccess) {
        binding.setVariable(20, isSuccess);
    }

    public void setLabel(String labelText) {
        getViewTextView().setText(labelText);
    }

    public void setLabelColor(int colour) {
        getViewTextView().setTextColor(colour);
    }

    public void setLabelTextSize(float labelTextSize) {
        // Applies a pixel size as is, since it already includes density and font scale.
        ((TextView)binding.getRoot().findViewById(R.id.label)).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
    }

    public void setLabelTextStyle(Integer labelStyle) {

        // Each style keeps the label's current typeface family and changes only its style; unknown
        // codes leave the label unchanged.
        switch(labelStyle) {
            case 0:
                ((TextView)binding.getRoot().findViewById(R.id.label)).setTypeface(((TextView)binding.getRoot().findViewById(R.id.label)).getTypeface(), Typeface.NORMAL);
                break;
            case 1:
                ((TextView)binding.getRoot().findViewById(R.id.label)).setTypeface(((TextView)binding.getRoot().findViewById(R.id.label)).getTypeface(), Typeface.BOLD);
                break;
            case 2:
                ((TextView)binding.getRoot().findViewById(R.id.label)).setTypeface(((TextView)binding.getRoot().findViewById(R.id.label)).getTypeface(), Typeface.ITALIC);
                break;
            default:
                break;
        }
    }

    public void setMessage(String message) {
        // Null and empty messages both become an empty string, so binding variable 21 never
        // receives null.
        binding.setVariable(21, TextUtils.isEmpty(message) ? "" : message);
    }

}
