/*
 * Maps layout resource ids and root-view tags to the binding objects that wrap inflated views, and
 * maps numeric binding-variable ids to names. getDataBinder turns an R.layout id into a local
 * number from 1 to 119 through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of three switch
 * methods by blocks of 50 and builds a binding only when the view's tag equals the expected
 * layout/<name>_0 string. getLayoutId runs the reverse path, from a tag string to an R.layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are filled
 * in static initializers and only read afterwards, so the local numbers, group bounds and tag
 * strings must stay consistent across constants, lookup fills and switch cases.
 */
package com.valnelio.pawsket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.binding.AccountBindingImpl;
import com.valnelio.pawsket.binding.AccountBindingImpl2;
import com.valnelio.pawsket.binding.AccountItemBinding2;
import com.valnelio.pawsket.binding.ActionButtonBinding;
import com.valnelio.pawsket.binding.ActionButtonsBinding;
import com.valnelio.pawsket.binding.AddressDetailsBinding2;
import com.valnelio.pawsket.binding.AddressDialogItemLayoutBinding;
import com.valnelio.pawsket.binding.AddressLocationBinding2;
import com.valnelio.pawsket.binding.AddressesBinding2;
import com.valnelio.pawsket.binding.AutoshipAddressesLayoutBinding;
import com.valnelio.pawsket.binding.AutoshipCreateLayoutBinding;
import com.valnelio.pawsket.binding.AutoshipDialogItemLayoutBinding;
import com.valnelio.pawsket.binding.AutoshipEditBinding2;
import com.valnelio.pawsket.binding.AutoshipProductItemLayoutBinding;
import com.valnelio.pawsket.binding.AutoshipProductsItemBinding;
import com.valnelio.pawsket.binding.AutoshipSummaryItemBinding;
import com.valnelio.pawsket.binding.BaseEmptyViewBinding2;
import com.valnelio.pawsket.binding.BaseLayoutBinding;
import com.valnelio.pawsket.binding.BaseLayoutFragmentBinding;
import com.valnelio.pawsket.binding.BottomSheetForgotPasswordBinding;
import com.valnelio.pawsket.binding.BottomSheetSortBinding;
import com.valnelio.pawsket.binding.BrandDetailsBinding2;
import com.valnelio.pawsket.binding.BrandItemBinding2;
import com.valnelio.pawsket.binding.BrandItemBinding3;
import com.valnelio.pawsket.binding.BrandsLayoutBinding;
import com.valnelio.pawsket.binding.ButtonsBinding;
import com.valnelio.pawsket.binding.CardItemBinding;
import com.valnelio.pawsket.binding.CartItemBinding;
import com.valnelio.pawsket.binding.CartLayoutBinding;
import com.valnelio.pawsket.binding.CategoryDetailsBinding2;
import com.valnelio.pawsket.binding.CategoryListBinding;
import com.valnelio.pawsket.binding.ChangeEmailBinding;
import com.valnelio.pawsket.binding.ChangePasswordLayoutBinding;
import com.valnelio.pawsket.binding.CheckoutBindingImpl;
import com.valnelio.pawsket.binding.CheckoutOptionBinding;
import com.valnelio.pawsket.binding.CheckoutRowBinding;
import com.valnelio.pawsket.binding.CheckoutSuccessBinding;
import com.valnelio.pawsket.binding.CollectionsBinding;
import com.valnelio.pawsket.binding.ConfirmationDialogLayoutBinding;
import com.valnelio.pawsket.binding.DefaultDialogLayoutBinding;
import com.valnelio.pawsket.binding.DeliveryDateItemLayoutBinding;
import com.valnelio.pawsket.binding.DialogButtonsBinding2;
import com.valnelio.pawsket.binding.DrawerMenuItemLayoutBinding;
import com.valnelio.pawsket.binding.FavouritesBinding2;
import com.valnelio.pawsket.binding.FilterBinding2;
import com.valnelio.pawsket.binding.FilterItemBinding2;
import com.valnelio.pawsket.binding.FilterItemBinding3;
import com.valnelio.pawsket.binding.FilterLayoutBinding;
import com.valnelio.pawsket.binding.FilterPanelBinding;
import com.valnelio.pawsket.binding.HomeBrandsLayoutBinding;
import com.valnelio.pawsket.binding.HomeCategoryItemLayoutBinding;
import com.valnelio.pawsket.binding.HomeCollectionLayoutBinding;
import com.valnelio.pawsket.binding.HomeHeaderBinding3;
import com.valnelio.pawsket.binding.HomeItemBinding;
import com.valnelio.pawsket.binding.HomeItemBinding2;
import com.valnelio.pawsket.binding.HomeLayoutBinding;
import com.valnelio.pawsket.binding.HomePetItemLayoutBinding;
import com.valnelio.pawsket.binding.HomeSectionBinding;
import com.valnelio.pawsket.binding.HomeSliderLayoutBinding;
import com.valnelio.pawsket.binding.IconLabelBinding;
import com.valnelio.pawsket.binding.InputFieldBinding;
import com.valnelio.pawsket.binding.ItemInfoBinding;
import com.valnelio.pawsket.binding.ItemListBinding;
import com.valnelio.pawsket.binding.LabelBinding;
import com.valnelio.pawsket.binding.ListSectionBinding;
import com.valnelio.pawsket.binding.LoadingActionBindingImpl;
import com.valnelio.pawsket.binding.LoadingButtonBinding2;
import com.valnelio.pawsket.binding.LoginFormBinding;
import com.valnelio.pawsket.binding.MainAutoshipBinding;
import com.valnelio.pawsket.binding.MainCategoryItemLayoutBinding;
import com.valnelio.pawsket.binding.MainNavigationBinding2;
import com.valnelio.pawsket.binding.MyPetsLayoutBinding;
import com.valnelio.pawsket.binding.OptionCardBinding;
import com.valnelio.pawsket.binding.OrderDetailsBinding2;
import com.valnelio.pawsket.binding.OrderItemLayoutBinding;
import com.valnelio.pawsket.binding.OrderTrackingBinding2;
import com.valnelio.pawsket.binding.OrdersLayoutBinding;
import com.valnelio.pawsket.binding.PageItemBinding;
import com.valnelio.pawsket.binding.PetDetailBindingImpl;
import com.valnelio.pawsket.binding.PetDetailsBinding2;
import com.valnelio.pawsket.binding.PetFormItemBinding;
import com.valnelio.pawsket.binding.ProductBadgeBinding;
import com.valnelio.pawsket.binding.ProductCardBinding;
import com.valnelio.pawsket.binding.ProductDetailsBindingImpl;
import com.valnelio.pawsket.binding.ProductImageLayoutBinding;
import com.valnelio.pawsket.binding.ProductItemBinding;
import com.valnelio.pawsket.binding.ProductItemBinding2;
import com.valnelio.pawsket.binding.ProductItemBinding3;
import com.valnelio.pawsket.binding.ProductItemLayoutBinding;
import com.valnelio.pawsket.binding.ProductItemLayoutHorizontalBinding;
import com.valnelio.pawsket.binding.ProductLabelBinding;
import com.valnelio.pawsket.binding.ProductListBinding2;
import com.valnelio.pawsket.binding.ProductListBindingImpl;
import com.valnelio.pawsket.binding.ProductTagBinding;
import com.valnelio.pawsket.binding.ProfileEditLayoutBinding;
import com.valnelio.pawsket.binding.ProfileViewBinding;
import com.valnelio.pawsket.binding.QuantityBinding;
import com.valnelio.pawsket.binding.RecommendedProductsItemLayoutBinding;
import com.valnelio.pawsket.binding.RecyclerListBinding;
import com.valnelio.pawsket.binding.RecyclerSectionBindingImpl;
import com.valnelio.pawsket.binding.ReviewItemBinding;
import com.valnelio.pawsket.binding.SearchBarBinding;
import com.valnelio.pawsket.binding.SearchFilterBindingImpl;
import com.valnelio.pawsket.binding.SelectableItemHorizontalLayoutBinding;
import com.valnelio.pawsket.binding.SelectableItemWithDescLayoutBinding;
import com.valnelio.pawsket.binding.SelectionItemBinding;
import com.valnelio.pawsket.binding.ServingAreaBindingImpl;
import com.valnelio.pawsket.binding.SettingsItemBinding;
import com.valnelio.pawsket.binding.SettingsSwitchBinding;
import com.valnelio.pawsket.binding.SettingsViewBinding;
import com.valnelio.pawsket.binding.ShimmerBindingImpl;
import com.valnelio.pawsket.binding.ShopViewBinding;
import com.valnelio.pawsket.binding.SignupLayoutBinding;
import com.valnelio.pawsket.binding.SortOptionsBindingImpl;
import com.valnelio.pawsket.binding.SplashBinding;
import com.valnelio.pawsket.binding.SubcategoryItemLayoutBinding;
import com.valnelio.pawsket.binding.ToggleStatusBindingImpl;
import com.valnelio.pawsket.binding.ToolbarBinding;
import com.valnelio.pawsket.binding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper; the library calls the overrides below
 * with resource ids, root views and tags, and treats a null or 0 result as "not handled by this
 * mapper".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 119 in alphabetical order of the layout names. They
   * start at 1 because a SparseIntArray miss returns 0, which getDataBinder reads as an unknown
   * layout. Each number also picks its switch method: (n - 1) / 50 gives 0 for 1..50, 1 for
   * 51..100 and 2 for 101..119. Renumbering a constant can therefore move its case into a method
   * that has no case for it.
   */
  private static final int LAYOUT_ACCOUNTITEMHEADERLAYOUT = 1;

  private static final int LAYOUT_ACCOUNTITEMLAYOUT = 2;

  private static final int LAYOUT_ACCOUNTLAYOUT = 3;

  private static final int LAYOUT_ADDRESSDETAILSLAYOUT = 4;

  private static final int LAYOUT_ADDRESSDIALOGITEMLAYOUT = 5;

  private static final int LAYOUT_ADDRESSDIALOGLAYOUT = 6;

  private static final int LAYOUT_ADDRESSITEMLAYOUT = 7;

  private static final int LAYOUT_ADDRESSITEMOLDLAYOUT = 8;

  private static final int LAYOUT_ADDRESSLOCATIONLAYOUT = 9;

  private static final int LAYOUT_ADDRESSESLAYOUT = 10;

  private static final int LAYOUT_AUTOSHIPADDRESSESLAYOUT = 11;

  private static final int LAYOUT_AUTOSHIPCREATELAYOUT = 12;

  private static final int LAYOUT_AUTOSHIPDIALOGITEMLAYOUT = 13;

  private static final int LAYOUT_AUTOSHIPEDITITEMLAYOUT = 14;

  private static final int LAYOUT_AUTOSHIPEDITLAYOUT = 15;

  private static final int LAYOUT_AUTOSHIPITEMLAYOUT = 16;

  private static final int LAYOUT_AUTOSHIPLAYOUT = 17;

  private static final int LAYOUT_AUTOSHIPPRODUCTITEMHORIZONTALLAYOUT = 18;

  private static final int LAYOUT_AUTOSHIPPRODUCTITEMLAYOUT = 19;

  private static final int LAYOUT_AUTOSHIPPRODUCTSLAYOUT = 20;

  private static final int LAYOUT_AUTOSHIPSLIDERITEMLAYOUT = 21;

  private static final int LAYOUT_AUTOSHIPSDIALOGLAYOUT = 22;

  /**
   * Constant names come from the resource name with underscores removed and letters upper-cased,
   * so base_empty_layout and base_empty_view give 23 and 24; distinct resources must still differ
   * after that folding.
   */
  private static final int LAYOUT_BASEEMPTYLAYOUT = 23;

  private static final int LAYOUT_BASEEMPTYVIEW = 24;

  private static final int LAYOUT_BASELAYOUT = 25;

  private static final int LAYOUT_BASELAYOUTFRAGMENT = 26;

  private static final int LAYOUT_BASELOADINGLAYOUT = 27;

  private static final int LAYOUT_BOTTOMSHEETCHECKOUTSUCCESS = 28;

  private static final int LAYOUT_BOTTOMSHEETDELETEITEM = 29;

  private static final int LAYOUT_BOTTOMSHEETFILTER = 30;

  private static final int LAYOUT_BOTTOMSHEETFILTEROPTION = 31;

  private static final int LAYOUT_BOTTOMSHEETFORGOTPASSWORD = 32;

  private static final int LAYOUT_BOTTOMSHEETSELECTABLE = 33;

  private static final int LAYOUT_BOTTOMSHEETSORT = 34;

  private static final int LAYOUT_BRANDITEMLAYOUT = 35;

  private static final int LAYOUT_BRANDPRODUCTSLAYOUT = 36;

  private static final int LAYOUT_BRANDSLAYOUT = 37;

  private static final int LAYOUT_CARTITEMLAYOUT = 38;

  private static final int LAYOUT_CARTLAYOUT = 39;

  private static final int LAYOUT_CATEGORYITEMLAYOUT = 40;

  private static final int LAYOUT_CATEGORYLAYOUT = 41;

  private static final int LAYOUT_CHANGEEMAILLAYOUT = 42;

  private static final int LAYOUT_CHANGEPASSWORDLAYOUT = 43;

  /**
   * check_out_layout folds to CHECKOUTLAYOUT because its underscores are dropped, so the constant
   * reads as if the resource had no underscore there; the tag string in its case still carries it.
   */
  private static final int LAYOUT_CHECKOUTLAYOUT = 44;

  private static final int LAYOUT_CHECKOUTSUCCESSNEWLAYOUT = 45;

  private static final int LAYOUT_COLLECTIONITEMLAYOUT = 46;

  private static final int LAYOUT_CONFIRMATIONDIALOGLAYOUT = 47;

  private static final int LAYOUT_DEFAULTDIALOGACCENTLAYOUT = 48;

  private static final int LAYOUT_DEFAULTDIALOGLAYOUT = 49;

  /**
   * Value 50 is the last number handled by bindFirstGroup, since (50 - 1) / 50 = 0. Inserting a
   * layout earlier in the sequence shifts every later number by one and pushes this layout across
   * the 50/51 boundary.
   */
  private static final int LAYOUT_DELIVERYDATEITEMLAYOUT = 50;

  /**
   * Value 51 opens the second block, since (51 - 1) / 50 = 1, so LAYOUT_DRAWERLAYOUT is dispatched
   * to bindSecondGroup, whose switch begins with this case.
   */
  private static final int LAYOUT_DRAWERLAYOUT = 51;

  private static final int LAYOUT_DRAWERMENUITEMLAYOUT = 52;

  private static final int LAYOUT_EDITTEXTLAYOUT = 53;

  private static final int LAYOUT_FAVOURITESLAYOUT = 54;

  private static final int LAYOUT_FILTERITEMLAYOUT = 55;

  private static final int LAYOUT_FILTERLAYOUT = 56;

  private static final int LAYOUT_FILTEROPTIONITEMLAYOUT = 57;

  private static final int LAYOUT_HOMEADDPETLAYOUT = 58;

  private static final int LAYOUT_HOMEBRANDITEMLAYOUT = 59;

  private static final int LAYOUT_HOMEBRANDSLAYOUT = 60;

  private static final int LAYOUT_HOMECATEGORIESLAYOUT = 61;

  private static final int LAYOUT_HOMECATEGORYITEMLAYOUT = 62;

  private static final int LAYOUT_HOMECOLLECTIONLAYOUT = 63;

  private static final int LAYOUT_HOMECOLLECTIONSLAYOUT = 64;

  private static final int LAYOUT_HOMELAYOUT = 65;

  private static final int LAYOUT_HOMEMAINCATEGORYLAYOUT = 66;

  private static final int LAYOUT_HOMEPETITEMLAYOUT = 67;

  private static final int LAYOUT_HOMEPETSLAYOUT = 68;

  private static final int LAYOUT_HOMESLIDERLAYOUT = 69;

  private static final int LAYOUT_LANGUAGEBOTTOMSHEET = 70;

  private static final int LAYOUT_LOADINGBUTTON = 71;

  private static final int LAYOUT_LOGINLAYOUT = 72;

  private static final int LAYOUT_MAINCATEGORYITEMLAYOUT = 73;

  private static final int LAYOUT_MAINLAYOUT = 74;

  private static final int LAYOUT_MYPETSLAYOUT = 75;

  private static final int LAYOUT_ORDERDETAILSLAYOUT = 76;

  private static final int LAYOUT_ORDERITEMLAYOUT = 77;

  private static final int LAYOUT_ORDERPRODUCTITEMLAYOUT = 78;

  private static final int LAYOUT_ORDERTRACKINGLAYOUT = 79;

  private static final int LAYOUT_ORDERSLAYOUT = 80;

  private static final int LAYOUT_PAYMENTMETHODITEMLAYOUT = 81;

  private static final int LAYOUT_PETDETAILSLAYOUT = 82;

  private static final int LAYOUT_PETLAYOUT = 83;

  private static final int LAYOUT_PREFERENCESBOTTOMSHEET = 84;

  private static final int LAYOUT_PRODUCTDETAILSLAYOUT = 85;

  private static final int LAYOUT_PRODUCTIMAGELAYOUT = 86;

  private static final int LAYOUT_PRODUCTITEMAUTOSHIPLAYOUT = 87;

  private static final int LAYOUT_PRODUCTITEMLAYOUT = 88;

  /**
   * The grid and horizontal product item variants get consecutive numbers 89 and 90, and both fall
   * in the second group: (89 - 1) / 50 = 1 and (90 - 1) / 50 = 1.
   */
  private static final int LAYOUT_PRODUCTITEMLAYOUTGRID = 89;

  private static final int LAYOUT_PRODUCTITEMLAYOUTHORIZONTAL = 90;

  private static final int LAYOUT_PRODUCTKEYBENFIETSITEMLAYOUT = 91;

  private static final int LAYOUT_PRODUCTQTYITEMLAYOUT = 92;

  private static final int LAYOUT_PROFILEEDITLAYOUT = 93;

  private static final int LAYOUT_PROFILELAYOUT = 94;

  private static final int LAYOUT_PROFILEMYPETITEMLAYOUT = 95;

  private static final int LAYOUT_RECOMMENDEDPRODUCTSITEMLAYOUT = 96;

  private static final int LAYOUT_REVIEWITEMLAYOUT = 97;

  private static final int LAYOUT_SEARCHBARLAYOUT = 98;

  private static final int LAYOUT_SEARCHLAYOUT = 99;

  /**
   * Value 100 closes the second block, since (100 - 1) / 50 = 1, matching the last case in
   * bindSecondGroup.
   */
  private static final int LAYOUT_SELECTABLECHECKEDITEMLAYOUT = 100;

  /**
   * Value 101 opens the third block, since (101 - 1) / 50 = 2, and it is the first case in
   * bindThirdGroup.
   */
  private static final int LAYOUT_SELECTABLEITEMHORIZONTALLAYOUT = 101;

  private static final int LAYOUT_SELECTABLEITEMLAYOUT = 102;

  private static final int LAYOUT_SELECTABLEITEMWITHDESCLAYOUT = 103;

  private static final int LAYOUT_SELECTORITEMLAYOUT = 104;

  private static final int LAYOUT_SERVINGAREABOTTOMSHEET = 105;

  private static final int LAYOUT_SERVINGAREALAYOUT = 106;

  private static final int LAYOUT_SETTINGSLAYOUT = 107;

  private static final int LAYOUT_SHOPLAYOUT = 108;

  private static final int LAYOUT_SIGNUPLAYOUT = 109;

  private static final int LAYOUT_SLIDERITEMLAYOUT = 110;

  private static final int LAYOUT_SORTFILTERBANNERLAYOUT = 111;

  private static final int LAYOUT_SORTLAYOUT = 112;

  private static final int LAYOUT_SPLASHLAYOUT = 113;

  private static final int LAYOUT_SUBCATEGORYITEMLAYOUT = 114;

  private static final int LAYOUT_TIMESECTIONITEMLAYOUT = 115;

  private static final int LAYOUT_TOOLBAR = 116;

  private static final int LAYOUT_UPDATEUSERINFODIALOGLAYOUT = 117;

  private static final int LAYOUT_VARIANTITEMLAYOUT = 118;

  /**
   * Highest local number, equal to the entry count of INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup; (119 - 1) / 50 = 2 keeps it in bindThirdGroup. A number of 151 or more
   * would give group 3, for which the switch in getDataBinder has no case, so that call would
   * return null.
   */
  private static final int LAYOUT_WEBLAYOUT = 119;

  /**
   * Translates R.layout resource ids, which are large arbitrary ints, into the dense local numbers
   * above. SparseIntArray stores them without boxing, and its get returns 0 for an absent key, the
   * value getDataBinder treats as not handled here. The initial capacity of 119 matches the number
   * of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(119);

  static {
    // Each put pairs one layout resource with its local constant, in the same order as the
    // constants. Every resource here also appears in InnerLayoutIdLookup under its layout/<name>_0
    // tag and has one switch case. The block runs once during class initialization, before any
    // method can read the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item_header_layout, LAYOUT_ACCOUNTITEMHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item_layout, LAYOUT_ACCOUNTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_layout, LAYOUT_ACCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_details_layout, LAYOUT_ADDRESSDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_dialog_item_layout, LAYOUT_ADDRESSDIALOGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_dialog_layout, LAYOUT_ADDRESSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_layout, LAYOUT_ADDRESSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_old_layout, LAYOUT_ADDRESSITEMOLDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_location_layout, LAYOUT_ADDRESSLOCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addresses_layout, LAYOUT_ADDRESSESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_addresses_layout, LAYOUT_AUTOSHIPADDRESSESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_create_layout, LAYOUT_AUTOSHIPCREATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_dialog_item_layout, LAYOUT_AUTOSHIPDIALOGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_edit_item_layout, LAYOUT_AUTOSHIPEDITITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_edit_layout, LAYOUT_AUTOSHIPEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_item_layout, LAYOUT_AUTOSHIPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_layout, LAYOUT_AUTOSHIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_product_item_horizontal_layout, LAYOUT_AUTOSHIPPRODUCTITEMHORIZONTALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_product_item_layout, LAYOUT_AUTOSHIPPRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_products_layout, LAYOUT_AUTOSHIPPRODUCTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoship_slider_item_layout, LAYOUT_AUTOSHIPSLIDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autoships_dialog_layout, LAYOUT_AUTOSHIPSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_empty_layout, LAYOUT_BASEEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_empty_view, LAYOUT_BASEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout, LAYOUT_BASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout_fragment, LAYOUT_BASELAYOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_loading_layout, LAYOUT_BASELOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_checkout_success, LAYOUT_BOTTOMSHEETCHECKOUTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_delete_item, LAYOUT_BOTTOMSHEETDELETEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_filter, LAYOUT_BOTTOMSHEETFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_filter_option, LAYOUT_BOTTOMSHEETFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_forgot_password, LAYOUT_BOTTOMSHEETFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_selectable, LAYOUT_BOTTOMSHEETSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_sort, LAYOUT_BOTTOMSHEETSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_item_layout, LAYOUT_BRANDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_products_layout, LAYOUT_BRANDPRODUCTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brands_layout, LAYOUT_BRANDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_layout, LAYOUT_CARTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_layout, LAYOUT_CARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item_layout, LAYOUT_CATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_layout, LAYOUT_CATEGORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_email_layout, LAYOUT_CHANGEEMAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_layout, LAYOUT_CHANGEPASSWORDLAYOUT);
    // Keys are R.layout fields, so renaming a layout resource changes the field name and stops
    // this line from compiling, rather than letting it map a stale id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_out_layout, LAYOUT_CHECKOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_success_new_layout, LAYOUT_CHECKOUTSUCCESSNEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_item_layout, LAYOUT_COLLECTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_dialog_layout, LAYOUT_CONFIRMATIONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_dialog_accent_layout, LAYOUT_DEFAULTDIALOGACCENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_dialog_layout, LAYOUT_DEFAULTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_date_item_layout, LAYOUT_DELIVERYDATEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_layout, LAYOUT_DRAWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu_item_layout, LAYOUT_DRAWERMENUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_layout, LAYOUT_EDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favourites_layout, LAYOUT_FAVOURITESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item_layout, LAYOUT_FILTERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_layout, LAYOUT_FILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_option_item_layout, LAYOUT_FILTEROPTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_add_pet_layout, LAYOUT_HOMEADDPETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_brand_item_layout, LAYOUT_HOMEBRANDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_brands_layout, LAYOUT_HOMEBRANDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_categories_layout, LAYOUT_HOMECATEGORIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_category_item_layout, LAYOUT_HOMECATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_collection_layout, LAYOUT_HOMECOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_collections_layout, LAYOUT_HOMECOLLECTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout, LAYOUT_HOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_main_category_layout, LAYOUT_HOMEMAINCATEGORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pet_item_layout, LAYOUT_HOMEPETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pets_layout, LAYOUT_HOMEPETSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_slider_layout, LAYOUT_HOMESLIDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_bottom_sheet, LAYOUT_LANGUAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_button, LAYOUT_LOADINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout, LAYOUT_LOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_item_layout, LAYOUT_MAINCATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_layout, LAYOUT_MAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_pets_layout, LAYOUT_MYPETSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_layout, LAYOUT_ORDERDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_layout, LAYOUT_ORDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_product_item_layout, LAYOUT_ORDERPRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_tracking_layout, LAYOUT_ORDERTRACKINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orders_layout, LAYOUT_ORDERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_item_layout, LAYOUT_PAYMENTMETHODITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_details_layout, LAYOUT_PETDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_layout, LAYOUT_PETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_bottom_sheet, LAYOUT_PREFERENCESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_details_layout, LAYOUT_PRODUCTDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_image_layout, LAYOUT_PRODUCTIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_autoship_layout, LAYOUT_PRODUCTITEMAUTOSHIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_layout, LAYOUT_PRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_layout_grid, LAYOUT_PRODUCTITEMLAYOUTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_layout_horizontal, LAYOUT_PRODUCTITEMLAYOUTHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_key_benfiets_item_layout, LAYOUT_PRODUCTKEYBENFIETSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_qty_item_layout, LAYOUT_PRODUCTQTYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_edit_layout, LAYOUT_PROFILEEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_layout, LAYOUT_PROFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_my_pet_item_layout, LAYOUT_PROFILEMYPETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommended_products_item_layout, LAYOUT_RECOMMENDEDPRODUCTSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item_layout, LAYOUT_REVIEWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_layout, LAYOUT_SEARCHBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_checked_item_layout, LAYOUT_SELECTABLECHECKEDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_item_horizontal_layout, LAYOUT_SELECTABLEITEMHORIZONTALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_item_layout, LAYOUT_SELECTABLEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_item_with_desc_layout, LAYOUT_SELECTABLEITEMWITHDESCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selector_item_layout, LAYOUT_SELECTORITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serving_area_bottom_sheet, LAYOUT_SERVINGAREABOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serving_area_layout, LAYOUT_SERVINGAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_layout, LAYOUT_SETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_layout, LAYOUT_SHOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup_layout, LAYOUT_SIGNUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_item_layout, LAYOUT_SLIDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_filter_banner_layout, LAYOUT_SORTFILTERBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_layout, LAYOUT_SORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_layout, LAYOUT_SPLASHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subcategory_item_layout, LAYOUT_SUBCATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_section_item_layout, LAYOUT_TIMESECTIONITEMLAYOUT);
    // The toolbar resource has no _layout part, so its constant is LAYOUT_TOOLBAR and the tag
    // checked later is layout/toolbar_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_user_info_dialog_layout, LAYOUT_UPDATEUSERINFODIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variant_item_layout, LAYOUT_VARIANTITEMLAYOUT);
    // Last of 119 puts; the array now holds exactly one entry for each local number from 1 to 119.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_layout, LAYOUT_WEBLAYOUT);
  }

  /**
   * Entry point for a single-root layout. Given the root view and the R.layout id, it returns a
   * new binding object for that view. It returns null when the id is not one of these 119 layouts,
   * so another mapper can be tried. It throws when the id is known but the view's tag is missing
   * or does not match the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.home_layout maps to 65. An id from another module, or a layout without
    // data binding, is absent and yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero is the miss value, which is why no local number is 0; negative values cannot appear
    // because every stored value lies between 1 and 119.
    if(localizedLayoutId > 0) {
      // The root tag shows which layout file the view was inflated from; the group methods compare
      // it with the layout/<name>_0 string before building anything.
      final Object tag = view.getTag();
      // A null tag on a known layout is reported here as a RuntimeException, before the group
      // methods run, so they receive a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Group is (local - 1) / 50 in integer division: local 1 gives 0, 50 gives 0, 51 gives 1,
      // 100 gives 1, 101 gives 2 and 119 gives 2. Splitting the 119 cases over three methods keeps
      // each switch to at most 50 cases. There is no default, so a group outside 0 to 2 would fall
      // through to the null return below.
      switch(group) {
        case 0: {
          // Locals 1 to 50, from account_item_header_layout to delivery_date_item_layout.
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Locals 51 to 100; for example, home_layout is 65 and (65 - 1) / 50 = 1.
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Locals 101 to 119, from selectable_item_horizontal_layout to web_layout.
          return bindThirdGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the lookup missed and returned 0, because each group call above returns its
    // result directly.
    return null;
  }

  /**
   * Builds the binding for locals 1 to 50. Each case compares the tag with one expected string
   * and, on a match, constructs the listed binding class with the component and view. Otherwise it
   * throws IllegalArgumentException naming the layout and the received tag. The caller has already
   * rejected a null tag.
   */
  private  ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // layoutId here is the local number from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout id, and
    // the cases are the LAYOUT_ constants.
    switch (layoutId) {
      case  LAYOUT_ACCOUNTITEMHEADERLAYOUT: {
        // Calling equals on the string literal means a tag of another type simply fails the
        // comparison. Any tag that is not this exact string, including one with a different folder
        // prefix or a suffix other than _0, goes to the throw below.
        if ("layout/account_item_header_layout_0".equals(tag)) {
          // This constructor call alone fixes the binding class for the layout, and the class name
          // need not echo the layout name: account_item_header_layout is bound with
          // AccountBindingImpl.
          return new AccountBindingImpl(component, view);
        }
        // Thrown when the view carries a tag but not the expected one, for example a view inflated
        // from another layout but passed in with this layout's id; the message shows the actual
        // tag to help trace the mismatch.
        throw new IllegalArgumentException("The tag for account_item_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTITEMLAYOUT: {
        if ("layout/account_item_layout_0".equals(tag)) {
          return new AccountItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for account_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTLAYOUT: {
        if ("layout/account_layout_0".equals(tag)) {
          return new AccountBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for account_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSDETAILSLAYOUT: {
        if ("layout/address_details_layout_0".equals(tag)) {
          return new AddressDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for address_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSDIALOGITEMLAYOUT: {
        if ("layout/address_dialog_item_layout_0".equals(tag)) {
          return new AddressDialogItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_dialog_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSDIALOGLAYOUT: {
        if ("layout/address_dialog_layout_0".equals(tag)) {
          // address_dialog_layout is bound with RecyclerListBinding. Because the pairing lives in
          // the case, changing a layout's binding class means editing only the constructor call in
          // that layout's case.
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSITEMLAYOUT: {
        if ("layout/address_item_layout_0".equals(tag)) {
          // address_item_layout returns ProductBadgeBinding, while address_item_old_layout below
          // returns SelectionItemBinding, so the two address item layouts get distinct classes.
          return new ProductBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSITEMOLDLAYOUT: {
        if ("layout/address_item_old_layout_0".equals(tag)) {
          return new SelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_item_old_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSLOCATIONLAYOUT: {
        if ("layout/address_location_layout_0".equals(tag)) {
          return new AddressLocationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for address_location_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSESLAYOUT: {
        if ("layout/addresses_layout_0".equals(tag)) {
          return new AddressesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for addresses_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPADDRESSESLAYOUT: {
        if ("layout/autoship_addresses_layout_0".equals(tag)) {
          return new AutoshipAddressesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_addresses_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPCREATELAYOUT: {
        if ("layout/autoship_create_layout_0".equals(tag)) {
          return new AutoshipCreateLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_create_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPDIALOGITEMLAYOUT: {
        if ("layout/autoship_dialog_item_layout_0".equals(tag)) {
          return new AutoshipDialogItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_dialog_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPEDITITEMLAYOUT: {
        if ("layout/autoship_edit_item_layout_0".equals(tag)) {
          // autoship_edit_item_layout is the only layout in this group bound with
          // ProductListBindingImpl; the second group uses ProductListBinding2 for drawer_layout.
          return new ProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_edit_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPEDITLAYOUT: {
        if ("layout/autoship_edit_layout_0".equals(tag)) {
          return new AutoshipEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPITEMLAYOUT: {
        if ("layout/autoship_item_layout_0".equals(tag)) {
          return new PageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPLAYOUT: {
        if ("layout/autoship_layout_0".equals(tag)) {
          return new MainAutoshipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPPRODUCTITEMHORIZONTALLAYOUT: {
        if ("layout/autoship_product_item_horizontal_layout_0".equals(tag)) {
          return new ItemInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_product_item_horizontal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPPRODUCTITEMLAYOUT: {
        if ("layout/autoship_product_item_layout_0".equals(tag)) {
          return new AutoshipProductItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_product_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPPRODUCTSLAYOUT: {
        if ("layout/autoship_products_layout_0".equals(tag)) {
          return new AutoshipProductsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_products_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPSLIDERITEMLAYOUT: {
        if ("layout/autoship_slider_item_layout_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoship_slider_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOSHIPSDIALOGLAYOUT: {
        if ("layout/autoships_dialog_layout_0".equals(tag)) {
          // autoships_dialog_layout, local 22, is bound with CategoryListBinding.
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for autoships_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEEMPTYLAYOUT: {
        if ("layout/base_empty_layout_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_empty_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEEMPTYVIEW: {
        if ("layout/base_empty_view_0".equals(tag)) {
          return new BaseEmptyViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for base_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BASELAYOUT: {
        if ("layout/base_layout_0".equals(tag)) {
          return new BaseLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASELAYOUTFRAGMENT: {
        if ("layout/base_layout_fragment_0".equals(tag)) {
          return new BaseLayoutFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_layout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BASELOADINGLAYOUT: {
        if ("layout/base_loading_layout_0".equals(tag)) {
          // base_loading_layout is bound with ShimmerBindingImpl; the tag still has to be
          // layout/base_loading_layout_0, whatever the class is called.
          return new ShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCHECKOUTSUCCESS: {
        if ("layout/bottom_sheet_checkout_success_0".equals(tag)) {
          return new ButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_checkout_success is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDELETEITEM: {
        if ("layout/bottom_sheet_delete_item_0".equals(tag)) {
          // bottom_sheet_delete_item returns DialogButtonsBinding2. Its root must carry the layout
          // tag, or the null-tag check in getDataBinder throws before this point.
          return new DialogButtonsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_delete_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFILTER: {
        if ("layout/bottom_sheet_filter_0".equals(tag)) {
          return new FilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFILTEROPTION: {
        if ("layout/bottom_sheet_filter_option_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_filter_option is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFORGOTPASSWORD: {
        if ("layout/bottom_sheet_forgot_password_0".equals(tag)) {
          return new BottomSheetForgotPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSELECTABLE: {
        if ("layout/bottom_sheet_selectable_0".equals(tag)) {
          return new AutoshipSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_selectable is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSORT: {
        if ("layout/bottom_sheet_sort_0".equals(tag)) {
          return new BottomSheetSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_BRANDITEMLAYOUT: {
        if ("layout/brand_item_layout_0".equals(tag)) {
          return new BrandItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BRANDPRODUCTSLAYOUT: {
        if ("layout/brand_products_layout_0".equals(tag)) {
          return new BrandDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_products_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BRANDSLAYOUT: {
        if ("layout/brands_layout_0".equals(tag)) {
          return new BrandsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for brands_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTITEMLAYOUT: {
        if ("layout/cart_item_layout_0".equals(tag)) {
          return new CartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTLAYOUT: {
        if ("layout/cart_layout_0".equals(tag)) {
          return new CartLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYITEMLAYOUT: {
        if ("layout/category_item_layout_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYLAYOUT: {
        if ("layout/category_layout_0".equals(tag)) {
          return new CategoryDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEEMAILLAYOUT: {
        if ("layout/change_email_layout_0".equals(tag)) {
          return new ChangeEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_email_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPASSWORDLAYOUT: {
        if ("layout/change_password_layout_0".equals(tag)) {
          return new ChangePasswordLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_password_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTLAYOUT: {
        if ("layout/check_out_layout_0".equals(tag)) {
          // The tag here keeps the underscore of check_out_layout while the constant
          // LAYOUT_CHECKOUTLAYOUT does not, so edits must follow the resource name, not the
          // constant.
          return new CheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for check_out_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTSUCCESSNEWLAYOUT: {
        if ("layout/checkout_success_new_layout_0".equals(tag)) {
          return new CheckoutSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_success_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONITEMLAYOUT: {
        if ("layout/collection_item_layout_0".equals(tag)) {
          return new HomeHeaderBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMATIONDIALOGLAYOUT: {
        if ("layout/confirmation_dialog_layout_0".equals(tag)) {
          return new ConfirmationDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirmation_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTDIALOGACCENTLAYOUT: {
        if ("layout/default_dialog_accent_layout_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for default_dialog_accent_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTDIALOGLAYOUT: {
        if ("layout/default_dialog_layout_0".equals(tag)) {
          return new DefaultDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for default_dialog_layout is invalid. Received: " + tag);
      }
      // Local 50 is the last case this method handles. A 51 passed here would fall past the switch
      // to the null return, but getDataBinder routes 51 to bindSecondGroup.
      case  LAYOUT_DELIVERYDATEITEMLAYOUT: {
        if ("layout/delivery_date_item_layout_0".equals(tag)) {
          return new DeliveryDateItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_date_item_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a local number with no case here, which the grouping in getDataBinder
    // prevents for 1 to 50.
    return null;
  }

  /**
   * Uses the same check-then-construct pattern for locals 51 to 100, drawer_layout through
   * selectable_checked_item_layout. Moving a layout between groups means moving its whole case,
   * not just changing its constant.
   */
  private  ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      case  LAYOUT_DRAWERLAYOUT: {
        if ("layout/drawer_layout_0".equals(tag)) {
          // drawer_layout is bound with ProductListBinding2.
          return new ProductListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERMENUITEMLAYOUT: {
        if ("layout/drawer_menu_item_layout_0".equals(tag)) {
          return new DrawerMenuItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_menu_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITTEXTLAYOUT: {
        if ("layout/edit_text_layout_0".equals(tag)) {
          return new InputFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVOURITESLAYOUT: {
        if ("layout/favourites_layout_0".equals(tag)) {
          return new FavouritesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for favourites_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERITEMLAYOUT: {
        if ("layout/filter_item_layout_0".equals(tag)) {
          return new FilterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERLAYOUT: {
        if ("layout/filter_layout_0".equals(tag)) {
          return new FilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTEROPTIONITEMLAYOUT: {
        if ("layout/filter_option_item_layout_0".equals(tag)) {
          return new FilterItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_option_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEADDPETLAYOUT: {
        if ("layout/home_add_pet_layout_0".equals(tag)) {
          // home_add_pet_layout uses HomeItemBinding2, while profile_my_pet_item_layout further
          // down uses HomeItemBinding; the two classes are distinct and are not interchangeable
          // between these cases.
          return new HomeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_add_pet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBRANDITEMLAYOUT: {
        if ("layout/home_brand_item_layout_0".equals(tag)) {
          // home_brand_item_layout is bound with BrandItemBinding2, while brand_item_layout in the
          // first group uses BrandItemBinding3.
          return new BrandItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_brand_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBRANDSLAYOUT: {
        if ("layout/home_brands_layout_0".equals(tag)) {
          return new HomeBrandsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_brands_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECATEGORIESLAYOUT: {
        if ("layout/home_categories_layout_0".equals(tag)) {
          return new ItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_categories_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECATEGORYITEMLAYOUT: {
        if ("layout/home_category_item_layout_0".equals(tag)) {
          return new HomeCategoryItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_category_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECOLLECTIONLAYOUT: {
        if ("layout/home_collection_layout_0".equals(tag)) {
          return new HomeCollectionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_collection_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECOLLECTIONSLAYOUT: {
        if ("layout/home_collections_layout_0".equals(tag)) {
          return new CollectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_collections_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMELAYOUT: {
        if ("layout/home_layout_0".equals(tag)) {
          return new HomeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMAINCATEGORYLAYOUT: {
        if ("layout/home_main_category_layout_0".equals(tag)) {
          return new ListSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_main_category_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPETITEMLAYOUT: {
        if ("layout/home_pet_item_layout_0".equals(tag)) {
          return new HomePetItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_pet_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPETSLAYOUT: {
        if ("layout/home_pets_layout_0".equals(tag)) {
          return new HomeSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_pets_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESLIDERLAYOUT: {
        if ("layout/home_slider_layout_0".equals(tag)) {
          return new HomeSliderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_slider_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANGUAGEBOTTOMSHEET: {
        if ("layout/language_bottom_sheet_0".equals(tag)) {
          return new SettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for language_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGBUTTON: {
        if ("layout/loading_button_0".equals(tag)) {
          return new LoadingButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINLAYOUT: {
        if ("layout/login_layout_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATEGORYITEMLAYOUT: {
        if ("layout/main_category_item_layout_0".equals(tag)) {
          return new MainCategoryItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_category_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINLAYOUT: {
        if ("layout/main_layout_0".equals(tag)) {
          // main_layout is local 74, and (74 - 1) / 50 = 1 places it here, bound with
          // MainNavigationBinding2.
          return new MainNavigationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPETSLAYOUT: {
        if ("layout/my_pets_layout_0".equals(tag)) {
          return new MyPetsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_pets_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDETAILSLAYOUT: {
        if ("layout/order_details_layout_0".equals(tag)) {
          return new OrderDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERITEMLAYOUT: {
        if ("layout/order_item_layout_0".equals(tag)) {
          return new OrderItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPRODUCTITEMLAYOUT: {
        if ("layout/order_product_item_layout_0".equals(tag)) {
          return new ProductItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTRACKINGLAYOUT: {
        if ("layout/order_tracking_layout_0".equals(tag)) {
          return new OrderTrackingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_tracking_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSLAYOUT: {
        if ("layout/orders_layout_0".equals(tag)) {
          return new OrdersLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for orders_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODITEMLAYOUT: {
        if ("layout/payment_method_item_layout_0".equals(tag)) {
          return new CheckoutOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PETDETAILSLAYOUT: {
        if ("layout/pet_details_layout_0".equals(tag)) {
          return new PetDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pet_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PETLAYOUT: {
        if ("layout/pet_layout_0".equals(tag)) {
          // pet_layout returns PetDetailBindingImpl, while pet_details_layout above returns
          // PetDetailsBinding2; the similar names map to different layouts, so the tag decides
          // which is built, not the class name.
          return new PetDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCESBOTTOMSHEET: {
        if ("layout/preferences_bottom_sheet_0".equals(tag)) {
          return new SettingsSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for preferences_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAILSLAYOUT: {
        if ("layout/product_details_layout_0".equals(tag)) {
          return new ProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTIMAGELAYOUT: {
        if ("layout/product_image_layout_0".equals(tag)) {
          return new ProductImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTITEMAUTOSHIPLAYOUT: {
        if ("layout/product_item_autoship_layout_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item_autoship_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTITEMLAYOUT: {
        if ("layout/product_item_layout_0".equals(tag)) {
          return new ProductItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTITEMLAYOUTGRID: {
        if ("layout/product_item_layout_grid_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item_layout_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTITEMLAYOUTHORIZONTAL: {
        if ("layout/product_item_layout_horizontal_0".equals(tag)) {
          return new ProductItemLayoutHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item_layout_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTKEYBENFIETSITEMLAYOUT: {
        if ("layout/product_key_benfiets_item_layout_0".equals(tag)) {
          // The tag spelling product_key_benfiets follows the resource name exactly. The
          // comparison is exact, so renaming that resource would require the same change here, in
          // the constant lookup and in InnerLayoutIdLookup.
          return new ProductTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_key_benfiets_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTQTYITEMLAYOUT: {
        if ("layout/product_qty_item_layout_0".equals(tag)) {
          return new ToggleStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_qty_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITLAYOUT: {
        if ("layout/profile_edit_layout_0".equals(tag)) {
          return new ProfileEditLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILELAYOUT: {
        if ("layout/profile_layout_0".equals(tag)) {
          return new ProfileViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMYPETITEMLAYOUT: {
        if ("layout/profile_my_pet_item_layout_0".equals(tag)) {
          return new HomeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_my_pet_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDEDPRODUCTSITEMLAYOUT: {
        if ("layout/recommended_products_item_layout_0".equals(tag)) {
          return new RecommendedProductsItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recommended_products_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWITEMLAYOUT: {
        if ("layout/review_item_layout_0".equals(tag)) {
          return new ReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHBARLAYOUT: {
        if ("layout/search_bar_layout_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLAYOUT: {
        if ("layout/search_layout_0".equals(tag)) {
          // search_layout, local 99, builds SearchFilterBindingImpl; search_bar_layout just above,
          // local 98, builds SearchBarBinding.
          return new SearchFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTABLECHECKEDITEMLAYOUT: {
        if ("layout/selectable_checked_item_layout_0".equals(tag)) {
          // Local 100 is the last case here, since (100 - 1) / 50 = 1;
          // selectable_checked_item_layout is bound with ProductLabelBinding.
          return new ProductLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_checked_item_layout is invalid. Received: " + tag);
      }
    }
    // As in the first group, this is not reached for locals 51 to 100, because each has a case
    // that returns or throws.
    return null;
  }

  /**
   * Handles the remaining 19 layouts, locals 101 to 119, with the same per-case tag check. Any
   * local from 101 to 150 maps to group 2, so a layout numbered in that range belongs in this
   * method rather than a fourth one.
   */
  private  ViewDataBinding bindThirdGroup(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    switch (layoutId) {
      case  LAYOUT_SELECTABLEITEMHORIZONTALLAYOUT: {
        if ("layout/selectable_item_horizontal_layout_0".equals(tag)) {
          return new SelectableItemHorizontalLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_item_horizontal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTABLEITEMLAYOUT: {
        if ("layout/selectable_item_layout_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTABLEITEMWITHDESCLAYOUT: {
        if ("layout/selectable_item_with_desc_layout_0".equals(tag)) {
          return new SelectableItemWithDescLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_item_with_desc_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTORITEMLAYOUT: {
        if ("layout/selector_item_layout_0".equals(tag)) {
          return new PetFormItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selector_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVINGAREABOTTOMSHEET: {
        if ("layout/serving_area_bottom_sheet_0".equals(tag)) {
          // serving_area_bottom_sheet is bound with LoadingActionBindingImpl, while
          // serving_area_layout just below uses ServingAreaBindingImpl.
          return new LoadingActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for serving_area_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVINGAREALAYOUT: {
        if ("layout/serving_area_layout_0".equals(tag)) {
          return new ServingAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for serving_area_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLAYOUT: {
        if ("layout/settings_layout_0".equals(tag)) {
          return new SettingsViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPLAYOUT: {
        if ("layout/shop_layout_0".equals(tag)) {
          return new ShopViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPLAYOUT: {
        if ("layout/signup_layout_0".equals(tag)) {
          return new SignupLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDERITEMLAYOUT: {
        if ("layout/slider_item_layout_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slider_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SORTFILTERBANNERLAYOUT: {
        if ("layout/sort_filter_banner_layout_0".equals(tag)) {
          return new OptionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_filter_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SORTLAYOUT: {
        if ("layout/sort_layout_0".equals(tag)) {
          // sort_layout uses SortOptionsBindingImpl, whereas bottom_sheet_sort in the first group
          // uses BottomSheetSortBinding, so the two sort layouts have separate classes.
          return new SortOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHLAYOUT: {
        if ("layout/splash_layout_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBCATEGORYITEMLAYOUT: {
        if ("layout/subcategory_item_layout_0".equals(tag)) {
          return new SubcategoryItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for subcategory_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMESECTIONITEMLAYOUT: {
        if ("layout/time_section_item_layout_0".equals(tag)) {
          return new CheckoutRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for time_section_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          // The expected string is built from the bare resource name toolbar, giving
          // layout/toolbar_0.
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATEUSERINFODIALOGLAYOUT: {
        if ("layout/update_user_info_dialog_layout_0".equals(tag)) {
          return new QuantityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_user_info_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VARIANTITEMLAYOUT: {
        if ("layout/variant_item_layout_0".equals(tag)) {
          // variant_item_layout, local 118, is bound with RecyclerSectionBindingImpl.
          return new RecyclerSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for variant_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBLAYOUT: {
        if ("layout/web_layout_0".equals(tag)) {
          // Local 119 is the highest number, and (119 - 1) / 50 = 2.
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_layout is invalid. Received: " + tag);
      }
    }
    // Not reached for 101 to 119; a local from 120 to 150 would share group 2 and end here with
    // null until a case is added for it.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, the reverse of the tag checks in the group
   * methods. Null and unknown tags both give 0, a value no R.layout id takes.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this check returns 0 for null explicitly rather than relying
    // on the map holding no null entry.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that class and fills its map, so its 119
    // string puts run only once a tag lookup is made. Example: layout/home_layout_0 gives
    // R.layout.home_layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A hit is unboxed. A miss such as layout/unknown_0 gets null from the map and becomes 0 here
    // instead of a NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id, or null when the id is not one of 0 to 31.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call triggers the class initialization of InnerBrLookup.
    // SparseArray.get returns null for a missing key such as 32 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // A null is passed back unchanged; there is no fallback name.
    return tmpVal;
  }

  /**
   * Tells the data binding library which other mappers to consult as well. The list holds exactly
   * one: the base adapters mapper from androidx data binding.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call. The fully qualified name is needed because that
    // class shares the simple name DataBinderMapperImpl with this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant for layouts whose content is given as several root views. It returns null for a null
   * or empty array, and every other path that does not throw also returns null, since no binding
   * is constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is indexed, which would otherwise throw for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unknown id gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first root throws the same RuntimeException as the
        // single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // All paths that do not throw end here.
    return null;
  }

  /**
   * Holds the id-to-name table behind convertBrIdToString. As a nested static class it is
   * initialized only when first used, so its 32 puts run on the first name lookup.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 32 equals the number of entries, ids 0 through 31.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 maps to _all, and ids 1 to 31 follow the names in sorted order. BtnEndDrawableIcon
      // and BtnStartDrawableIcon take 1 and 2 because capital letters sort before lowercase ones.
      sKeys.put(0, "_all");
      sKeys.put(1, "BtnEndDrawableIcon");
      sKeys.put(2, "BtnStartDrawableIcon");
      sKeys.put(3, "altBackgroundDrawable");
      sKeys.put(4, "backgroundDrawable");
      sKeys.put(5, "btnClick");
      sKeys.put(6, "btnStartDrawable");
      sKeys.put(7, "btnText");
      sKeys.put(8, "clickListener");
      sKeys.put(9, "disableEditing");
      sKeys.put(10, "editText");
      sKeys.put(11, "emptyView");
      sKeys.put(12, "filterClickListener");
      sKeys.put(13, "isEnabled");
      sKeys.put(14, "isFilled");
      sKeys.put(15, "isGridStyle");
      sKeys.put(16, "isLoading");
      sKeys.put(17, "isOutlined");
      sKeys.put(18, "isShimmerLoading");
      sKeys.put(19, "isSmall");
      sKeys.put(20, "isSuccess");
      sKeys.put(21, "message");
      sKeys.put(22, "onQueryTextListener");
      sKeys.put(23, "onSearchClickListener");
      sKeys.put(24, "onSearchCloseListener");
      sKeys.put(25, "searchText");
      sKeys.put(26, "shimmerCount");
      sKeys.put(27, "shimmerLayout");
      sKeys.put(28, "sortClickListener");
      sKeys.put(29, "styleClickListener");
      sKeys.put(30, "textAllCaps");
      // viewModel holds the highest id, 31; an entry with id 32 would exceed the initial capacity,
      // and SparseArray grows on its own to fit it.
      sKeys.put(31, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource table behind getLayoutId, with one key for each layout in
   * INTERNAL_LAYOUT_ID_LOOKUP; each key is the same literal that the matching switch case compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized with 119, the number of keys put below; the keys are distinct strings, so no put
     * overwrites another.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(119);

    static {
      // Keys have the form layout/<resource name>_0, and each value is the R.layout field of the
      // same name. Calling getLayoutId and then getDataBinder with the returned id therefore
      // reaches the case that checks this exact string.
      sKeys.put("layout/account_item_header_layout_0", R.layout.account_item_header_layout);
      sKeys.put("layout/account_item_layout_0", R.layout.account_item_layout);
      sKeys.put("layout/account_layout_0", R.layout.account_layout);
      sKeys.put("layout/address_details_layout_0", R.layout.address_details_layout);
      sKeys.put("layout/address_dialog_item_layout_0", R.layout.address_dialog_item_layout);
      sKeys.put("layout/address_dialog_layout_0", R.layout.address_dialog_layout);
      sKeys.put("layout/address_item_layout_0", R.layout.address_item_layout);
      sKeys.put("layout/address_item_old_layout_0", R.layout.address_item_old_layout);
      sKeys.put("layout/address_location_layout_0", R.layout.address_location_layout);
      sKeys.put("layout/addresses_layout_0", R.layout.addresses_layout);
      sKeys.put("layout/autoship_addresses_layout_0", R.layout.autoship_addresses_layout);
      sKeys.put("layout/autoship_create_layout_0", R.layout.autoship_create_layout);
      sKeys.put("layout/autoship_dialog_item_layout_0", R.layout.autoship_dialog_item_layout);
      sKeys.put("layout/autoship_edit_item_layout_0", R.layout.autoship_edit_item_layout);
      sKeys.put("layout/autoship_edit_layout_0", R.layout.autoship_edit_layout);
      sKeys.put("layout/autoship_item_layout_0", R.layout.autoship_item_layout);
      sKeys.put("layout/autoship_layout_0", R.layout.autoship_layout);
      sKeys.put("layout/autoship_product_item_horizontal_layout_0", R.layout.autoship_product_item_horizontal_layout);
      sKeys.put("layout/autoship_product_item_layout_0", R.layout.autoship_product_item_layout);
      sKeys.put("layout/autoship_products_layout_0", R.layout.autoship_products_layout);
      sKeys.put("layout/autoship_slider_item_layout_0", R.layout.autoship_slider_item_layout);
      sKeys.put("layout/autoships_dialog_layout_0", R.layout.autoships_dialog_layout);
      sKeys.put("layout/base_empty_layout_0", R.layout.base_empty_layout);
      sKeys.put("layout/base_empty_view_0", R.layout.base_empty_view);
      sKeys.put("layout/base_layout_0", R.layout.base_layout);
      sKeys.put("layout/base_layout_fragment_0", R.layout.base_layout_fragment);
      sKeys.put("layout/base_loading_layout_0", R.layout.base_loading_layout);
      sKeys.put("layout/bottom_sheet_checkout_success_0", R.layout.bottom_sheet_checkout_success);
      sKeys.put("layout/bottom_sheet_delete_item_0", R.layout.bottom_sheet_delete_item);
      sKeys.put("layout/bottom_sheet_filter_0", R.layout.bottom_sheet_filter);
      sKeys.put("layout/bottom_sheet_filter_option_0", R.layout.bottom_sheet_filter_option);
      sKeys.put("layout/bottom_sheet_forgot_password_0", R.layout.bottom_sheet_forgot_password);
      sKeys.put("layout/bottom_sheet_selectable_0", R.layout.bottom_sheet_selectable);
      sKeys.put("layout/bottom_sheet_sort_0", R.layout.bottom_sheet_sort);
      sKeys.put("layout/brand_item_layout_0", R.layout.brand_item_layout);
      sKeys.put("layout/brand_products_layout_0", R.layout.brand_products_layout);
      sKeys.put("layout/brands_layout_0", R.layout.brands_layout);
      sKeys.put("layout/cart_item_layout_0", R.layout.cart_item_layout);
      sKeys.put("layout/cart_layout_0", R.layout.cart_layout);
      sKeys.put("layout/category_item_layout_0", R.layout.category_item_layout);
      sKeys.put("layout/category_layout_0", R.layout.category_layout);
      sKeys.put("layout/change_email_layout_0", R.layout.change_email_layout);
      sKeys.put("layout/change_password_layout_0", R.layout.change_password_layout);
      sKeys.put("layout/check_out_layout_0", R.layout.check_out_layout);
      sKeys.put("layout/checkout_success_new_layout_0", R.layout.checkout_success_new_layout);
      sKeys.put("layout/collection_item_layout_0", R.layout.collection_item_layout);
      sKeys.put("layout/confirmation_dialog_layout_0", R.layout.confirmation_dialog_layout);
      sKeys.put("layout/default_dialog_accent_layout_0", R.layout.default_dialog_accent_layout);
      sKeys.put("layout/default_dialog_layout_0", R.layout.default_dialog_layout);
      sKeys.put("layout/delivery_date_item_layout_0", R.layout.delivery_date_item_layout);
      sKeys.put("layout/drawer_layout_0", R.layout.drawer_layout);
      sKeys.put("layout/drawer_menu_item_layout_0", R.layout.drawer_menu_item_layout);
      sKeys.put("layout/edit_text_layout_0", R.layout.edit_text_layout);
      sKeys.put("layout/favourites_layout_0", R.layout.favourites_layout);
      sKeys.put("layout/filter_item_layout_0", R.layout.filter_item_layout);
      sKeys.put("layout/filter_layout_0", R.layout.filter_layout);
      sKeys.put("layout/filter_option_item_layout_0", R.layout.filter_option_item_layout);
      sKeys.put("layout/home_add_pet_layout_0", R.layout.home_add_pet_layout);
      sKeys.put("layout/home_brand_item_layout_0", R.layout.home_brand_item_layout);
      sKeys.put("layout/home_brands_layout_0", R.layout.home_brands_layout);
      sKeys.put("layout/home_categories_layout_0", R.layout.home_categories_layout);
      sKeys.put("layout/home_category_item_layout_0", R.layout.home_category_item_layout);
      sKeys.put("layout/home_collection_layout_0", R.layout.home_collection_layout);
      sKeys.put("layout/home_collections_layout_0", R.layout.home_collections_layout);
      sKeys.put("layout/home_layout_0", R.layout.home_layout);
      sKeys.put("layout/home_main_category_layout_0", R.layout.home_main_category_layout);
      sKeys.put("layout/home_pet_item_layout_0", R.layout.home_pet_item_layout);
      sKeys.put("layout/home_pets_layout_0", R.layout.home_pets_layout);
      sKeys.put("layout/home_slider_layout_0", R.layout.home_slider_layout);
      sKeys.put("layout/language_bottom_sheet_0", R.layout.language_bottom_sheet);
      sKeys.put("layout/loading_button_0", R.layout.loading_button);
      sKeys.put("layout/login_layout_0", R.layout.login_layout);
      sKeys.put("layout/main_category_item_layout_0", R.layout.main_category_item_layout);
      sKeys.put("layout/main_layout_0", R.layout.main_layout);
      sKeys.put("layout/my_pets_layout_0", R.layout.my_pets_layout);
      sKeys.put("layout/order_details_layout_0", R.layout.order_details_layout);
      sKeys.put("layout/order_item_layout_0", R.layout.order_item_layout);
      sKeys.put("layout/order_product_item_layout_0", R.layout.order_product_item_layout);
      sKeys.put("layout/order_tracking_layout_0", R.layout.order_tracking_layout);
      sKeys.put("layout/orders_layout_0", R.layout.orders_layout);
      sKeys.put("layout/payment_method_item_layout_0", R.layout.payment_method_item_layout);
      sKeys.put("layout/pet_details_layout_0", R.layout.pet_details_layout);
      sKeys.put("layout/pet_layout_0", R.layout.pet_layout);
      sKeys.put("layout/preferences_bottom_sheet_0", R.layout.preferences_bottom_sheet);
      sKeys.put("layout/product_details_layout_0", R.layout.product_details_layout);
      sKeys.put("layout/product_image_layout_0", R.layout.product_image_layout);
      sKeys.put("layout/product_item_autoship_layout_0", R.layout.product_item_autoship_layout);
      sKeys.put("layout/product_item_layout_0", R.layout.product_item_layout);
      sKeys.put("layout/product_item_layout_grid_0", R.layout.product_item_layout_grid);
      sKeys.put("layout/product_item_layout_horizontal_0", R.layout.product_item_layout_horizontal);
      sKeys.put("layout/product_key_benfiets_item_layout_0", R.layout.product_key_benfiets_item_layout);
      sKeys.put("layout/product_qty_item_layout_0", R.layout.product_qty_item_layout);
      sKeys.put("layout/profile_edit_layout_0", R.layout.profile_edit_layout);
      sKeys.put("layout/profile_layout_0", R.layout.profile_layout);
      sKeys.put("layout/profile_my_pet_item_layout_0", R.layout.profile_my_pet_item_layout);
      sKeys.put("layout/recommended_products_item_layout_0", R.layout.recommended_products_item_layout);
      sKeys.put("layout/review_item_layout_0", R.layout.review_item_layout);
      sKeys.put("layout/search_bar_layout_0", R.layout.search_bar_layout);
      sKeys.put("layout/search_layout_0", R.layout.search_layout);
      sKeys.put("layout/selectable_checked_item_layout_0", R.layout.selectable_checked_item_layout);
      sKeys.put("layout/selectable_item_horizontal_layout_0", R.layout.selectable_item_horizontal_layout);
      sKeys.put("layout/selectable_item_layout_0", R.layout.selectable_item_layout);
      sKeys.put("layout/selectable_item_with_desc_layout_0", R.layout.selectable_item_with_desc_layout);
      sKeys.put("layout/selector_item_layout_0", R.layout.selector_item_layout);
      sKeys.put("layout/serving_area_bottom_sheet_0", R.layout.serving_area_bottom_sheet);
      sKeys.put("layout/serving_area_layout_0", R.layout.serving_area_layout);
      sKeys.put("layout/settings_layout_0", R.layout.settings_layout);
      sKeys.put("layout/shop_layout_0", R.layout.shop_layout);
      sKeys.put("layout/signup_layout_0", R.layout.signup_layout);
      sKeys.put("layout/slider_item_layout_0", R.layout.slider_item_layout);
      sKeys.put("layout/sort_filter_banner_layout_0", R.layout.sort_filter_banner_layout);
      sKeys.put("layout/sort_layout_0", R.layout.sort_layout);
      sKeys.put("layout/splash_layout_0", R.layout.splash_layout);
      sKeys.put("layout/subcategory_item_layout_0", R.layout.subcategory_item_layout);
      sKeys.put("layout/time_section_item_layout_0", R.layout.time_section_item_layout);
      // The toolbar entry uses the same format with the bare resource name.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/update_user_info_dialog_layout_0", R.layout.update_user_info_dialog_layout);
      sKeys.put("layout/variant_item_layout_0", R.layout.variant_item_layout);
      // Last of the 119 entries; the order mirrors the local numbering but has no effect on
      // HashMap lookups.
      sKeys.put("layout/web_layout_0", R.layout.web_layout);
    }
  }
}
