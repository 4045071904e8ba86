/*
 * Keeps module, subject and chapter visibility flags in a local SQLite database, one table per
 * level, through one shared helper obtained from getInstance. Each insert method adds one row from
 * a status model, and deleteModuleStatusData empties all three tables, so a caller refreshing the
 * data clears first and then inserts. The tables have no keys or constraints, so inserting the
 * same module twice leaves two rows.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SubjectStatus;

/**
 * Stores which modules, subjects and chapters the app shows, a table each.
 */
public class ModuleStatusDBController extends SQLiteOpenHelper {

    private static final String TABLE_MODULE = "module_status";
    private static final String TABLE_SUBJECT = "subject_status";
    private static final String TABLE_CHAPTER = "chapter_status";
    /**
     * Created once under getInstance's lock and kept for the life of the process.
     */
    private static ModuleStatusDBController instance;

    private ModuleStatusDBController(Context context) {
        super(context, "module_status.db", null, 1);
    }

    public static synchronized ModuleStatusDBController getInstance(Context context) {
        if (instance == null) {
            // Built on the application context so the shared helper does not keep an activity
            // alive after it closes.
            instance = new ModuleStatusDBController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first opened through getWritableDatabase; the
        // status columns hold the models' booleans as 1 or 0.
        db.execSQL("CREATE TABLE " + TABLE_MODULE + " (module_code TEXT, status INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_SUBJECT + " (module_code TEXT, subject_id TEXT, status INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_CHAPTER + " (module_code TEXT, subject_id TEXT, chapter_id TEXT, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertModule(ModuleStatus module) {
        ContentValues values = new ContentValues();
        values.put("module_code", module.getModuleCode());
        values.put("status", module.getModuleStatus());
        getWritableDatabase().insert(TABLE_MODULE, null, values);
    }

    public void insertSubject(SubjectStatus subject) {
        ContentValues values = new ContentValues();
        values.put("module_code", subject.getModuleCode());
        values.put("subject_id", subject.getSubjectID());
        values.put("status", subject.getSubjectStatus());
        getWritableDatabase().insert(TABLE_SUBJECT, null, values);
    }

    public void insertChapter(ChapterStatus chapter) {
        ContentValues values = new ContentValues();
        values.put("module_code", chapter.getModuleCode());
        values.put("subject_id", chapter.getSubjectID());
        values.put("chapter_id", chapter.getChapterID());
        values.put("status", chapter.getChapterStatus());
        getWritableDatabase().insert(TABLE_CHAPTER, null, values);
    }

    public void deleteModuleStatusData() {
        // One writable handle serves all three deletes; a null where-clause removes every row.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_MODULE, null, null);
        db.delete(TABLE_SUBJECT, null, null);
        db.delete(TABLE_CHAPTER, null, null);
    }
}
