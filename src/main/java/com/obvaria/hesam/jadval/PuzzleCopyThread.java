/*
 * Copies puzzles newer than lastId from the update database into the main database on a background
 * thread, moving the home page's progress dialog forward for each row. Each row is read into a
 * PuzzleLevelInfo and written as an INSERT, with its text columns quote-escaped. After a non-empty
 * copy, a success toast is posted to the UI thread, and the dialog is dismissed at the end.
 */
package com.obvaria.hesam.jadval;

import android.database.Cursor;

class PuzzleCopyThread extends Thread {

    final ActivityHomePage page;

    private final int lastId;

    PuzzleCopyThread(final ActivityHomePage page, final int lastId) {
        this.page = page;
        this.lastId = lastId;
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(final String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void run() {

        // Selects rows with an id above lastId in ascending order; for example, a lastId of 120
        // copies 121, 122 and so on.
        String where = " id>'" + lastId + "'  order by id ASC  ";

        final Cursor cursor = G.updateDatabase.query("puzzle", where);
        // The dialog's maximum is the row count, so progress reaches it after the last successful
        // insert.
        page.progressDialog.setMax(cursor.getCount());
        int nextProgressValue = 0;
        if (cursor.getCount() >= 1) {

            while (cursor.moveToNext()) {

                final PuzzleLevelInfo puzzleLevelInfo = new PuzzleLevelInfo();
                try {
                    puzzleLevelInfo.solved = cursor.getInt(cursor.getColumnIndex("issolved"));
                    puzzleLevelInfo.columns = cursor.getInt(cursor.getColumnIndex("cols"));
                    puzzleLevelInfo.rows = cursor.getInt(cursor.getColumnIndex("rows"));
                    puzzleLevelInfo.category = cursor.getInt(cursor.getColumnIndex("category"));
                    puzzleLevelInfo.isReverse = cursor.getInt(cursor.getColumnIndex("isreverse"));
                    puzzleLevelInfo.encryptedSolution = cursor.getString(cursor.getColumnIndex("content"));
                    puzzleLevelInfo.encryptedBoard = cursor.getString(cursor.getColumnIndex("current"));
                    puzzleLevelInfo.arrows = cursor.getString(cursor.getColumnIndex("arrow"));
                    // The id column is not copied, and each value goes into the statement as a
                    // quoted literal.
                    G.database.executeSql("INSERT INTO `puzzle` (`issolved`, `cols`, `rows`, `category`, `isreverse`, `content`, `arrow`) VALUES ('"
                            + puzzleLevelInfo.solved + "', '" + puzzleLevelInfo.columns + "', '" + puzzleLevelInfo.rows + "', '" + puzzleLevelInfo.category + "', '"
                            + puzzleLevelInfo.isReverse + "', '" + escapeSql(puzzleLevelInfo.encryptedSolution) + "', '" +
                            escapeSql(puzzleLevelInfo.arrows) + "') ");
                    page.progressDialog.setProgress(++nextProgressValue);

                } catch (final Exception e) {
                    if (page.progressDialog != null) {
                        page.progressDialog.dismiss();
                    }
                }

            }

            page.runOnUiThread(new UpdateSuccessRunnable(this));

        }
        cursor.close();
        if (page.progressDialog != null) {
            page.progressDialog.dismiss();
        }

    }
}
