/*
 * Groups two nested bindings, a ticket header and a ticket item, under one ConstraintLayout root,
 * which getRoot returns. The caller constructs both child bindings and passes them in, and this
 * class only holds them.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TicketBinding headerBinding;

  public final ItemTicketBinding contentBinding;

  public ConstraintRootBinding(ConstraintLayout rootView,
      TicketBinding headerBinding, ItemTicketBinding contentBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
