/*
 * Binds an AutoshipProductItem to a swipeable product row and watches five observable fields of
 * the item: the product itself, its autoship label, its quantity text, its autoship price text and
 * its price text. Each field owns one dirty bit (1, 2, 4, 8, 16), a new item sets 32 and
 * invalidateAll sets 64. executeBindings takes the bits under the lock, reads only the fields
 * whose own bit or bit 32 or 64 is set, and updates only the matching views. During a pass, bits
 * 128 to 1024 are added to the local copy to carry the image decision forward.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.view.autoship_products.AutoshipProductItem;
import com.valnelio.pawsket.util.BindingAdapters;

import java.util.ArrayList;

public class ProductItemBinding extends ProductListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the views located by id to bindings slots 8 to 13; slots 0 to 7 are found through layout
   * tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_container, 8);
    sViewsWithIds.put(com.valnelio.pawsket.R.id.container, 9);
    sViewsWithIds.put(R.id.details_container, 10);
    sViewsWithIds.put(R.id.caption_icon, 11);
    sViewsWithIds.put(R.id.left_star_image, 12);
    sViewsWithIds.put(R.id.right_star_image, 13);
  }

  // views
    @NonNull
  private final SwipeRevealLayout swipeLayout;

  private long dirtyFlags = -1;


  public ProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));

  }

  private ProductItemBinding(
          DataBindingComponent bindingComponent,
          View root,
          Object[] bindings
  ) {
    // The arguments are positional and must follow the superclass constructor's order; 5 is the
    // number of observable slots, one for each watched field.
    super(bindingComponent, root, 5,
            (ConstraintLayout) bindings[11],
            (ConstraintLayout) bindings[9],
            (ImageView) bindings[12],
            (ImageView) bindings[13],
            (ImageView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[8],
            (TextView) bindings[5],
            (TextView) bindings[3],
            (TextView) bindings[6],
            (TextView) bindings[4],
            (TextView) bindings[7],
            (TextView) bindings[10]);

    productImage.setTag(null);
    // Slot 0 is the root row, which stays private here while the other views are fields of the
    // superclass.
    swipeLayout = (SwipeRevealLayout) bindings[0];
    swipeLayout.setTag(null);
    nameText.setTag(null);
    priceText.setTag(null);
    oldPriceText.setTag(null);
    ratingText.setTag(null);
    reviewCountText.setTag(null);
    stockText.setTag(null);

    setRootTag(root);

    // Sets bit 64 so the first pass reads every field and also applies the one-time text paint on
    // ratingText.
    invalidateAll();
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  protected void executeBindings() {
    String productTitle;
    String brandName;
    boolean hasImageUrls;
    String caption;
    boolean showCaption;
    String quantity;
    String autoshipPrice;
    boolean showAutoshipPrice;
    String price;
    boolean hideBrandName;
    ArrayList<String> imageUrls;
    long dirtyFlags;

    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    AutoshipProductItem productItem = productModel;

    if ((dirtyFlags & 127L) != 0) {
      // Mask 97 is bits 1, 32 and 64, so the product part reruns when the product changed, when
      // the item was replaced or when everything was invalidated.
      if ((dirtyFlags & 97L) != 0) {
        ObservableField<BaseProduct> productObservable = null;
        BaseProduct product = null;

        if (productItem != null) {
          productObservable = productItem.product;
        }

        updateRegistration(0, productObservable);
        if (productObservable != null) {
          product = productObservable.get();
        }

        if (product != null) {
          productTitle = product.getTitle();
          imageUrls = product.getImageUrl();
          brandName = product.getBrandName();
        } else {
          brandName = null;
          productTitle = null;
          imageUrls = null;
        }

        if (imageUrls != null) {
          hasImageUrls = true;
        } else {
          hasImageUrls = false;
        }

        // Records the image decision as bit 1024 (list present) or 512 (list null) in the local
        // flags only, so the choice never leaks into the next pass.
        if ((dirtyFlags & 97L) != 0) {
          if (hasImageUrls) {
            dirtyFlags |= 1024L;
          } else {
            dirtyFlags |= 512L;
          }
        }

        // An empty brand name hides the name view, while a null one leaves it visible, because
        // only a non-null empty string sets hideBrandName.
        if (brandName != null) {
          hideBrandName = brandName.isEmpty();
        } else {
          hideBrandName = false;
        }
      } else {
        brandName = null;
        productTitle = null;
        imageUrls = null;
        hideBrandName = false;
        hasImageUrls = false;
      }

      if ((dirtyFlags & 98L) != 0) {
        ObservableField<String> productItemCaption = null;

        if (productItem != null) {
          productItemCaption = productItem.autoshipLabel;
        }

        updateRegistration(1, productItemCaption);
        if (productItemCaption != null) {
          caption = productItemCaption.get();
        } else {
          caption = null;
        }

        // A null label yields true and an empty one false, so the label view is shown for null and
        // hidden only for an empty string.
        if (caption != null) {
          showCaption = !caption.isEmpty();
        } else {
          showCaption = true;
        }
      } else {
        caption = null;
        showCaption = false;
      }

      if ((dirtyFlags & 100L) != 0) {
        ObservableField<String> stock = null;

        if (productItem != null) {
          stock = productItem.quantityText;
        }

        updateRegistration(2, stock);
        if (stock != null) {
          quantity = stock.get();
        } else {
          quantity = null;
        }
      } else {
        quantity = null;
      }

      if ((dirtyFlags & 104L) != 0) {
        ObservableField<String> productItemFooter = null;

        if (productItem != null) {
          productItemFooter = productItem.autoshipPriceText;
        }

        updateRegistration(3, productItemFooter);
        if (productItemFooter != null) {
          autoshipPrice = productItemFooter.get();
        } else {
          autoshipPrice = null;
        }

        // The rule is the same as for the caption: null shows the view and empty hides it.
        if (autoshipPrice != null) {
          showAutoshipPrice = !autoshipPrice.isEmpty();
        } else {
          showAutoshipPrice = true;
        }
      } else {
        autoshipPrice = null;
        showAutoshipPrice = false;
      }

      if ((dirtyFlags & 112L) != 0) {
        ObservableField<String> productItemHeader = null;

        if (productItem != null) {
          productItemHeader = productItem.priceText;
        }

        updateRegistration(4, productItemHeader);
        if (productItemHeader != null) {
          price = productItemHeader.get();
        } else {
          price = null;
        }
      } else {
        price = null;
      }
    } else {
      // When none of the 127 bits is set, every value falls back to null or false and no view
      // below is touched.
      price = null;
      brandName = null;
      productTitle = null;
      imageUrls = null;
      autoshipPrice = null;
      quantity = null;
      caption = null;
      showAutoshipPrice = false;
      hideBrandName = false;
      showCaption = false;
      hasImageUrls = false;
    }

    boolean showImage;
    // Needs bit 1024 and at least one URL. With two URLs showImage is true; with an empty list it
    // is false even though hasImageUrls is true.
    if ((dirtyFlags & 1024L) != 0 && (imageUrls != null ? imageUrls.size() : 0) > 0) {
      showImage = true;
    } else {
      showImage = false;
    }

    if ((dirtyFlags & 97L) != 0) {
      if (!hasImageUrls) {
        showImage = false;
      }

      if ((dirtyFlags & 97L) != 0) {
        // Bit 256 marks that the first URL may be read, and 128 marks the no-image case.
        if (showImage) {
          dirtyFlags |= 256L;
        } else {
          dirtyFlags |= 128L;
        }
      }
    } else {
      showImage = false;
    }

    // Element 0 is read only under bit 256, which is set only when the list is non-null with at
    // least one entry, so get(0) stays in range.
    String firstImageUrl = (dirtyFlags & 256L) != 0 && imageUrls != null ? imageUrls.get(0) : null;

    String productImageUrl = null;
    if ((dirtyFlags & 97L) != 0) {
      // Find image to load
      if (!showImage) {
        // Without an image, an empty string is passed instead of the first URL, so the image view
        // is rebound on every product pass.
        productImageUrl = "";
      } else {
        productImageUrl = firstImageUrl;
      }
    }

    // These four updates share mask 97 because every one of them reads from the product object.
    if ((dirtyFlags & 97L) != 0) {
      BindingAdapters.bindImageUrl(productImage, productImageUrl, 0);
      // Find whether to show brand name
      BindingAdapters.bindInvisibleIf(nameText, hideBrandName);
      TextViewBindingAdapter.setText(nameText, brandName);
      TextViewBindingAdapter.setText(oldPriceText, productTitle);
    }

    if ((dirtyFlags & 98L) != 0) {
      // Show caption only when exists
      BindingAdapters.bindVisibleIf(priceText, showCaption);
      TextViewBindingAdapter.setText(priceText, caption);
    }

    // Checks bit 64 alone, so the paint flag on ratingText is applied only after invalidateAll and
    // not on data changes.
    if ((dirtyFlags & 64L) != 0) {
      BindingAdapters.bindTextPaint(ratingText, true);
    }

    if ((dirtyFlags & 104L) != 0) {
      BindingAdapters.bindVisibleIf(ratingText, showAutoshipPrice);
      TextViewBindingAdapter.setText(ratingText, autoshipPrice);
    }

    if ((dirtyFlags & 112L) != 0) {
      TextViewBindingAdapter.setText(reviewCountText, price);
    }

    if ((dirtyFlags & 100L) != 0) {
      TextViewBindingAdapter.setText(stockText, quantity);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 64;
    }

    requestRebind();
  }

  public void setViewModel(@Nullable AutoshipProductItem productItem) {
    this.productModel = productItem;
    synchronized (this) {
      // Bit 32 is part of all five field masks, so a new item refreshes every view except the
      // one-time paint.
      dirtyFlags |= 32;
    }

    this.notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slots match the updateRegistration calls: 0 product, 1 autoship label, 2 quantity text,
    // 3 autoship price text and 4 price text. Each handler sets that slot's bit.
    switch (localFieldId) {
      case 0:
        return onChangeProduct((ObservableField<BaseProduct>) object, fieldId);
      case 1:
        return onChangeCaption((ObservableField<String>) object, fieldId);
      case 2:
        return onChangeSubtitle((ObservableField<String>) object, fieldId);
      case 3:
        return onChangeFooter((ObservableField<String>) object, fieldId);
      case 4:
        return onChangeHeader((ObservableField<String>) object, fieldId);
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setViewModel((AutoshipProductItem) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  /**
   * ObservableField notifies with property id 0, and other ids are ignored here and in the
   * handlers below.
   */
  private boolean onChangeProduct(ObservableField<BaseProduct> productObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }

      return true;
    }

    return false;
  }

  private boolean onChangeCaption(ObservableField<String> subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2;
      }

      return true;
    }

    return false;
  }

  private boolean onChangeSubtitle(ObservableField<String> stock, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 4;
      }

      return true;
    }

    return false;
  }

  private boolean onChangeFooter(ObservableField<String> price, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 8;
      }

      return true;
    }

    return false;
  }

  private boolean onChangeHeader(ObservableField<String> header, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 16;
      }

      return true;
    }

    return false;
  }
}
