package app.dao;

import android.database.Cursor;

import app.directory.DocumentType;
import app.task.b0_2;
import app.task.d0_2;
import app.task.l_2;
import app.task.n_2;
import app.task.w_2;
import app.task.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the document_types table. Each write runs between __db.j() and __db.k(), and
 * __db.o() is reached only when the write did not throw. The lookups by code throw l_2 instead of
 * returning null.
 */
public final class DocumentTypeDao extends DocumentTypeDaoBase {
  public final w_2 __db;

  public final n_2<DocumentType> __insertionAdapterOfDocumentType;

  public final d0_2 __deleteAdapter;

  public DocumentTypeDao(w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentType = new n_2<DocumentType>(__db) {
      @Override
      public String b() {
        // OR REPLACE makes a row that clashes with a unique key already stored replace the old row
        // rather than fail. The column order fixes bind indices 1 to 10 in d(), so adding or
        // moving a column means renumbering every bind below.
        return "INSERT OR REPLACE INTO `document_types` (`id`,`updatedOn`,`code`,`name`,`status`,`useForET`,`expressCode`,`usedForGlobalPrice`,`usedForInternationalTraffic`,`usedForLocalTraffic`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(m1.e stmt, DocumentType value) {
        stmt.Y(1, value.id);
        stmt.Y(2, value.updatedOn);
        if (value.code == null) {
          stmt.F(3);
        } else {
          stmt.t(3, value.code);
        }
        if (value.name == null) {
          stmt.F(4);
        } else {
          stmt.t(4, value.name);
        }
        if (value.status == null) {
          stmt.F(5);
        } else {
          stmt.t(5, value.status);
        }
        // useForET is an int and is stored exactly as given. It is not reduced to 0 or 1 like the
        // three flags below, so any value round-trips unchanged.
        stmt.Y(6, value.useForET);
        if (value.expressCode == null) {
          stmt.F(7);
        } else {
          stmt.t(7, value.expressCode);
        }
        // The three flags are stored as 1 or 0. observeGlobalPriceTypes relies on true being
        // written as exactly 1.
        final int _tmp;
        _tmp = value.usedForGlobalPrice ? 1 : 0;
        stmt.Y(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.usedForInternationalTraffic ? 1 : 0;
        stmt.Y(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.usedForLocalTraffic ? 1 : 0;
        stmt.Y(10, _tmp_2);
      }
    };
    this.__deleteAdapter = new d0_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM document_types";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<? extends DocumentType> documentTypes) {
    __db.b();
    // run the insert inside a transaction
    __db.a();
    __db.j();
    try {
      // If writing any item throws, __db.o() is skipped but __db.k() still runs.
      __insertionAdapterOfDocumentType.e(documentTypes);
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    // The statement is taken before the try, so a failure while taking it has nothing to hand
    // back. Once it is taken, finally hands it back even when the delete throws.
    final m1.e _stmt = __deleteAdapter.a();
    __db.a();
    __db.j();
    try {
      // The query has no WHERE clause, so every row is removed.
      _stmt.x();
      __db.o();
    } finally {
      __db.k();
      // hand the shared delete statement back
      __deleteAdapter.c(_stmt);
    }
  }

  @Override
  public io.reactivex.Single<DocumentType> getByCode(final String code) {
    final String _sql = "SELECT * FROM document_types WHERE code = ?";
    final y_2 _statement = y_2.g(_sql, 1);
    _statement.t(1, code);
    // The statement is bound once here and shared by every run of call(). call() itself never
    // releases it.
    return b0_2.b(new Callable<DocumentType>() {
      @Override
      public DocumentType call() throws Exception {
        final Cursor _cursor = l1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = l1.b_2.b(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = l1.b_2.b(_cursor, "updatedOn");
          final int _cursorIndexOfCode = l1.b_2.b(_cursor, "code");
          final int _cursorIndexOfName = l1.b_2.b(_cursor, "name");
          final int _cursorIndexOfStatus = l1.b_2.b(_cursor, "status");
          final int _cursorIndexOfUseForET = l1.b_2.b(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = l1.b_2.b(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = l1.b_2.b(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = l1.b_2.b(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = l1.b_2.b(_cursor, "usedForLocalTraffic");
          final DocumentType _result;
          // Only the first matching row is read. If several rows share a code, which one comes
          // first is not fixed, because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            // Any nonzero stored value reads as true, not only 1.
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _result = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
          } else {
            _result = null;
          }
          if (_result == null) {
            // No matching row ends in l_2 carrying the SQL text, so callers never receive a null
            // DocumentType.
            throw new l_2("Query returned empty result set: " + _statement.s);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public io.reactivex.Single<String> getNameByCode(final String code) {
    final String _sql = "SELECT name FROM document_types WHERE code = ?";
    final y_2 _statement = y_2.g(_sql, 1);
    // A null code is bound as SQL NULL. `code = NULL` is never true in SQL, so a null code always
    // ends in the exception below.
    if (code == null) {
      _statement.F(1);
    } else {
      _statement.t(1, code);
    }
    return b0_2.b(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = l1.c_2.b(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // A stored NULL name is handled like a missing row. Both leave _result null and end in
            // the same exception, so callers cannot tell the two apart.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new l_2("Query returned empty result set: " + _statement.s);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<DocumentType>> observeGlobalPriceTypes() {
    // This matches only rows whose flag was stored as exactly 1. insertAll only ever writes 1 or 0
    // for it, and other writers must keep to that.
    final String _sql = "SELECT * FROM document_types WHERE usedForGlobalPrice = 1";
    final y_2 _statement = y_2.g(_sql, 0);
    // The table name array lists document_types, the only table this query reads. A query that
    // joins more tables would need them added here.
    return b0_2.a(__db, false, new String[]{"document_types"}, new Callable<List<DocumentType>>() {
      @Override
      public List<DocumentType> call() throws Exception {
        final Cursor _cursor = l1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = l1.b_2.b(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = l1.b_2.b(_cursor, "updatedOn");
          final int _cursorIndexOfCode = l1.b_2.b(_cursor, "code");
          final int _cursorIndexOfName = l1.b_2.b(_cursor, "name");
          final int _cursorIndexOfStatus = l1.b_2.b(_cursor, "status");
          final int _cursorIndexOfUseForET = l1.b_2.b(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = l1.b_2.b(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = l1.b_2.b(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = l1.b_2.b(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = l1.b_2.b(_cursor, "usedForLocalTraffic");
          // The list is presized from the row count. No matching rows gives an empty list, not
          // null and not an exception.
          final List<DocumentType> _result = new ArrayList<DocumentType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _item = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public long getLastUpdatedOn() {
    // MAX over an empty table still yields one row holding NULL, so moveToFirst succeeds. The
    // value read for that NULL depends on the Cursor implementation, not on the zero fallback.
    final String _sql = "SELECT MAX(updatedOn) FROM document_types";
    final y_2 _statement = y_2.g(_sql, 0);
    __db.b();
    final Cursor _cursor = l1.c_2.b(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This runs after the cursor is closed and in finally, so a failed read still reaches it.
      _statement.h();
    }
  }

  @Override
  public io.reactivex.Flowable<List<DocumentType>> observeAll() {
    final String _sql = "SELECT * FROM document_types";
    final y_2 _statement = y_2.g(_sql, 0);
    return b0_2.a(__db, false, new String[]{"document_types"}, new Callable<List<DocumentType>>() {
      @Override
      public List<DocumentType> call() throws Exception {
        final Cursor _cursor = l1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = l1.b_2.b(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = l1.b_2.b(_cursor, "updatedOn");
          final int _cursorIndexOfCode = l1.b_2.b(_cursor, "code");
          final int _cursorIndexOfName = l1.b_2.b(_cursor, "name");
          final int _cursorIndexOfStatus = l1.b_2.b(_cursor, "status");
          final int _cursorIndexOfUseForET = l1.b_2.b(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = l1.b_2.b(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = l1.b_2.b(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = l1.b_2.b(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = l1.b_2.b(_cursor, "usedForLocalTraffic");
          // Rows are added in cursor order. The query has no ORDER BY, so callers get no fixed
          // ordering.
          final List<DocumentType> _result = new ArrayList<DocumentType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _item = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public io.reactivex.Single<List<DocumentType>> observeAllSingle() {
    final String _sql = "SELECT * FROM document_types";
    final y_2 _statement = y_2.g(_sql, 0);
    // This is the same query as observeAll, but returned through b0_2.b as getByCode is. Unlike
    // getByCode, an empty table gives an empty list instead of an exception.
    return b0_2.b(new Callable<List<DocumentType>>() {
      @Override
      public List<DocumentType> call() throws Exception {
        final Cursor _cursor = l1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = l1.b_2.b(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = l1.b_2.b(_cursor, "updatedOn");
          final int _cursorIndexOfCode = l1.b_2.b(_cursor, "code");
          final int _cursorIndexOfName = l1.b_2.b(_cursor, "name");
          final int _cursorIndexOfStatus = l1.b_2.b(_cursor, "status");
          final int _cursorIndexOfUseForET = l1.b_2.b(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = l1.b_2.b(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = l1.b_2.b(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = l1.b_2.b(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = l1.b_2.b(_cursor, "usedForLocalTraffic");
          final List<DocumentType> _result = new ArrayList<DocumentType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _item = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        _statement.h();
      }
    });
  }
}
