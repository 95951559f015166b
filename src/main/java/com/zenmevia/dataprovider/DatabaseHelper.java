package com.zenmevia.dataprovider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * One helper per database name (and application) for the whole process. Every DataProvider and NewDownload gets the
 * same open, writable SQLiteDatabase from getDatabase(); it is never closed, so long download
 * transactions on background threads and writes from screens go through one connection, which
 * Android serialises. The tables come from assets/schema.sql on first open.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static final int DATABASE_VERSION = 3;
    static final String SCHEMA_ASSET = "schema.sql";

    private static final HashMap<String, DatabaseHelper> instances = new HashMap<String, DatabaseHelper>();

    private final Context context;
    private SQLiteDatabase database;

    private DatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context, String name) {
        DatabaseHelper helper = instances.get(name);
        if (helper == null || helper.context != context.getApplicationContext()) {
            helper = new DatabaseHelper(context.getApplicationContext(), name);
            instances.put(name, helper);
        }
        return helper;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : readSchema()) {
            db.execSQL(sql);
        }
    }

    /**
     * Rows with Is_Edited=0 are field work not yet sent, so no table is dropped: tables and columns
     * missing from an older database are added.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String sql : readSchema()) {
            db.execSQL(sql.replaceFirst("(?i)^CREATE TABLE ", "CREATE TABLE IF NOT EXISTS "));
            String table = sql.substring(13, sql.indexOf('(')).trim();
            HashSet<String> existing = new HashSet<String>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
            cursor.close();
            String[] columns = sql.substring(sql.indexOf('(') + 1, sql.lastIndexOf(')')).split(",");
            for (String column : columns) {
                String def = column.trim();
                if (!existing.contains(def.split("\\s+")[0].toLowerCase()) && !def.toUpperCase().contains("PRIMARY KEY")) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + def);
                }
            }
        }
    }

    /**
     * The CREATE TABLE statements of assets/schema.sql, without comment lines.
     */
    private ArrayList<String> readSchema() {
        ArrayList<String> statements = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCHEMA_ASSET), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith("--")) {
                    continue;
                }
                sb.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    String sql = sb.toString().trim();
                    statements.add(sql.substring(0, sql.length() - 1));
                    sb.setLength(0);
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SCHEMA_ASSET, e);
        }
        return statements;
    }
}
