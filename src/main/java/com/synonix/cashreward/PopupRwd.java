package com.synonix.cashreward;

/**
 * The reward form of Popup: opened with only an "info" extra, the coins won, so the layout's own
 * reward title stays.
 */
public class PopupRwd extends Popup {
}
