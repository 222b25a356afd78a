/*
 * Stores BlosoomConfig ads in their own two-column table through greenDAO, keyed by the ad's aid,
 * with the whole object, blossom image list and rotate and scale flags included, Java-serialized
 * into DATA. Writing goes through bindValues and serialize; reading goes through readEntity and
 * deserialize, which restore every field from the blob, while the AID column serves only as the
 * key.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The falling-blossom ads (BlosoomConfig). Each row keeps the ad id and the whole ad, serialized.
 */
public class BlosoomConfigDao extends AbstractDao<BlosoomConfig, Long> {

    public static final String TABLENAME = "BLOSOOM_CONFIG";

    public static class Properties {
        public final static Property Aid = new Property(0, Long.class, "aid", true, "AID");
        public final static Property Data = new Property(1, byte[].class, "data", false, "DATA");
    }

    public BlosoomConfigDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As an INTEGER PRIMARY KEY, AID is SQLite's row id, so inserting a second row with the
        // same aid conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOSOOM_CONFIG\" (" +
                "\"AID\" INTEGER PRIMARY KEY ," +
                "\"DATA\" BLOB);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOSOOM_CONFIG\"");
    }

    /**
     * Any failure, such as a field of a type that is not Serializable, becomes a DaoException
     * carrying the aid.
     */
    private static byte[] serialize(BlosoomConfig entity) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(entity);
            // Closing flushes buffered data before the bytes are taken.
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new DaoException("Cannot store ad " + entity.getAid(), e);
        }
    }

    /**
     * The cast fails for a stored object that is not a BlosoomConfig; that, a NULL or empty blob,
     * or corrupt bytes all become DaoException.
     */
    private static BlosoomConfig deserialize(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return (BlosoomConfig) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new DaoException("Cannot read a stored ad", e);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlosoomConfig entity) {
        // Cleared first because greenDAO reuses statements between entities.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAid());
        stmt.bindBlob(2, serialize(entity));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlosoomConfig entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAid());
        stmt.bindBlob(2, serialize(entity));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BlosoomConfig readEntity(Cursor cursor, int offset) {
        // DATA sits one column after the key, so the object is read from offset + 1; its aid comes
        // from the blob.
        return deserialize(cursor.getBlob(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, BlosoomConfig entity, int offset) {
        entity.copyContent(deserialize(cursor.getBlob(offset + 1)), true);
    }

    @Override
    protected final Long updateKeyAfterInsert(BlosoomConfig entity, long rowId) {
        // rowId is ignored; with AID as the row id, it already equals the bound aid.
        return entity.getAid();
    }

    @Override
    public Long getKey(BlosoomConfig entity) {
        return entity != null ? entity.getAid() : null;
    }

    @Override
    public boolean hasKey(BlosoomConfig entity) {
        // Example: a config whose aid is 0 reports no key, so greenDAO's save inserts it instead
        // of updating.
        return entity.getAid() != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
