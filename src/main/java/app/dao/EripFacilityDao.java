package app.dao;

import android.database.Cursor;

import app.directory.EripFacility;
import app.task.d0_2;
import app.task.n_2;
import app.task.w_2;
import app.task.y_2;

import java.util.List;

/**
 * Reads and writes the erip_facilities table. The writes follow the same __db.j(), __db.o(),
 * __db.k() order as the other tables.
 */
public final class EripFacilityDao extends EripFacilityDaoBase {
  public final w_2 __db;

  public final n_2<EripFacility> __insertionAdapterOfEripFacility;

  public final d0_2 __deleteAdapter;

  public EripFacilityDao(w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEripFacility = new n_2<EripFacility>(__db) {
      @Override
      public String b() {
        // OR REPLACE makes a clash on a unique key replace the stored row. type, name and url may
        // be null and are bound as SQL NULL.
        return "INSERT OR REPLACE INTO `erip_facilities` (`id`,`updatedOn`,`type`,`name`,`url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(m1.e stmt, EripFacility value) {
        stmt.Y(1, value.id);
        stmt.Y(2, value.updatedOn);
        if (value.type == null) {
          stmt.F(3);
        } else {
          stmt.t(3, value.type);
        }
        if (value.name == null) {
          stmt.F(4);
        } else {
          stmt.t(4, value.name);
        }
        if (value.url == null) {
          stmt.F(5);
        } else {
          stmt.t(5, value.url);
        }
      }
    };
    this.__deleteAdapter = new d0_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM erip_facilities";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<? extends EripFacility> facilities) {
    __db.b();
    // run the insert inside a transaction
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfEripFacility.e(facilities);
      __db.o();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    // The statement is taken before the try, and finally hands it back even if the delete throws.
    final m1.e _stmt = __deleteAdapter.a();
    __db.a();
    __db.j();
    try {
      _stmt.x();
      __db.o();
    } finally {
      __db.k();
      // hand the shared delete statement back
      __deleteAdapter.c(_stmt);
    }
  }

  @Override
  public long getLastUpdatedOn() {
    // MAX over an empty table still returns one row holding NULL, so moveToFirst succeeds even
    // then.
    final String _sql = "SELECT MAX(updatedOn) FROM erip_facilities";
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
      _statement.h();
    }
  }
}
