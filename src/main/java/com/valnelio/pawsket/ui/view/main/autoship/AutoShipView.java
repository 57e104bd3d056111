/*
 * Marker type for the autoship screen; it adds nothing to BaseView.
 */
package com.valnelio.pawsket.ui.view.main.autoship;

import com.valnelio.pawsket.common.base.BaseView;

public interface AutoShipView extends BaseView {
}
