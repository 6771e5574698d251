package app.dao;

import android.database.Cursor;

import app.board2.Rate;
import io.reactivex.Single;
import app.task.b0_2;
import app.task.d0_2;
import app.task.n_2;
import app.task.w_2;
import app.task.y_2;
import l1.b_2;
import l1.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the rates table: replacing bulk insert, full wipe, and listing.
 */
public final class RateDao implements RateRepository {
  public final w_2 __db;

  public final n_2<Rate> __insertionAdapterOfRate;

  public final d0_2 __deletionAdapterOfClear;

  public RateDao(final w_2 __database) {
    this.__db = __database;
    this.__insertionAdapterOfRate = new n_2<Rate>(__database) {
      @Override
      public String b() {
        // nullif turns an id of 0 into NULL, so 0 means no id was given. Any other id is written
        // as is, and OR REPLACE overwrites a clashing row. Example: id 0 is written as NULL, id 7
        // is written as 7.
        return "INSERT OR REPLACE INTO `rates` (`id`,`code`,`rate`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void d(final m1.e stmt, final Rate value) {
        stmt.Y(1, value.id);
        if (value.code == null) {
          stmt.F(2);
        } else {
          stmt.t(2, value.code);
        }
        stmt.J(3, value.rate);
        if (value.name == null) {
          stmt.F(4);
        } else {
          stmt.t(4, value.name);
        }
      }
    };
    this.__deletionAdapterOfClear = new d0_2(__database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM rates";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Rate> list) {
    __db.b();
    // begin the transaction
    __db.a();
    __db.j();
    try {
      // Rows are written together under one begin call. If any row throws, the call after the
      // insert is skipped, and the finally call still runs.
      __insertionAdapterOfRate.e(list);
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void clear() {
    __db.b();
    final m1.e _stmt = __deletionAdapterOfClear.a();
    // begin the transaction
    __db.a();
    __db.j();
    try {
      // The unfiltered DELETE empties rates. The statement is returned to the adapter in finally
      // even if execution throws.
      _stmt.x();
      __db.o();
    } finally {
      __db.k();
      __deletionAdapterOfClear.c(_stmt);
    }
  }

  @Override
  public Single<List<Rate>> getAll() {
    // Returns all rows in no fixed order. An empty table gives an empty list.
    final String _sql = "SELECT * FROM rates";
    final y_2 _statement = y_2.g(_sql, 0);
    return b0_2.b(new Callable<List<Rate>>() {
      @Override
      public List<Rate> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.b(_cursor, "id");
          final int _cursorIndexOfCode = b_2.b(_cursor, "code");
          final int _cursorIndexOfRate = b_2.b(_cursor, "rate");
          final int _cursorIndexOfName = b_2.b(_cursor, "name");
          final List<Rate> _result = new ArrayList<Rate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Rate _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final float _tmpRate;
            // rate is read with getFloat, so only float precision comes back, whatever the column
            // holds.
            _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new Rate(_tmpId,_tmpCode,_tmpRate,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }
}
