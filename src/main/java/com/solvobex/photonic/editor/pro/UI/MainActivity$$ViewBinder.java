/*
 * Looks up MainActivity's toolbar and share button in the given source, stores the toolbar in the
 * activity's field, and routes share-button clicks to the activity's shareImage method.
 */
package com.solvobex.photonic.editor.pro.UI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvobex.photonic.editor.pro.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mainToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.shareImage, "method 'shareImage'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareImage();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the toolbar field is cleared here.
    target.mToolbar = null;
  }
}
