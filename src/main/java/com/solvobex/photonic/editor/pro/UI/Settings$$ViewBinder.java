/*
 * Connects the Settings screen's layout to a Settings instance. bind looks up each required view
 * in the given source by id, casts four of them into the target's fields, and attaches click
 * listeners that forward to the target's handler methods. unbind clears those four fields again.
 * bind must run after the layout has been set, because every lookup is required.
 */
package com.solvobex.photonic.editor.pro.UI;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvobex.photonic.editor.pro.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class Settings$$ViewBinder<T extends Settings> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of the field or method that needs the view, and ButterKnife
   * puts it in the error it throws when the id is absent. One missing id therefore stops the rest
   * of the binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maxFileSizeBottom, "field 'mMaxSizeText'");
    target.mMaxSizeText = finder.castView(view, R.id.maxFileSizeBottom, "field 'mMaxSizeText'");
    view = finder.findRequiredView(source, R.id.fileFormatText, "field 'mFileFormatText'");
    target.mFileFormatText = finder.castView(view, R.id.fileFormatText, "field 'mFileFormatText'");
    view = finder.findRequiredView(source, R.id.vibration, "field 'mVibration'");
    target.mVibration = finder.castView(view, R.id.vibration, "field 'mVibration'");
    // R.id.share both fills the adFree field and gets a listener that calls share(), so this
    // single lookup serves both.
    view = finder.findRequiredView(source, R.id.share, "field 'adFree' and method 'share'");
    target.adFree = finder.castView(view, R.id.share, "field 'adFree'");
    // A debouncing listener ignores clicks that follow before its posted reset runs, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.maxSize, "method 'maxSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maxSize();
      }
    });
    view = finder.findRequiredView(source, R.id.fileFormat, "method 'fileFormat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fileFormat();
      }
    });
    view = finder.findRequiredView(source, R.id.clearCache, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    // The view with id moreApps is wired to rate(), not to a method of a matching name.
    view = finder.findRequiredView(source, R.id.moreApps, "method 'rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rate();
      }
    });
    view = finder.findRequiredView(source, R.id.inviteFbfriends, "method 'fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fb();
      }
    });
    view = finder.findRequiredView(source, R.id.rateThisAppSettings, "method 'rateThisApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rateThisApp();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.mMaxSizeText = null;
    target.mFileFormatText = null;
    target.mVibration = null;
    target.adFree = null;
  }
}
