/*
 * Abstract ViewDataBinding for the main screen. It exposes the bottom navigation view, the content
 * and root containers and two tab label texts, with a bindable MainViewModel that a concrete
 * subclass assigns and binds.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.valnelio.pawsket.ui.view.main.MainViewModel;

public abstract class MainNavigationBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationViewEx bottomNavigation;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final TextView tabOneLabel;
    @NonNull
    public final TextView tabTwoLabel;

    @Bindable
    protected MainViewModel mainModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for the
     * subclass's registrations. The view arguments are stored once here and never reassigned,
     * since the fields are final.
     */
    protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationViewEx bottomNavigation, ConstraintLayout contentContainer, FrameLayout fragmentContainer, ConstraintLayout rootContainer, View toolbar, TextView tabOneLabel, TextView tabTwoLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.contentContainer = contentContainer;
        this.rootContainer = rootContainer;
        this.tabOneLabel = tabOneLabel;
        this.tabTwoLabel = tabTwoLabel;
    }
}
