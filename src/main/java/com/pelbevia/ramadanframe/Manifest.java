package com.pelbevia.ramadanframe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name is built from the application package, C2D_MESSAGE.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.pelbevia.ramadanframe.permission.C2D_MESSAGE";
  }
}
