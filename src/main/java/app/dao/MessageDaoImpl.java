/*
 * Room-style access to a messages table holding MessageItem rows. insertMessage and
 * deleteAllMessages run synchronously on the calling thread, inside a transaction, and throw if
 * that thread is the main one. getMessages returns a Flowable that re-reads the whole table,
 * highest id first, whenever messages changes. On write, a status is stored as its value field; on
 * read, the stored text is turned back into a status with MessageStatus.valueOf. The delete uses
 * one shared compiled statement, acquired and released around each call.
 */
package app.dao;

import android.database.Cursor;

import app.message.MessageItem;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageDaoImpl implements MessageDao {
    public final RoomDatabase database;
    /**
     * Only checked for null before status conversions; the conversion itself is done inline in the
     * bind and read code.
     */
    public final MessageItem.MessageStatus.MessageStatusConverter statusConverter = new MessageItem.MessageStatus.MessageStatusConverter();
    public final EntityInsertionAdapter<MessageItem> messageInsertionAdapter;
    public final SharedSQLiteStatement clearMessagesStatement;

    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.messageInsertionAdapter = new EntityInsertionAdapter<MessageItem>(database) {
            @Override
            public String createQuery() {
                // nullif turns a bound 0 into NULL, so an item whose id is still 0 is inserted
                // with a NULL id rather than 0.
                return "INSERT OR REPLACE INTO `messages` (`status`,`entitySystemIdentifier`,`issueTime`,`route`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageItem value) {
                MessageItem.MessageStatus status = value.status;
                Objects.requireNonNull(MessageDaoImpl.this.statusConverter);
                // A null status, or one whose value is null, is stored as SQL NULL.
                String statusValue = status == null ? null : status.value;
                if (statusValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, statusValue);
                }
                if (value.entitySystemIdentifier == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.entitySystemIdentifier);
                }
                statement.bindLong(3, value.issueTime);
                if (value.route == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.route);
                }
                statement.bindLong(5, value.id);
            }
        };
        new AtomicBoolean(false);
        // The DELETE is compiled once and handed out by acquire; release returns it so the next
        // call can reuse it.
        this.clearMessagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM messages";
            }
        };
    }

    @Override
    public void insertMessage(MessageItem item) {
        // Room throws if this runs inside a suspending transaction, and the next line throws on
        // the main thread, so callers need a background thread.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.messageInsertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Flowable<List<MessageItem>> getMessages() {
        // Highest id first; with generated ids, the most recently inserted message usually comes
        // first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages ORDER BY id DESC", 0);
        return RxRoom.createFlowable(this.database, false, new String[]{"messages"}, new Callable<List<MessageItem>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<MessageItem> call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfEntitySystemIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "entitySystemIdentifier");
                    int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                        Objects.requireNonNull(MessageDaoImpl.this.statusConverter);
                        // Enum.valueOf throws IllegalArgumentException if the stored text matches
                        // no constant name; a NULL status reads back as null.
                        MessageItem.MessageStatus tmpStatus = tmp == null ? null : MessageItem.MessageStatus.valueOf(tmp);
                        String tmpEntitySystemIdentifier = _cursor.isNull(_cursorIndexOfEntitySystemIdentifier) ? null : _cursor.getString(_cursorIndexOfEntitySystemIdentifier);
                        MessageItem _item = new MessageItem(tmpStatus, tmpEntitySystemIdentifier, _cursor.getLong(_cursorIndexOfIssueTime), _cursor.isNull(_cursorIndexOfRoute) ? null : _cursor.getString(_cursorIndexOfRoute));
                        // The id is assigned after construction because the constructor does not
                        // take it.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        arrayList.add(_item);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteAllMessages() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.clearMessagesStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearMessagesStatement.release(_stmt);
        }
    }
}
