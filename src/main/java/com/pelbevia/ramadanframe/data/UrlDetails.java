package com.pelbevia.ramadanframe.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored server URL. The app only reads this table (queryForAll).
 */
@DatabaseTable
public class UrlDetails {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(columnName = "url")
    String url;
}
