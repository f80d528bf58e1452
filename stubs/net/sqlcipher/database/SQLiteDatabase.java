// Stand-in for SQLCipher for Android's SQLiteDatabase, whose native code cannot load on the JVM
// that hosts the app here: only the members the app calls, handing on to io.github.willena's
// sqlite-jdbc, which reads and writes SQLCipher 4 files with a password.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;

import org.sqlite.JDBC;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Wraps one keyed sqlite-jdbc connection, rethrowing each SQLException as SQLiteException.
 */
public class SQLiteDatabase {

    public interface CursorFactory {
    }

    private final Connection connection;

    private SQLiteDatabase(Connection connection) {
        this.connection = connection;
    }

    /** sqlite-jdbc loads its native library itself. */
    public static void loadLibs(Context context) {
    }

    /**
     * Unlike SQLCipher, which builds query cursors with a non-null factory, this stub ignores the
     * factory.
     */
    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
        Properties properties = new Properties();
        properties.setProperty("cipher", "sqlcipher");
        properties.setProperty("legacy", "4");
        properties.setProperty("key", password);
        try {
            return new SQLiteDatabase(JDBC.createConnection("jdbc:sqlite:" + path, properties));
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    /**
     * Unlike SQLCipher's window-filling cursor, this stub reads every row into a MatrixCursor
     * before returning.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try (PreparedStatement statement = prepare(sql, selectionArgs);
             ResultSet resultSet = statement.executeQuery()) {
            String[] columns = new String[resultSet.getMetaData().getColumnCount()];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = resultSet.getMetaData().getColumnLabel(i + 1);
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            while (resultSet.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = resultSet.getObject(i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public void execSQL(String sql) {
        execSQL(sql, null);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try (PreparedStatement statement = prepare(sql, bindArgs)) {
            statement.execute();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    private PreparedStatement prepare(String sql, Object[] args) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; args != null && i < args.length; i++) {
            statement.setObject(i + 1, args[i]);
        }
        return statement;
    }
}
