package com.portal.pricing;

/**
 *
 * This interface declares methods that are common to classes defining
 * relationships between pricing objects. These common methods do things
 * such as tracking when changes have been made to the relationship and
 * whether the relationship still exists.
 *
 */
public interface Relationship {
  /**
   * Values returned by getType and accepted by setType.
   */
  int TYPE_PREREQ = 1;
  int TYPE_MUTEX = 2;
  int TYPE_UPGRADE = 3;
  int TYPE_DOWNGRADE = 4;

  String getObj2Name();
  int getType();
  void setType(int newType);
  boolean isDeleted();
  void setDeleted(boolean b);
  boolean isNew();
  void setNew(boolean b);
  boolean isDirty();
  void setDirty(boolean b);
}
