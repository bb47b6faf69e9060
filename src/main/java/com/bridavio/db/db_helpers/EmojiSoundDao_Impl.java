/*
 * Keeps the database it is given and declares no type converters, returning an empty list from
 * getRequiredConverters.
 */
package com.bridavio.db.db_helpers;

import androidx.room.RoomDatabase;

import helpers.EmojiSoundDao;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of EmojiSoundDao in the style of Room's generated code; the DAO has no queries.
 */
public final class EmojiSoundDao_Impl implements EmojiSoundDao {
  private final RoomDatabase __db;

  public EmojiSoundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
