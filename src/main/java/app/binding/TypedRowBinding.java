/*
 * Holds two LinearLayouts and a transfer-type text view, along with a type tag. getRoot returns
 * firstLayout for every type value, so moneyTransferLayout is reachable only through its field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TypedRowBinding implements ViewBinding {
  // Layout variant selector passed in by the creator.
  public final int type;

  public final LinearLayout firstLayout;

  public final LinearLayout moneyTransferLayout;

  public final AppCompatTextView typeOfTransferTextView;

  /**
   * Nothing ties type to the layouts; for example, type 5 still gives firstLayout as the root
   * through the outer default branch.
   */
  public TypedRowBinding(LinearLayout firstLayout,
      LinearLayout moneyTransferLayout,
      AppCompatTextView typeOfTransferTextView, int type) {
    this.type = type;
    this.firstLayout = firstLayout;
    this.moneyTransferLayout = moneyTransferLayout;
    this.typeOfTransferTextView = typeOfTransferTextView;
  }

  @Override
  public View getRoot() {
    // Copied to a local so that both switch levels read one value.
    int type = this.type;
    switch (type) {
      case 0:
        {
          LinearLayout root;
          switch (type) {
            case 0:
              root = firstLayout;
              break;
            default:
              root = firstLayout;
              break;
          }
          return root;
        }
      default:
        {
          LinearLayout root;
          switch (type) {
            case 0:
              root = firstLayout;
              break;
            default:
              root = firstLayout;
              break;
          }
          return root;
        }
    }
  }
}
