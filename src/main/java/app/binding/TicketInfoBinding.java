/*
 * Gives typed access to a ticket card whose root is a ConstraintLayout, holding a more-options
 * image button, an open-document button, a frame and a title text. bind resolves the four children
 * by resource ID in a fixed order. It breaks out at the first missing one and throws
 * NullPointerException naming it; otherwise it casts the root and builds the binding. getRoot
 * returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;

public final class TicketInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton buttonMore;

    @NonNull
    public final Button buttonOpenDocument;

    @NonNull
    public final FrameLayout frameForTicketInfo;

    @NonNull
    public final AppCompatTextView titleTicket;

    public TicketInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton buttonMore,
            @NonNull Button buttonOpenDocument,
            @NonNull FrameLayout frameForTicketInfo,
            @NonNull AppCompatTextView titleTicket) {
        this.rootView = rootView;
        this.buttonMore = buttonMore;
        this.buttonOpenDocument = buttonOpenDocument;
        this.frameForTicketInfo = frameForTicketInfo;
        this.titleTicket = titleTicket;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketInfoBinding bind(@NonNull View rootView) {
        int id;
        // id holds the lookup in progress. With button_more and button_open_document present but
        // frame_for_ticket_info absent, the third break leaves id at that ID and the message names
        // it.
        missingId: {
            id = R.id.button_more;
            ImageButton buttonMore = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonMore == null) {
                break missingId;
            }

            id = R.id.button_open_document;
            Button buttonOpenDocument = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonOpenDocument == null) {
                break missingId;
            }

            id = R.id.frame_for_ticket_info;
            FrameLayout frameForTicketInfo = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frameForTicketInfo == null) {
                break missingId;
            }

            id = R.id.title_ticket;
            // The title must be an AppCompatTextView or a subclass. A plain TextView with this ID
            // fails the cast with ClassCastException rather than producing the missing-view
            // message.
            AppCompatTextView titleTicket = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleTicket == null) {
                break missingId;
            }

            return new TicketInfoBinding((ConstraintLayout) rootView, buttonMore,
                buttonOpenDocument, frameForTicketInfo, titleTicket);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
