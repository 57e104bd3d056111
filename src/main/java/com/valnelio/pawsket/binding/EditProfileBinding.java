/*
 * Gives an edit-profile form typed access to its name, email and phone inputs, its avatar image,
 * its gender radio group and two labels, and holds the EditProfileViewModel bound to it. A
 * subclass supplies every view of the layout through the constructor in the listed order. The
 * chosen views are stored in final fields that are set exactly once.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.profile.edit_profile.EditProfileViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final android.widget.EditText emailInput;
    @NonNull
    public final android.widget.EditText phoneInput;
    @NonNull
    public final android.widget.ImageView avatar;
    /**
     * Callers reach the gender choice through this group rather than through the individual radio
     * buttons, which have no public field here.
     */
    @NonNull
    public final android.widget.RadioGroup genderGroup;
    @NonNull
    public final android.widget.TextView labelFirst;
    @NonNull
    public final android.widget.TextView labelSecond;
    // variables
    @Bindable
    protected EditProfileViewModel mViewModel;

    protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.EditText nameInput
        , android.widget.EditText emailInput
        , android.widget.EditText phoneInput
        , android.widget.ImageView dateButton
        , android.widget.ImageView textView16
        , android.widget.ImageView avatar
        , android.widget.ImageView fab
        , android.widget.ImageView textView7
        , android.widget.ImageView textView17
        , android.widget.RadioButton radioButton
        , android.widget.RadioButton radioButton2
        , android.widget.RadioButton radioButton3
        , android.widget.RadioGroup genderGroup
        , android.widget.TextView labelFirst
        , android.widget.TextView labelSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.avatar = avatar;
        this.genderGroup = genderGroup;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }
}
