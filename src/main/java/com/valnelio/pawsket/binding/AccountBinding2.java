/*
 * Declares the account screen's views and its AccountViewModel variable for a concrete subclass to
 * bind. The subclass passes each view it located into the constructor, which stores them in final
 * public fields. The subclass also implements setViewModel, and getViewModel then returns whatever
 * that setter stored in the protected field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.main.account.AccountViewModel;

/** Base of the account screen (account_layout) bound to an AccountViewModel. */
public abstract class AccountBinding2 extends ViewDataBinding {
    @NonNull
    public final LoadingButton loginButton;
    @NonNull
    public final ConstraintLayout cardLoggedOut;
    @NonNull
    public final ConstraintLayout cardLoggedIn;
    @NonNull
    public final ImageView contactCard;
    @NonNull
    public final ImageView faqCard;
    @NonNull
    public final ImageView faqCard2;
    @NonNull
    public final CircularImageView imageProfile;
    @NonNull
    public final LinearLayout layoutFaq1;
    @NonNull
    public final RecyclerView recyclerViewMenu;
    @NonNull
    public final TextView textFaq1Subtitle;
    @NonNull
    public final TextView textHeader;
    @NonNull
    public final TextView layoutPolicyLink;
    @NonNull
    public final TextView textFaq2;
    @NonNull
    public final TextView textFaq1;
    @NonNull
    public final TextView textPhone;
    @NonNull
    public final TextView textUsername;
    @Bindable
    protected AccountViewModel viewModel;

    /**
     * The views arrive in a fixed order, and each must match its parameter's type.
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register,
     * and _bindingComponent is passed on unchanged.
     */
    protected AccountBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton loginButton
        , ConstraintLayout cardLoggedOut
        , ConstraintLayout cardLoggedIn
        , ImageView contactCard
        , ImageView faqCard
        , ImageView faqCard2
        , CircularImageView imageProfile
        , LinearLayout layoutFaq1
        , RecyclerView recyclerViewMenu
        , TextView textFaq1Subtitle
        , TextView textHeader
        , TextView layoutPolicyLink
        , TextView textFaq2
        , TextView textFaq1
        , TextView textPhone
        , TextView textUsername
        ) {
        // The base constructor runs first, so none of the fields below are set while it runs;
        // after that each view reference is stored once and never changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.cardLoggedOut = cardLoggedOut;
        this.cardLoggedIn = cardLoggedIn;
        this.contactCard = contactCard;
        this.faqCard = faqCard;
        this.faqCard2 = faqCard2;
        this.imageProfile = imageProfile;
        this.layoutFaq1 = layoutFaq1;
        this.recyclerViewMenu = recyclerViewMenu;
        this.textFaq1Subtitle = textFaq1Subtitle;
        this.textHeader = textHeader;
        this.layoutPolicyLink = layoutPolicyLink;
        this.textFaq2 = textFaq2;
        this.textFaq1 = textFaq1;
        this.textPhone = textPhone;
        this.textUsername = textUsername;
    }

    /**
     * Returns null before setViewModel has been called, or after it has been given null.
     */
    @Nullable
    public AccountViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the value in viewModel and schedule a rebind; null is an allowed
     * value.
     */
    public abstract void setViewModel(@Nullable AccountViewModel value);
}
