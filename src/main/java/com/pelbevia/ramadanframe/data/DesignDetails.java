package com.pelbevia.ramadanframe.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One online image the user shared, downloaded or starred: its URL, the local copy and whether
 * it is a favourite. Queries name the columns "image url", "image address" and "fav".
 */
@DatabaseTable
public class DesignDetails {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(columnName = "image url")
    public String imageurl;

    @DatabaseField(columnName = "image address")
    public String imageaddress;

    @DatabaseField(columnName = "fav")
    public boolean fav;

    // ORMLite builds rows through the no-arg constructor.
    public DesignDetails() {
    }
}
