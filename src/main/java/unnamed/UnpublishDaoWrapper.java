/*
 * Each method forwards to the DAO inside a try that catches only android.database.SQLException, so
 * other runtime errors still reach the caller. On a caught error, writes log and return, and reads
 * return a fallback value that the caller cannot tell apart from a real answer.
 */
package unnamed;

import android.database.SQLException;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

/**
 * A greenDAO DAO with its name: every call goes to the DAO, and a database error is logged under
 * the name instead of reaching the caller (a write is then lost, a read finds nothing).
 */
public class UnpublishDaoWrapper<T, K> {

    private static final String TAG = "UnpublishDaoWrapper";

    private final AbstractDao<T, K> dao;
    private final String name;

    public UnpublishDaoWrapper(AbstractDao<T, K> dao, String name) {
        this.dao = dao;
        this.name = name;
    }

    private void logError(String operation, SQLException e) {
        // The log line names the wrapper and the operation: a wrapper named "emoji" whose insert
        // fails logs "emoji.insert failed".
        Log.w(TAG, name + "." + operation + " failed", e);
    }

    /**
     * Not guarded: errors from a query built here reach the caller.
     */
    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    public long insert(T entity) {
        try {
            return dao.insert(entity);
        } catch (SQLException e) {
            logError("insert", e);
            // -1 is returned instead of the row id of a successful insert, so callers can test for
            // it.
            return -1;
        }
    }

    public long insertOrReplace(T entity) {
        try {
            return dao.insertOrReplace(entity);
        } catch (SQLException e) {
            logError("insertOrReplace", e);
            return -1;
        }
    }

    public void update(T entity) {
        try {
            dao.update(entity);
        } catch (SQLException e) {
            logError("update", e);
        }
    }

    public void updateInTx(Iterable<T> entities) {
        try {
            // The batch runs in one transaction, so on an error it is rolled back and none of the
            // rows change.
            dao.updateInTx(entities);
        } catch (SQLException e) {
            logError("updateInTx", e);
        }
    }

    public void deleteInTx(Iterable<T> entities) {
        try {
            dao.deleteInTx(entities);
        } catch (SQLException e) {
            logError("deleteInTx", e);
        }
    }

    public void deleteByKey(K key) {
        try {
            dao.deleteByKey(key);
        } catch (SQLException e) {
            logError("deleteByKey", e);
        }
    }

    /** Deletes every row of the table. */
    public void clear() {
        try {
            dao.deleteAll();
        } catch (SQLException e) {
            logError("clear", e);
        }
    }

    public T load(K key) {
        try {
            return dao.load(key);
        } catch (SQLException e) {
            logError("load", e);
            // null also means that no row has the key, so a failed load looks like a missing row.
            return null;
        }
    }

    public List<T> loadAll() {
        try {
            return dao.loadAll();
        } catch (SQLException e) {
            logError("loadAll", e);
            // The empty list is immutable; a caller that adds to the result gets an
            // UnsupportedOperationException.
            return Collections.emptyList();
        }
    }
}
