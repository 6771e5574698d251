/*
 * Keeps the views of an info panel under a LinearLayout root: a title, a message text, a close
 * button, and a confirm button paired with a checkbox. Callers build it from the layout's full
 * view set and then read the public fields, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoPanelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final Button confirmInfoPanelButton;

  /**
   * Exposed next to confirmInfoPanelButton, but nothing in this class ties the checkbox state to
   * the button.
   */
  public final CheckBox confirmInfoPanelCheckBox;

  public final TextView infoPanelTitle;

  public final TextView messageTV;

  public InfoPanelBinding(LinearLayout rootView, ImageButton closeButton,
      Button confirmInfoPanelButton, ConstraintLayout confirmInfoPanel,
      CheckBox confirmInfoPanelCheckBox, ScrollView messageScrollView,
      LinearLayout footerLayout, TextView infoPanelTitle,
      TextView messageTV, ConstraintLayout infoPanelContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmInfoPanelButton = confirmInfoPanelButton;
    this.confirmInfoPanelCheckBox = confirmInfoPanelCheckBox;
    this.infoPanelTitle = infoPanelTitle;
    this.messageTV = messageTV;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
