package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.ui.view.main.home.PetItemViewModel;

/**
 * Exposes a round avatar image, a name text and a subtitle text, together with the
 * PetItemViewModel that a subclass binds to them.
 */
public abstract class HomeHeaderBinding2 extends ViewDataBinding {

    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected PetItemViewModel viewModel;

    /**
     * avatarImage is the second view argument; the first is typed only as ImageView and fills no
     * field here, so the two must not be swapped.
     */
    protected HomeHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView circularImageView
        , CircularImageView avatarImage
        , TextView nameText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

}
