/*
 * Bundles seven unrelated single-method callbacks behind one class: the constructor stores one
 * target object, and each interface method casts that target to the type its own callback needs
 * before forwarding to it. An instance is only usable through the interface matching the object it
 * was built with, because any other method casts the target to the wrong type and throws
 * ClassCastException.
 */
package app.board;

import analytics.EventReceiverHolder;
import analyticsevents.EventListener;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import by.syvetia.railwayclient.presentation.board.BoardTabFragment;
import by.rw.client.R;

import deferred.DeferredValue;
import deferred.ValueProvider;

import eventmodel.DroppedEvent;

import eventstore.PersistentEventStore;
import eventstore.SqlEventStore;

import eventsync.SynchronizationLock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import nativecrash.ValueReceiver;

import rxcallbacks.BiValueConsumer;

public final class ListenerAdapter implements SwipeRefreshLayout.OnRefreshListener, BiValueConsumer, Toolbar.OnMenuItemClickListener, SynchronizationLock.LockedTask, SqlEventStore.CursorFunction, EventListener, DeferredValue.Handler {

    /**
     * Receiver shared by every callback method; its runtime type decides which single method can
     * run without a cast failure.
     */
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        BoardTabFragment boardTabFragment = (BoardTabFragment) this.target;
        Intrinsics.checkNotNullParameter(boardTabFragment, "this$0");
        BoardViewModel boardViewModel = boardTabFragment.boardViewModel;
        // A view model that has not been assigned yet fails with an uninitialized-property error
        // instead of a plain null dereference.
        if (boardViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boardViewModel");
            throw null;
        }
        boardViewModel.refreshBoard();
    }

    @Override
    public void accept(Object value, Object error) {
        MutableLiveData documentName = (MutableLiveData) this.target;
        String name = (String) value;
        Intrinsics.checkNotNullParameter(documentName, "$documentName");
        // A null name is stored as an empty string, so observers of this value get text rather
        // than null; the error argument is never read.
        if (name == null) {
            documentName.setValue("");
        } else {
            documentName.setValue(name);
        }
    }

    @Override
    public Object apply(Object value) {
        SqlEventStore eventStore = (SqlEventStore) this.target;
        Cursor cursor = (Cursor) value;
        // Each row is read as an integer id from column 0 and a string from column 1, then
        // recorded as dropped for reaching its retry limit; an empty cursor records nothing, and
        // the function always returns null.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String next = cursor.getString(1);
            eventStore.recordDroppedEvent(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, next);
        }
        return null;
    }

    @Override
    public void onEvent(String requestKey, Bundle result) {
        ((EventReceiverHolder) this.target).receiver.onEvent(requestKey, result);
    }

    @Override
    public void handle(ValueProvider provider) {
        String value = (String) this.target;
        ((ValueReceiver) provider.get()).receive(value);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Function0 listener = (Function0) this.target;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        boolean handled;
        // Only the basket item invokes the listener and consumes the click; every other item
        // returns false, so the click stays unhandled here.
        if (menuItem.getItemId() == R.id.action_basket) {
            listener.invoke();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public Object execute() {
        return ((PersistentEventStore) target).cleanUp();
    }
}
