package app.dao;

import android.database.Cursor;

import app.directory.Parameter;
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
 * Reads and writes the sppd_parameters table: replacing bulk insert, full wipe, lookup by code,
 * and the newest updatedOn.
 */
public final class SppdParameterDao extends SppdParameterRepository {
  public final w_2 __db;

  public final n_2<Parameter> __insertionAdapterOfParameter;

  public final d0_2 __deletionAdapterOfClear;

  public SppdParameterDao(final w_2 __database) {
    this.__db = __database;
    this.__insertionAdapterOfParameter = new n_2<Parameter>(__database) {
      @Override
      public String b() {
        // OR REPLACE deletes any row that clashes on a primary or unique key and writes the new
        // one, so inserting an existing id overwrites it instead of failing. The placeholder order
        // must match the positions bound in d below.
        return "INSERT OR REPLACE INTO `sppd_parameters` (`id`,`updatedOn`,`category`,`code`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(final m1.e stmt, final Parameter value) {
        stmt.Y(1, value.id);
        stmt.Y(2, value.updatedOn);
        // The three text fields may be null, and each gets its own null branch so that column is
        // left NULL.
        if (value.category == null) {
          stmt.F(3);
        } else {
          stmt.t(3, value.category);
        }
        if (value.code == null) {
          stmt.F(4);
        } else {
          stmt.t(4, value.code);
        }
        if (value.value == null) {
          stmt.F(5);
        } else {
          stmt.t(5, value.value);
        }
      }
    };
    this.__deletionAdapterOfClear = new d0_2(__database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM sppd_parameters";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends Parameter> list) {
    __db.b();
    // begin the transaction
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfParameter.e(list);
      // This call comes after the insert, so it is skipped if any row throws. The call in finally
      // runs either way.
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
      // DELETE has no WHERE clause, so every row goes. The statement is handed back to the adapter
      // in finally even if the delete throws.
      _stmt.x();
      __db.o();
    } finally {
      __db.k();
      __deletionAdapterOfClear.c(_stmt);
    }
  }

  @Override
  public io.reactivex.Flowable<List<Parameter>> findByCode(final String code) {
    // A null code binds NULL, and code == NULL is never true in SQLite. A null code therefore
    // yields an empty list, not the rows whose code is NULL.
    final String _sql = "SELECT * FROM sppd_parameters WHERE code == ?";
    final y_2 _statement = y_2.g(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, before the callable exists, so every rerun of the query uses
    // this same code.
    if (code == null) {
      _statement.F(_argIndex);
    } else {
      _statement.t(_argIndex, code);
    }
    return b0_2.a(__db, false, new String[]{"sppd_parameters"}, new Callable<List<Parameter>>() {
      @Override
      public List<Parameter> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A renamed
          // column must also be renamed here.
          final int _cursorIndexOfId = b_2.b(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = b_2.b(_cursor, "updatedOn");
          final int _cursorIndexOfCategory = b_2.b(_cursor, "category");
          final int _cursorIndexOfCode = b_2.b(_cursor, "code");
          final int _cursorIndexOfValue = b_2.b(_cursor, "value");
          final List<Parameter> _result = new ArrayList<Parameter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Parameter _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new Parameter(_tmpId,_tmpUpdatedOn,_tmpCategory,_tmpCode,_tmpValue);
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

  @Override
  public long getMaxUpdatedOn() {
    // MAX always yields exactly one row, and on an empty table its value is NULL. The 0 branch
    // only covers a cursor with no row. Example: updatedOn values 100 and 250 give 250.
    final String _sql = "SELECT MAX(updatedOn) FROM sppd_parameters";
    final y_2 _statement = y_2.g(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
