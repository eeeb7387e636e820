// Stand-in for the Freshchat SDK's participants table schema (see com.freshchat.consumer.sdk.database.ParticipantDao):
// the table and columns the DAO's SQL names; a participant's alias is its key, so replace() updates it.
package com.freshchat.consumer.sdk.database.schema;

public class ParticipantSchema {
    public static final String TABLE_NAME = "participants";

    private static final String[] COLUMN_NAMES = {"alias", "first_name", "last_name", "profile_pic_url"};

    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " (alias TEXT PRIMARY KEY, first_name TEXT, last_name TEXT, profile_pic_url TEXT)";

    public String[] getColumnNames() {
        return COLUMN_NAMES.clone();
    }
}
