/*
 * Holds one custom permission name as a string constant for code to reference.
 */
package jp.co.ixvirio.idolish7;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "jp.co.ixvirio.idolish7.permission.C2D_MESSAGE";
  }
}
