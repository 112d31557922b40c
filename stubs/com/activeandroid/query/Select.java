/*
 * Stand-in for ActiveAndroid's Select (ActiveAndroid is not served by any registry here): reads the
 * rows of a model's table with Android's SQLite, binding the where clause's values as parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;

import java.util.ArrayList;

public class Select {
	private Class<? extends Model> type;
	private String where;
	private String[] args;

	public Select from(Class<? extends Model> type) {
		this.type = type;
		return this;
	}

	public Select where(String clause, Object... values) {
		where = clause;
		args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> ArrayList<T> execute() {
		String sql = "SELECT * FROM " + type.getAnnotation(Table.class).name() + (where == null ? "" : " WHERE " + where);
		ArrayList<T> rows = new ArrayList<>();
		Cursor cursor = Application.getDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				T row = (T) type.newInstance();
				row.loadFromCursor(cursor);
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}
}
