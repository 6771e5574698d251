/*
 * Inflates the order-management list item and gives typed access to its five action buttons, their
 * enclosing ConstraintLayouts, the e-registration label and the title text. inflate builds the
 * hierarchy and optionally adds it to the parent. It then resolves twenty-seven child views by
 * resource ID in a fixed order, breaking out at the first missing one and throwing with its
 * resource name. The resolved views go positionally to the constructor, which keeps thirteen
 * fields including the root. getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;

public final class OrderManageItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonDownloadOrder;

    @NonNull
    public final Button buttonERegistration;

    @NonNull
    public final Button buttonRemind;

    @NonNull
    public final Button buttonRepeatOrder;

    @NonNull
    public final Button buttonReturnOrder;

    @NonNull
    public final TextView labelERegistration;

    @NonNull
    public final ConstraintLayout layoutDownloadOrder;

    @NonNull
    public final ConstraintLayout layoutERegistration;

    @NonNull
    public final ConstraintLayout layoutRemind;

    @NonNull
    public final ConstraintLayout layoutRepeatOrder;

    @NonNull
    public final ConstraintLayout layoutReturnOrder;

    @NonNull
    public final TextView textTitleManageOrder;

    /**
     * Takes every view that inflate resolves, in the same order as the lookups, and stores the
     * buttons, the five action containers, the e-registration label and the title. Arguments are
     * matched by position only, so any change to this list must be made together with the call in
     * inflate.
     */
    public OrderManageItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button buttonDownloadOrder,
            @NonNull Button buttonERegistration,
            @NonNull Button buttonRemind,
            @NonNull Button buttonRepeatOrder,
            @NonNull Button buttonReturnOrder,
            @NonNull View dividerDownloadOrder,
            @NonNull View dividerRemind,
            @NonNull View dividerRepeatOrder,
            @NonNull ImageView imageDownloadOrder,
            @NonNull ImageView imageERegistration,
            @NonNull ImageView imageRemind,
            @NonNull ImageView imageRepeatOrder,
            @NonNull ImageView imageReturnOrder,
            @NonNull TextView labelDownloadOrder,
            @NonNull TextView labelERegistration,
            @NonNull TextView labelRemind,
            @NonNull TextView labelRepeatOrder,
            @NonNull TextView labelReturnOrder,
            @NonNull ConstraintLayout layoutDownloadOrder,
            @NonNull ConstraintLayout layoutERegistration,
            @NonNull ConstraintLayout layoutRemind,
            @NonNull ConstraintLayout layoutRepeatOrder,
            @NonNull ConstraintLayout layoutReturnOrder,
            @NonNull View lowerDividerReturnOrder,
            @NonNull TextView returnStopTime,
            @NonNull View secondDividerRepeatOrder,
            @NonNull TextView textTitleManageOrder) {
        this.rootView = rootView;
        this.buttonDownloadOrder = buttonDownloadOrder;
        this.buttonERegistration = buttonERegistration;
        this.buttonRemind = buttonRemind;
        this.buttonRepeatOrder = buttonRepeatOrder;
        this.buttonReturnOrder = buttonReturnOrder;
        this.labelERegistration = labelERegistration;
        this.layoutDownloadOrder = layoutDownloadOrder;
        this.layoutERegistration = layoutERegistration;
        this.layoutRemind = layoutRemind;
        this.layoutRepeatOrder = layoutRepeatOrder;
        this.layoutReturnOrder = layoutReturnOrder;
        this.textTitleManageOrder = textTitleManageOrder;
    }

    /**
     * Returns the inflated item root; this is the view to place in a list or container when
     * inflate was called with attachToParent false.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Creates a new binding on each call. parent may be null only when attachToParent is false,
     * because attaching calls addView on it.
     */
    @NonNull
    public static OrderManageItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the item's own root rather than
        // the parent, while a non-null parent still supplies layout parameters. Attaching, when
        // requested, is done separately just below.
        View root = inflater.inflate(R.layout.list_item_order_details_manage, parent, false);
        if (attachToParent) {
            // Attachment happens before the lookups, so if a required child is missing the
            // exception is thrown with the item already added to parent.
            parent.addView(root);
        }
        // Holds the ID of the lookup in progress. After a break it is the first missing view's ID,
        // which the code after the block turns into a resource name.
        int id;
        // Each lookup below follows one pattern: set id, search beneath root, and break out on
        // null. The order only decides which missing view gets reported. With
        // button_download_order present and button_e_registration absent, the second break fires
        // and the message names button_e_registration, even if later views are also missing.
        missingId: {
            id = R.id.button_download_order;
            // findChildViewById searches the views under root rather than root itself, so each ID
            // must belong to a descendant, at any depth, for the check to pass.
            Button buttonDownloadOrder = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (buttonDownloadOrder == null) {
                break missingId;
            }

            id = R.id.button_e_registration;
            Button buttonERegistration = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (buttonERegistration == null) {
                break missingId;
            }

            id = R.id.button_remind;
            Button buttonRemind = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (buttonRemind == null) {
                break missingId;
            }

            id = R.id.button_repeat_order;
            Button buttonRepeatOrder = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (buttonRepeatOrder == null) {
                break missingId;
            }

            id = R.id.button_return_order;
            Button buttonReturnOrder = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (buttonReturnOrder == null) {
                break missingId;
            }

            id = R.id.divider_download_order;
            // Dividers are looked up as plain View with no cast, so a view of any type with this
            // ID satisfies the check.
            View dividerDownloadOrder = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (dividerDownloadOrder == null) {
                break missingId;
            }

            id = R.id.divider_remind;
            View dividerRemind = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (dividerRemind == null) {
                break missingId;
            }

            id = R.id.divider_repeat_order;
            View dividerRepeatOrder = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (dividerRepeatOrder == null) {
                break missingId;
            }

            id = R.id.image_download_order;
            ImageView imageDownloadOrder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imageDownloadOrder == null) {
                break missingId;
            }

            id = R.id.image_e_registration;
            ImageView imageERegistration = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imageERegistration == null) {
                break missingId;
            }

            id = R.id.image_remind;
            ImageView imageRemind = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imageRemind == null) {
                break missingId;
            }

            id = R.id.image_repeat_order;
            ImageView imageRepeatOrder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imageRepeatOrder == null) {
                break missingId;
            }

            id = R.id.image_return_order;
            ImageView imageReturnOrder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imageReturnOrder == null) {
                break missingId;
            }

            id = R.id.label_download_order;
            TextView labelDownloadOrder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (labelDownloadOrder == null) {
                break missingId;
            }

            id = R.id.label_e_registration;
            TextView labelERegistration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (labelERegistration == null) {
                break missingId;
            }

            id = R.id.label_remind;
            TextView labelRemind = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (labelRemind == null) {
                break missingId;
            }

            id = R.id.label_repeat_order;
            TextView labelRepeatOrder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (labelRepeatOrder == null) {
                break missingId;
            }

            id = R.id.label_return_order;
            TextView labelReturnOrder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (labelReturnOrder == null) {
                break missingId;
            }

            id = R.id.layout_download_order;
            // The action containers are cast to ConstraintLayout. A view with this ID but of
            // another type fails with ClassCastException instead of producing the missing-view
            // message.
            ConstraintLayout layoutDownloadOrder = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutDownloadOrder == null) {
                break missingId;
            }

            id = R.id.layout_e_registration;
            ConstraintLayout layoutERegistration = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutERegistration == null) {
                break missingId;
            }

            id = R.id.layout_remind;
            ConstraintLayout layoutRemind = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutRemind == null) {
                break missingId;
            }

            id = R.id.layout_repeat_order;
            ConstraintLayout layoutRepeatOrder = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutRepeatOrder == null) {
                break missingId;
            }

            id = R.id.layout_return_order;
            ConstraintLayout layoutReturnOrder = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (layoutReturnOrder == null) {
                break missingId;
            }

            id = R.id.lower_divider_return_order;
            View lowerDividerReturnOrder = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (lowerDividerReturnOrder == null) {
                break missingId;
            }

            id = R.id.return_stop_time;
            TextView returnStopTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (returnStopTime == null) {
                break missingId;
            }

            id = R.id.second_divider_repeat_order;
            View secondDividerRepeatOrder = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (secondDividerRepeatOrder == null) {
                break missingId;
            }

            // The title field is filled from R.id.title_manage_order. The field name and the
            // resource ID differ, so search for the ID when tracing this view in the layout.
            id = R.id.title_manage_order;
            TextView textTitleManageOrder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (textTitleManageOrder == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups have succeeded. The root cast requires
            // the layout's top element to be a ConstraintLayout.
            return new OrderManageItemBinding(
                (ConstraintLayout) root,
                buttonDownloadOrder,
                buttonERegistration,
                buttonRemind,
                buttonRepeatOrder,
                buttonReturnOrder,
                dividerDownloadOrder,
                dividerRemind,
                dividerRepeatOrder,
                imageDownloadOrder,
                imageERegistration,
                imageRemind,
                imageRepeatOrder,
                imageReturnOrder,
                labelDownloadOrder,
                labelERegistration,
                labelRemind,
                labelRepeatOrder,
                labelReturnOrder,
                layoutDownloadOrder,
                layoutERegistration,
                layoutRemind,
                layoutRepeatOrder,
                layoutReturnOrder,
                lowerDividerReturnOrder,
                returnStopTime,
                secondDividerRepeatOrder,
                textTitleManageOrder);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. The
        // exception type is NullPointerException, so callers that want to catch a binding failure
        // here must catch that type.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
