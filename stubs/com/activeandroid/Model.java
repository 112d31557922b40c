/*
 * Stand-in for ActiveAndroid's Model (ActiveAndroid is not served by any registry here): a row of the
 * table that the subclass's @Table names, filled from its Id and @Column fields.
 */
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
	private Long mId;

	public final Long getId() {
		return mId;
	}

	public final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
		mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
		for (Field field : getClass().getDeclaredFields()) {
			Column column = field.getAnnotation(Column.class);
			if (column == null) {
				continue;
			}
			int i = cursor.getColumnIndexOrThrow(column.name());
			Class<?> type = field.getType();
			field.set(this, type == String.class ? cursor.getString(i)
					: type == long.class ? (Object) cursor.getLong(i) : (Object) cursor.getInt(i));
		}
	}
}
