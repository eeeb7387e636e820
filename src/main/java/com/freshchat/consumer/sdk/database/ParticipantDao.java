/*
 * Stores and loads chat participants in a SQLite table named participants, keeping each one's
 * alias, first name, last name and profile picture URL. Writes turn a participant into
 * ContentValues. Reads look up the cursor's column positions once per query and rebuild one
 * participant per row. getParticipants scans the whole table and always closes its cursor.
 * insertParticipants writes each given participant with a replace and reports success for each
 * one.
 */
package com.freshchat.consumer.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.freshchat.consumer.sdk.beans.Participant;
import com.freshchat.consumer.sdk.database.schema.ParticipantSchema;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.util.ExceptionLogger;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class ParticipantDao extends BaseDao {

    /**
     * Projection for every query, taken once from the schema; the column keys used below must
     * appear in it, or getColumnIndex returns -1 for them.
     */
    private static final String[] columnNames = new ParticipantSchema().getColumnNames();
    private final Context context;

    public ParticipantDao(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    private static ContentValues toContentValues(@NonNull final Participant participant) {
        // Keys are the table's column names and must match those read in getColumnIndexMap, so a
        // participant written here reads back with the same fields.
        ContentValues values = new ContentValues();
        values.put("alias", participant.getAlias());
        values.put("first_name", participant.getFirstName());
        values.put("last_name", participant.getLastName());
        values.put("profile_pic_url", participant.getProfilePicUrl());
        return values;
    }

    @NonNull
    private Cursor queryParticipants() {
        final SQLiteDatabase database = getDatabase();
        // Routed through the New Relic instrumentation when available
        return !(database instanceof SQLiteDatabase)
                ? database.query("participants", columnNames, null, null, null, null, null)
                : SQLiteInstrumentation.query(database, "participants", columnNames, null, null, null, null, null);
    }

    @NonNull
    public Map<String, Integer> getColumnIndexMap(@NonNull final Cursor cursor) {
        // Resolving the indices once per cursor spares readParticipant a name lookup on every row;
        // an invalid cursor yields an empty map.
        Map<String, Integer> columnIndices = new HashMap<>();
        if (BaseDao.isCursorValid(cursor)) {
            columnIndices.put("alias", cursor.getColumnIndex("alias"));
            columnIndices.put("first_name", cursor.getColumnIndex("first_name"));
            columnIndices.put("last_name", cursor.getColumnIndex("last_name"));
            columnIndices.put("profile_pic_url", cursor.getColumnIndex("profile_pic_url"));
        }
        return columnIndices;
    }

    private Participant readParticipant(@NonNull final Cursor cursor,
                                        @NonNull final Map<String, Integer> columnIndices) {
        Participant participant = null;
        // A null result from an invalid cursor is skipped by getParticipants rather than added to
        // the list.
        if (BaseDao.isCursorValid(cursor)) {

            final String alias = cursor.getString(columnIndices.get("alias"));
            final String firstName = cursor.getString(columnIndices.get("first_name"));
            final String lastName = cursor.getString(columnIndices.get("last_name"));
            final String profilePicUrl = cursor.getString(columnIndices.get("profile_pic_url"));

            participant = new Participant();
            participant.setAlias(alias);
            participant.setFirstName(firstName);
            participant.setLastName(lastName);
            participant.setProfilePicUrl(profilePicUrl);
        }
        return participant;
    }

    @NonNull
    public List<Participant> getParticipants() {
        List<Participant> participants = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryParticipants();
            // A false result means the table is empty and the list stays empty; the index map is
            // built only after the cursor is positioned on the first row.
            if (BaseDao.moveToFirst(cursor)) {
                final Map<String, Integer> columnIndices = getColumnIndexMap(cursor);
                do {
                    final Participant participant = readParticipant(cursor, columnIndices);
                    if (participant != null) {
                        participants.add(participant);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // Any failure during the scan is logged rather than thrown, so callers get whatever
            // participants were read before it, possibly none.
            ExceptionLogger.log(ex);
        } finally {
            // Runs on both success and failure, so the cursor is closed even when reading throws.
            BaseDao.closeCursor(cursor);
        }
        return participants;
    }


    @NonNull
    public List<Boolean> insertParticipants(@NonNull final List<Participant> participants) {
        final List<Boolean> results = new ArrayList<>();
        // An empty input produces an empty result list without touching the database.
        if (CollectionUtils.isNotEmpty(participants)) {
            for (final Participant participant : participants) {
                final ContentValues values = toContentValues(participant);
                final SQLiteDatabase database = getDatabase();
                // replace returns the new row id, or -1 on error, so each entry is true when that
                // participant was written. Entries keep the input order: three participants where
                // the second fails give [true, false, true]. A row that conflicts on a unique
                // constraint is replaced rather than rejected.
                results.add((!(database instanceof SQLiteDatabase)
                        ? database.replace("participants", null, values)
                        : SQLiteInstrumentation.replace(database, "participants", null, values)) != -1L);
            }
        }
        return results;
    }

}
