/*
 * Holds the views of a registration form under a LinearLayout root: text input layouts, edit
 * texts, a subscribe button and option, and a toolbar with its title. There is no factory here, so
 * whoever constructs it must supply each view in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class RegistrationFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextInputLayout emaiTextInputLayout;

  public final TextInputLayout passwordTextInputLayout;

  public final TextInputLayout lastNameTextInputLayout;

  public final TextInputLayout phoneTextInputLayout;

  public final TextInputLayout birthDateTextInputLayout;

  public final TextInputLayout documentTextInputLayout;

  public final AppCompatButton subscribeButton;

  /**
   * Typed as RadioButton, so code reading it must treat it as one, not as a CheckBox.
   */
  public final RadioButton subscribeCheckbox;

  public final TextInputLayout confirmPasswordTextInputLayout;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * A separate reference from rootView; the constructor does not check whether both point to the
   * same view.
   */
  public final LinearLayout main;

  /**
   * emailInput is an AppCompatEditText while the other inputs are plain EditText; all of them
   * expose getText().
   */
  public final AppCompatEditText emailInput;

  public final EditText firstNameInput;

  public final EditText lastNameInput;

  public final EditText middleNameInput;

  public final EditText phoneInput;

  public final EditText documentInput;

  public final EditText birthDateInput;

  public final EditText commentInput;

  /**
   * This is the AppCompat Toolbar, not the platform android.widget.Toolbar.
   */
  public final Toolbar toolbar;

  public final AppCompatTextView tvTitleToolbar;

  /**
   * The constructor takes twenty-four arguments in a fixed positional order. Several neighbours
   * share a type, so swapping two TextInputLayouts or EditTexts still compiles but binds the wrong
   * view. firstNameTextInputLayout and mrTitleCheckbox are accepted but not stored.
   */
  public RegistrationFormBinding(LinearLayout rootView,
      TextInputLayout emaiTextInputLayout,
      TextInputLayout passwordTextInputLayout,
      TextInputLayout firstNameTextInputLayout,
      TextInputLayout lastNameTextInputLayout,
      TextInputLayout phoneTextInputLayout,
      TextInputLayout birthDateTextInputLayout,
      TextInputLayout documentTextInputLayout, AppCompatButton subscribeButton,
      RadioButton mrTitleCheckbox, RadioButton subscribeCheckbox,
      TextInputLayout confirmPasswordTextInputLayout,
      CoordinatorLayout coordinatorLayout, LinearLayout main,
      AppCompatEditText emailInput, EditText firstNameInput,
      EditText lastNameInput, EditText middleNameInput,
      EditText phoneInput, EditText documentInput,
      EditText birthDateInput, EditText commentInput, Toolbar toolbar,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.emaiTextInputLayout = emaiTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.birthDateTextInputLayout = birthDateTextInputLayout;
    this.documentTextInputLayout = documentTextInputLayout;
    this.subscribeButton = subscribeButton;
    this.subscribeCheckbox = subscribeCheckbox;
    this.confirmPasswordTextInputLayout = confirmPasswordTextInputLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.main = main;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.middleNameInput = middleNameInput;
    this.phoneInput = phoneInput;
    this.documentInput = documentInput;
    this.birthDateInput = birthDateInput;
    this.commentInput = commentInput;
    this.toolbar = toolbar;
    // The title parameter is stored under the name tvTitleToolbar.
    this.tvTitleToolbar = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
