/*
 * Declares a contract for applying a command object to a view and getting a boolean back, with an
 * abstract command type and seven empty final subclasses of it.
 */
package accessibility;

import android.view.View;

public interface AccessibilityActionHandler {
  boolean perform(final View view, final ViewCommand command);
  abstract class ViewCommand {}
  final class ActionVariantB extends ViewCommand {}
  final class ActionVariantC extends ViewCommand {}
  final class ActionVariantD extends ViewCommand {}
  final class ActionVariantE extends ViewCommand {}
  final class ActionVariantF extends ViewCommand {}
  final class ActionVariantG extends ViewCommand {}
  final class ActionVariantH extends ViewCommand {}
}
