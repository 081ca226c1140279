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

        String where;
        where = " id>'" + lastId + "'  order by id ASC  ";

        final Cursor Cursor = G.updateDatabase.query("puzzle", where);
        page.progressDialog.setMax(Cursor.getCount());
        int nextProgressValue = 0;
        if (Cursor.getCount() >= 1) {

            while (Cursor.moveToNext()) {

                final PuzzleLevelInfo puzzleLevelInfo = new PuzzleLevelInfo();
                try {
                    puzzleLevelInfo.solved = Cursor.getInt(Cursor.getColumnIndex("issolved"));
                    puzzleLevelInfo.row = Cursor.getInt(Cursor.getColumnIndex("cols"));
                    puzzleLevelInfo.column = Cursor.getInt(Cursor.getColumnIndex("rows"));
                    puzzleLevelInfo.width = Cursor.getInt(Cursor.getColumnIndex("category"));
                    puzzleLevelInfo.hits = Cursor.getInt(Cursor.getColumnIndex("isreverse"));
                    puzzleLevelInfo.imageName = Cursor.getString(Cursor.getColumnIndex("content"));
                    puzzleLevelInfo.soundName = Cursor.getString(Cursor.getColumnIndex("current"));
                    puzzleLevelInfo.text = Cursor.getString(Cursor.getColumnIndex("arrow"));
                    G.database.executeSql("INSERT INTO `puzzle` (`issolved`, `cols`, `rows`, `category`, `isreverse`, `content`, `arrow`) VALUES ('"
                            + puzzleLevelInfo.solved + "', '" + puzzleLevelInfo.row + "', '" + puzzleLevelInfo.column + "', '" + puzzleLevelInfo.width + "', '"
                            + puzzleLevelInfo.hits + "', '" + escapeSql(puzzleLevelInfo.imageName) + "', '" +
                            escapeSql(puzzleLevelInfo.text) + "') ");
                    page.progressDialog.setProgress(++nextProgressValue);

                } catch (final Exception e) {
                    if (page.progressDialog != null) {
                        page.progressDialog.dismiss();
                    }
                }

            }

            page.runOnUiThread(new UpdateSuccessRunnable(this));

        }
        Cursor.close();
        if (page.progressDialog != null) {
            page.progressDialog.dismiss();
        }

    }
}
