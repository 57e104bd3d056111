/*
 * Base of the profile screen binding: it keeps fourteen view references, set once in the
 * constructor and never reassigned, plus the ProfileViewModel the screen binds to. A subclass
 * inflates the layout, passes each view in the declared parameter order and implements
 * setViewModel. getViewModel only returns what that setter stored. The views are public so screen
 * code can reach them directly without looking them up.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.view.profile.ProfileViewModel;

/**
 * Base of the profile screen (profile_layout). Parameter order is the one ProfileViewBinding
 * passes; nameText and emailText are the two tapable texts of the form (the gender text and the
 * birthday text).
 */
public abstract class ProfileEditBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final EditText firstNameField;
    @NonNull
    public final EditText lastNameField;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final EditText emailField;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView legalHint;

    /**
     * Written only through the subclass setViewModel, so it stays null, and getViewModel returns
     * null, until that is called.
     */
    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * Arguments are stored by position, so swapping two of the same type, such as the four
     * EditText fields or the four TextViews, still compiles but wires a view to the wrong field.
     */
    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, LoadingButton saveButton, ConstraintLayout infoLayout,
            ConstraintLayout formLayout, EditText firstNameField, EditText lastNameField,
            EditText passwordField, EditText emailField, ImageView headerImage,
            CircularImageView avatarImage, TextView nameText, TextView emailLabel,
            TextView emailText, TextView legalHint) {
        // The local field count lets the base class size the observable slots the subclass
        // registers later.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.saveButton = saveButton;
        this.infoLayout = infoLayout;
        this.formLayout = formLayout;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.passwordField = passwordField;
        this.emailField = emailField;
        this.headerImage = headerImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailLabel = emailLabel;
        this.emailText = emailText;
        this.legalHint = legalHint;
    }

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
