package com.microsoft.clarity.wm;

import in.miberel.gandalf.database.SqliteHelper;

/** The terms screen's presenter contract: fetch and store the terms summary (i); B/o take and drop the view. */
public interface TncContract extends com.microsoft.clarity.qi.Presenter {
    void B(Object view);

    void i(SqliteHelper sqliteHelper);

    void o();

    @Override
    default void attachView(Object view) {
        B(view);
    }

    @Override
    default void detachView() {
        o();
    }
}
