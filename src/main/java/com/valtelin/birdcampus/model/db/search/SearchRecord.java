/*
 * Contract for a stored search record that exposes its saved search term.
 */
package com.valtelin.birdcampus.model.db.search;

public interface SearchRecord {
    String getSearch();
}
