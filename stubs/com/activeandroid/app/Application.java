/*
 * Stand-in for ActiveAndroid's Application (ActiveAndroid is not served by any registry here): opens
 * the database that the manifest's AA_DB_NAME meta-data names and, when it creates it, runs the
 * statements of assets/data.sql.
 */
package com.activeandroid.app;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

public class Application extends android.app.Application {
	private static SQLiteDatabase database;

	public static SQLiteDatabase getDatabase() {
		return database;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String name;
		try {
			name = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("AA_DB_NAME");
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		database = new SQLiteOpenHelper(this, name, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				try (Scanner scanner = new Scanner(getAssets().open("data.sql"), "UTF-8")) {
					scanner.useDelimiter(";\\s*\n");
					while (scanner.hasNext()) {
						db.execSQL(scanner.next());
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}
}
