/*
 * Declares a custom permission name as a string constant.
 */
package com.lorretec.video;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.hugsnhearts.girl.games.dressup.videos.permission.C2D_MESSAGE";
  }
}
