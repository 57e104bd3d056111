/*
 * A marker view type for the favourites screen; it adds no methods to BaseView.
 */
package com.valnelio.pawsket.ui.view.main.favourites;

import com.valnelio.pawsket.common.base.BaseView;

public interface FavouritesView extends BaseView {
}
