/*
 * Callbacks that DialogManager fires after attaching and after detaching a dialog's root layout.
 */
package com.garnotro.view;

public interface ShowHideListener {

    void onShow();

    void onDismiss();
}
