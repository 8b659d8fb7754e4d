/*
 * Exposes a CursorWindow through the Cursor interface so its rows can be read by column index and
 * moved through by position. Only positioning and the typed getters work: each getter reads the
 * window at the current position. The other Cursor methods throw UnsupportedOperationException,
 * except getNotificationUri, which returns null. The position starts at 0 rather than before the
 * first row, and every move is bounds-checked against the row count taken at construction.
 */
package app.store2;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

/**
 * 基于CursorWindow的Cursor
 */
public final class WindowCursor implements Cursor {
    private final CursorWindow window;
    /**
     * Taken once from the window; all move checks and isLast use this value.
     */
    private final int count;//行数
    /**
     * Starts at 0 by default, so getters read the first row without a move, and a loop that begins
     * with moveToNext skips row 0.
     */
    private int position;//当前行

    public WindowCursor(CursorWindow window) {
        this.window = window;
        this.count = this.window.getNumRows();
    }

    @Override
    public void close() {
        // Closing through this cursor is refused, so releasing the window is left to the code that
        // holds it.
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deactivate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // This getter and the other typed getters below pass the current position and the column
        // index straight to the window, so the position must already be valid.
        return this.window.getBlob(this.position, columnIndex);
    }

    @Override
    public int getColumnCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Column names cannot be resolved, so callers must know the column indexes in advance.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getColumnName(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String[] getColumnNames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getCount() {
        // Reads the window's row count on every call, unlike the count field used for moves.
        return this.window.getNumRows();
    }

    @Override
    public double getDouble(int columnIndex) {
        return this.window.getDouble(this.position, columnIndex);
    }

    @Override
    public Bundle getExtras() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExtras(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    /**
     * 当前行指定列的float值
     */
    @Override
    public float getFloat(int columnIndex) {
        return this.window.getFloat(this.position, columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return this.window.getInt(this.position, columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return this.window.getLong(this.position, columnIndex);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public short getShort(int columnIndex) {
        return this.window.getShort(this.position, columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return this.window.getString(this.position, columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        throw new UnsupportedOperationException();
    }

    /**
     * 当前是否在数据集的末尾
     */
    @Override
    public boolean isAfterLast() {
        throw new UnsupportedOperationException();
    }

    /**
     * 当前是否在数据集的头部
     */
    @Override
    public boolean isBeforeFirst() {
        throw new UnsupportedOperationException();
    }

    /**
     * 是否关闭cursor
     */
    @Override
    public boolean isClosed() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFirst() {
        return this.position == 0;
    }

    @Override
    public boolean isLast() {
        // With an empty window this compares 0 with -1 and returns false.
        return this.position == this.count - 1;
    }

    /**
     * 某值是否为NULL
     */
    @Override
    public boolean isNull(int columnIndex) {
        return this.window.isNull(this.position, columnIndex);
    }

    @Override
    public boolean move(int offset) {
        // Relative move; a target outside 0 to count - 1 leaves the position unchanged and returns
        // false.
        return moveToPosition(this.position + offset);
    }

    @Override
    public boolean moveToFirst() {
        // Sets position 0 even on an empty window; the return value alone tells whether a row
        // exists.
        this.position = 0;
        return this.count > 0;
    }

    @Override
    public boolean moveToLast() {
        if (this.count > 0) {
            this.position = this.count - 1;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToNext() {
        // Stops at the last row without moving past it, so there is no after-last position.
        if (this.position < this.count - 1) {
            this.position++;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToPosition(int position) {
        if (position >= 0 && position < this.count) {
            this.position = position;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToPrevious() {
        // Stops at row 0; there is no before-first position.
        if (this.position > 0) {
            this.position--;
            return true;
        }
        return false;
    }

    @Override
    public void registerContentObserver(ContentObserver contentObserver) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean requery() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle respond(Bundle extras) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getNotificationUri() {
        // Always returns null, as this cursor has no source to watch.
        return null;
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterContentObserver(ContentObserver contentObserver) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        throw new UnsupportedOperationException();
    }
}
