/*
 * Binds every view field of the settings fragment from an inflated layout and clears them again.
 * bind is called with the fragment as target and its root view as source. For each field it looks
 * the view up by resource id and casts it to the field's declared type. unbind is the reverse: it
 * sets every field bind assigned back to null. As a result, the fragment's view fields are usable
 * only between the two calls.
 */
package com.garvora.ios12.imusic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class FragmentSettingsMP12$$ViewBinder<T extends FragmentSettingsMP12> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses a two-step pattern: findRequiredView fetches the view by id from source, then
   * castView converts it to the field's type. The quoted text names the field, so a failed lookup
   * or cast reports which binding broke. The steps run in this fixed order, and ButterKnife's
   * required lookup fails rather than returning null. So if the layout lacks an id, bind stops
   * there and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup; it only carries each view from findRequiredView
    // to castView.
    View view;
    // The title id is the only one here that the fragment's applyTheme gives both a background and
    // a text colour; it must resolve to the bold text view type the field declares.
    view = finder.findRequiredView(source, R.id.txtTitleSettingsMP12, "field 'txtTitleSettings'");
    target.txtTitleSettings = finder.castView(view, R.id.txtTitleSettingsMP12, "field 'txtTitleSettings'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txtPolicyMP12, "field 'txtPolicy'");
    target.txtPolicy = finder.castView(view, R.id.txtPolicyMP12, "field 'txtPolicy'");
    view = finder.findRequiredView(source, R.id.txtLockMP12, "field 'txtLock'");
    target.txtLock = finder.castView(view, R.id.txtLockMP12, "field 'txtLock'");
    view = finder.findRequiredView(source, R.id.txtSelectThemeMP12, "field 'txtSelect'");
    target.txtSelect = finder.castView(view, R.id.txtSelectThemeMP12, "field 'txtSelect'");
    view = finder.findRequiredView(source, R.id.txtRateMP12, "field 'txtRate'");
    target.txtRate = finder.castView(view, R.id.txtRateMP12, "field 'txtRate'");
    view = finder.findRequiredView(source, R.id.txtFeedBackMP12, "field 'txtFeedBack'");
    target.txtFeedBack = finder.castView(view, R.id.txtFeedBackMP12, "field 'txtFeedBack'");
    // The icon image views bound from here on are the ones applyTheme swaps between green and red
    // drawables; a wrong id would recolour the wrong view.
    view = finder.findRequiredView(source, R.id.img_icon_theme, "field 'imgIconTheme'");
    target.imgIconTheme = finder.castView(view, R.id.img_icon_theme, "field 'imgIconTheme'");
    view = finder.findRequiredView(source, R.id.imgLockScreenMP12, "field 'imgLockScreen'");
    target.imgLockScreen = finder.castView(view, R.id.imgLockScreenMP12, "field 'imgLockScreen'");
    view = finder.findRequiredView(source, R.id.img_disconnect, "field 'imgDisconnect'");
    target.imgDisconnect = finder.castView(view, R.id.img_disconnect, "field 'imgDisconnect'");
    view = finder.findRequiredView(source, R.id.img_connect, "field 'imgConnect'");
    target.imgConnect = finder.castView(view, R.id.img_connect, "field 'imgConnect'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.img_feed_back, "field 'imgFeedBack'");
    target.imgFeedBack = finder.castView(view, R.id.img_feed_back, "field 'imgFeedBack'");
    view = finder.findRequiredView(source, R.id.img_rate, "field 'imgRate'");
    target.imgRate = finder.castView(view, R.id.img_rate, "field 'imgRate'");
    view = finder.findRequiredView(source, R.id.img_policy, "field 'imgPolicy'");
    target.imgPolicy = finder.castView(view, R.id.img_policy, "field 'imgPolicy'");
    // The row containers bound from here are the views the fragment registers itself on as click
    // listener, and its onClick switch matches their ids.
    view = finder.findRequiredView(source, R.id.relativePolicyMP12, "field 'relativePolicy'");
    target.relativePolicy = finder.castView(view, R.id.relativePolicyMP12, "field 'relativePolicy'");
    view = finder.findRequiredView(source, R.id.relativeSelectThemeMP12, "field 'relativeSelectTheme'");
    target.relativeSelectTheme = finder.castView(view, R.id.relativeSelectThemeMP12, "field 'relativeSelectTheme'");
    view = finder.findRequiredView(source, R.id.relativeRateUsMP12, "field 'relativeRate'");
    target.relativeRate = finder.castView(view, R.id.relativeRateUsMP12, "field 'relativeRate'");
    view = finder.findRequiredView(source, R.id.relativeFeedBackMP12, "field 'relativeFeedBack'");
    target.relativeFeedBack = finder.castView(view, R.id.relativeFeedBackMP12, "field 'relativeFeedBack'");
    view = finder.findRequiredView(source, R.id.relativeLockScreenMP12, "field 'relativeLockScreen'");
    target.relativeLockScreen = finder.castView(view, R.id.relativeLockScreenMP12, "field 'relativeLockScreen'");
    view = finder.findRequiredView(source, R.id.relativeDisConnectMP12, "field 'relativeDisConnect'");
    target.relativeDisConnect = finder.castView(view, R.id.relativeDisConnectMP12, "field 'relativeDisConnect'");
    view = finder.findRequiredView(source, R.id.relativeHeadMP12, "field 'relativeHead'");
    target.relativeHead = finder.castView(view, R.id.relativeHeadMP12, "field 'relativeHead'");
    // The switch images bound in this tail (head, lock, disconnect, connect) are redrawn on every
    // toggle, so each id must match the image the matching row controls.
    view = finder.findRequiredView(source, R.id.txtHeadMP12, "field 'txtHead'");
    target.txtHead = finder.castView(view, R.id.txtHeadMP12, "field 'txtHead'");
    view = finder.findRequiredView(source, R.id.imgHeadEnableMP12, "field 'imgHeadEnable'");
    target.imgHeadEnable = finder.castView(view, R.id.imgHeadEnableMP12, "field 'imgHeadEnable'");
    view = finder.findRequiredView(source, R.id.relativeConnectMP12, "field 'relativeConnect'");
    target.relativeConnect = finder.castView(view, R.id.relativeConnectMP12, "field 'relativeConnect'");
    view = finder.findRequiredView(source, R.id.imageLockEnableMP12, "field 'imageLockEnable'");
    target.imageLockEnable = finder.castView(view, R.id.imageLockEnableMP12, "field 'imageLockEnable'");
    view = finder.findRequiredView(source, R.id.txtDisconnectMP12, "field 'txtDisconnect'");
    target.txtDisconnect = finder.castView(view, R.id.txtDisconnectMP12, "field 'txtDisconnect'");
    view = finder.findRequiredView(source, R.id.txtConnectMP12, "field 'txtConnect'");
    target.txtConnect = finder.castView(view, R.id.txtConnectMP12, "field 'txtConnect'");
    view = finder.findRequiredView(source, R.id.imageDisEnableMP12, "field 'imageDis'");
    target.imageDis = finder.castView(view, R.id.imageDisEnableMP12, "field 'imageDis'");
    view = finder.findRequiredView(source, R.id.imageConEnableMP12, "field 'imageCon'");
    target.imageCon = finder.castView(view, R.id.imageConEnableMP12, "field 'imageCon'");
  }

  /**
   * unbind mirrors bind field for field, so a field added to bind needs a matching null here.
   * Otherwise the fragment would keep a reference to a destroyed view.
   */
  @Override public void unbind(T target) {
    target.txtTitleSettings = null;
    target.scrollView = null;
    target.txtPolicy = null;
    target.txtLock = null;
    target.txtSelect = null;
    target.txtRate = null;
    target.txtFeedBack = null;
    target.imgIconTheme = null;
    target.imgLockScreen = null;
    target.imgDisconnect = null;
    target.imgConnect = null;
    target.imgHead = null;
    target.imgFeedBack = null;
    target.imgRate = null;
    target.imgPolicy = null;
    target.relativePolicy = null;
    target.relativeSelectTheme = null;
    target.relativeRate = null;
    target.relativeFeedBack = null;
    target.relativeLockScreen = null;
    target.relativeDisConnect = null;
    target.relativeHead = null;
    target.txtHead = null;
    target.imgHeadEnable = null;
    target.relativeConnect = null;
    target.imageLockEnable = null;
    target.txtDisconnect = null;
    target.txtConnect = null;
    target.imageDis = null;
    target.imageCon = null;
  }
}
