package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsViewModel;

/**
 * Gives a pet details screen typed access to its action button, layouts, round pet image, tab
 * strip, list and ten detail text views, plus the PetDetailsViewModel that a subclass binds to
 * them. A subclass passes forty views to the constructor, and twenty-two of them are kept as
 * public fields. The detailsLayout and detailText fields are numbered, and code that reads them
 * has to use the same numbers as the matching constructor parameters.
 */
public abstract class PetDetailsBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton actionButton;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final CircularImageView petImage;
    @NonNull
    public final LinearLayout detailsLayout1;
    @NonNull
    public final LinearLayout detailsLayout2;
    @NonNull
    public final LinearLayout detailsLayout3;
    @NonNull
    public final LinearLayout detailsLayout4;
    @NonNull
    public final LinearLayout detailsLayout5;
    @NonNull
    public final LinearLayout detailsLayout6;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The two TabItem constructor arguments are not kept, so tabs are reached through this layout.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView detailText1;
    @NonNull
    public final TextView detailText2;
    @NonNull
    public final TextView detailText3;
    @NonNull
    public final TextView detailText4;
    @NonNull
    public final TextView detailText5;
    @NonNull
    public final TextView detailText6;
    @NonNull
    public final TextView detailText7;
    @NonNull
    public final TextView detailText8;
    @NonNull
    public final TextView detailText9;
    @NonNull
    public final TextView detailText10;
    @Bindable
    protected PetDetailsViewModel viewModel;

    /**
     * Each field is filled from the parameter with exactly its name, not from its position. Many
     * neighbouring arguments share a type, such as LinearLayout or TextView, so inserting or
     * reordering a view compiles but binds the wrong one. For example, detailText1 is the
     * twenty-fourth argument and detailText10 the thirty-eighth.
     */
    protected PetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton actionButton
        , ConstraintLayout topLayout
        , LinearLayout infoLayout
        , ConstraintLayout bottomLayout
        , Guideline guideline1
        , CircularImageView petImage
        , LinearLayout detailsLayout1
        , LinearLayout tabLayouts
        , LinearLayout detailsLayout2
        , LinearLayout detailsLayout3
        , LinearLayout detailsLayout
        , LinearLayout detailsLayout4
        , LinearLayout detailsLayout5
        , LinearLayout detailsLayout6
        , LinearLayout custom
        , RecyclerView recyclerView
        , Guideline guideline
        , TabItem tabDetails
        , TabItem tabReport
        , TabLayout tabLayout
        , TextView pendingPrice
        , TextView pendingSubtitle
        , TextView pendingTitle
        , TextView detailText1
        , TextView label2
        , TextView detailText2
        , TextView detailText3
        , TextView detailText4
        , TextView label5
        , TextView detailText5
        , TextView detailText6
        , TextView label6
        , TextView field6
        , TextView detailText7
        , TextView detailText8
        , TextView detailText
        , TextView detailText9
        , TextView detailText10
        , TextView textView13
        , TextView textView34
        ) {
        // The local field count sets how many observables a subclass can register with the base
        // class.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.petImage = petImage;
        this.detailsLayout1 = detailsLayout1;
        this.detailsLayout2 = detailsLayout2;
        this.detailsLayout3 = detailsLayout3;
        this.detailsLayout4 = detailsLayout4;
        this.detailsLayout5 = detailsLayout5;
        this.detailsLayout6 = detailsLayout6;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
    }

}
