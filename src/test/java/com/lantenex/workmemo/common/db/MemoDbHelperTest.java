/*
 * Runs memos through the database helper's whole cycle of insert, list, read by id, update and
 * delete, including id -1 and a memo that was never stored.
 */
package com.lantenex.workmemo.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lantenex.workmemo.common.model.Memo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoDbHelperTest {
    @Test
    public void storesListsUpdatesAndDeletesMemos() {
        MemoDbHelper db = new MemoDbHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.getAllMemos().isEmpty());

        db.insertMemo(new Memo("first", "2026-01-01"));
        db.insertMemo(new Memo("second", "2026-01-02"));
        List<Memo> memos = db.getAllMemos();
        assertEquals(2, memos.size());
        // getAllMemos returns rows in insertion order here, so index 1 is the memo inserted
        // second.
        Memo second = db.getMemo(memos.get(1).getId());
        assertEquals("second", second.getText());
        assertEquals("2026-01-02", second.getDate());
        assertNull(db.getMemo(-1));

        second.setText("changed");
        // updateMemo returns the number of changed rows: 1 for the stored memo, 0 for a memo that
        // was never inserted.
        assertEquals(1, db.updateMemo(second));
        assertEquals(0, db.updateMemo(new Memo("unsaved", "")));
        assertEquals("changed", db.getMemo(second.getId()).getText());

        // Deleting an id with no row is not an error and removes nothing, so both rows remain.
        db.deleteMemo(-1);
        assertEquals(2, db.getAllMemos().size());
        db.deleteMemo(memos.get(0).getId());
        assertNull(db.getMemo(memos.get(0).getId()));
        assertEquals(1, db.getAllMemos().size());

        db.deleteAllMemos();
        assertTrue(db.getAllMemos().isEmpty());
    }
}
