/*
 * Type for the my-pets screen that adds no members to BaseView; both the activity and the fragment
 * implement it.
 */
package com.valnelio.pawsket.ui.view.my_pets;

import com.valnelio.pawsket.common.base.BaseView;

public interface MyPetsView extends BaseView {
}
