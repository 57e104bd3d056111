/*
 * Holds the views of an edit-profile style screen with seven lists, seven labels, a name input,
 * avatar views and a save button, bound to an AddPetBaseFragment. The constructor takes the views
 * from a subclass and stores them in public final fields for direct access.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.ui.core.AddPetBaseFragment;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;

/**
 * Abstract, so a subclass builds it with the views already resolved and writes the bound values
 * into them.
 */
public abstract class EditProfileBinding2 extends ViewDataBinding {

  @NonNull
  public final CircularImageView avatarCircle;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final TextView labelD;

  @NonNull
  public final TextView labelE;

  @NonNull
  public final TextView labelF;

  @NonNull
  public final TextView labelG;

  @NonNull
  public final RecyclerView listA;

  @NonNull
  public final RecyclerView listB;

  @NonNull
  public final RecyclerView listC;

  @NonNull
  public final RecyclerView listD;

  @NonNull
  public final RecyclerView listE;

  @NonNull
  public final RecyclerView listF;

  @NonNull
  public final RecyclerView listG;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LoadingButton saveButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected AddPetBaseFragment viewModel;

  /**
   * Arguments must follow this parameter order. listA to listG share a type, as do the labels, so
   * a shifted argument compiles silently.
   */
  protected EditProfileBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LoadingButton saveButton,
      Guideline guideGotham,
      TextView signText,
      EditText emailIcon,
      ImageView lastnameIcon,
      CircularImageView imageView,
      RecyclerView listA,
      RecyclerView listB,
      RecyclerView listC,
      RecyclerView listD,
      RecyclerView listE,
      RecyclerView listF,
      RecyclerView listG,
      Guideline guideLine,
      TextView labelA,
      TextView labelTitle,
      TextView labelB,
      TextView labelC,
      TextView labelD,
      TextView detailsTitle,
      TextView labelE,
      TextView labelF,
      TextView notesTitle,
      TextView labelG
  ) {
    // Some parameters feed fields with another name. signText becomes titleText, emailIcon becomes
    // nameInput, lastnameIcon becomes avatarImage and imageView becomes avatarCircle. Trace a
    // field back through these lines before renaming anything.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.titleText = signText;
    this.nameInput = emailIcon;
    this.avatarImage = lastnameIcon;
    this.avatarCircle = imageView;
    this.listA = listA;
    this.listB = listB;
    this.listC = listC;
    this.listD = listD;
    this.listE = listE;
    this.listF = listF;
    this.listG = listG;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.labelG = labelG;
  }
}
