/*
 * Holds the content of one message dialog: an icon, a title, a message, a subtitle and an optional
 * action. Resource ids given to the constructors are turned into a drawable and strings through
 * CommonUtils at construction time. Fields that a constructor does not take keep their defaults.
 */
package com.valnelio.pawsket.ui.base;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.valnelio.pawsket.common.dialog.DialogText;
import com.valnelio.pawsket.util.CommonUtils;

public class DialogData {

    private Drawable icon;
    private String title;
    private String message;
    /**
     * Only the constructors that take a subtitle id overwrite this initial value.
     */
    private String subtitle = "";
    private DialogText action;

    public DialogData() {
    }

    /**
     * Leaves the action null, so invokeAction does nothing.
     */
    public DialogData(@DrawableRes int icon, @StringRes int title, @StringRes int message) {
        this.icon = CommonUtils.getDrawableOrNull(icon);
        this.title = CommonUtils.getResourceString(title);
        this.message = CommonUtils.getResourceString(message);
    }

    public DialogData(@DrawableRes int icon, @StringRes int title, @StringRes int message, @StringRes int subtitle, DialogText action) {
        this.icon = CommonUtils.getDrawableOrNull(icon);
        this.title = CommonUtils.getResourceString(title);
        this.message = CommonUtils.getResourceString(message);
        this.subtitle = CommonUtils.getResourceString(subtitle);
        this.action = action;
    }

    /**
     * Sets no message, so getMessage returns null; showRetryError uses this form.
     */
    public DialogData(@DrawableRes int icon, String title, @StringRes int subtitle, DialogText action) {
        this.icon = CommonUtils.getDrawableOrNull(icon);
        this.title = title;
        this.subtitle = CommonUtils.getResourceString(subtitle);
        this.action = action;
    }

    public DialogData(@DrawableRes int icon, String title, String message, @StringRes int subtitle, DialogText action) {
        this.icon = CommonUtils.getDrawableOrNull(icon);
        this.title = title;
        this.message = message;
        this.subtitle = CommonUtils.getResourceString(subtitle);
        this.action = action;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMessage() {
        return message;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null action is skipped without error.
     */
    public void invokeAction() {
        if (action != null) {
            action.onAction();
        }
    }
}
